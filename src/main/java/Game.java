/*
 * Runs an 8x8 match-three puzzle on a J2ME canvas in two modes: mode 0, where matches fill a bar
 * toward a level target and the game ends when no swap can make a line, and mode 1, where the bar
 * also drains over time and an empty bar ends the game. Key presses move a cursor and pick two
 * neighbouring cells; a swap is kept only if it makes a line of three, after which setWin marks
 * the matched cells, scores them and starts a chain of animation phases. paint drives every phase
 * frame by frame, checking gameBegin, changeDiamond, isDisappear, win and canBeginNext in that
 * order, with the shared counter times stepping each phase until it resets. During the win phase
 * moveDiamond drops cells one row per frame, refills the top row and rechecks for cascades before
 * checking for a cleared level or a board with no moves. startGame must run before painting, since
 * it builds the first board and sets winThisLevel, which divides every bar-width calculation.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

//=================================================================
//this is a class of Game Control.

//=================================================================
class Game implements GameCanvas
{
	/**
	 * Score text anchors: the current score is left-aligned at scoreX and the shown best score
	 * right-aligned at hiScoreX, both on row scoreY.
	 */
	int scoreX=2;
	int hiScoreX=128;
	int scoreY=117;

	/**
	 * Best score loaded in startGame from HiScore or HiScore1 depending on mode; compared with
	 * totalScore for display and for saving.
	 */
	int hiScore=0;
	/**
	 * Fetched once from the first Graphics passed to paint (guarded by isDG) and used only to draw
	 * the rotated cursor cell.
	 */
	private DirectGraphics directGraphics;
	MainCanvas mainCanvas;
	//some to use info.
	Random ran = new Random();
	//what will be used to show the diamond.
	int diamond[][];
	/**
	 * Copy of the board taken in setWin with the two swapped cells set to -1, drawn behind the
	 * moving pair during the swap animation.
	 */
	int temDiamond[][];
	int temDiamond1[][];
	public static final int startX = 4;//diamond start X point
	public static final int startY = 1;//diamond start Y point
	public static final int bgX = 4;//background X point
	public static final int bgY = 4;//background Y point
	/**
	 * Static, so it is shared by every Game instance; paint and startGame pick their branch from
	 * it.
	 */
	public static int mode =1;//0:normal		1:timer
	/**
	 * Full width in pixels of the bar; the drawn width is startPos*lifeLen/winThisLevel, e.g. 25
	 * of 50 gives 39 px.
	 */
	private int lifeLen = 78;

	/**
	 * Set by isWin when the target is reached; paint then shows the ROUND CLEAR phase for 20
	 * frames before a new board is built.
	 */
	boolean canBeginNext = false;
	/**
	 * 0 before the first pick of a swap and 1 while waiting for the second; keyPressed sets it
	 * back to 0 only after a swap is kept.
	 */
	int pressNum = 0;
	/**
	 * Row (storeX) and column (storeY) of the first pick; moving() overwrites them with the cursor
	 * when a second pick is rejected.
	 */
	int storeX, storeY;//store the 1st point info.
	static int diamondSize = 15;//each point size.
	int key = 0;
	/**
	 * Cursor position: chooseX is the row and chooseY the column, each wrapping within 0..7.
	 */
	int chooseX = 0, chooseY = 0;//record the key.
	/**
	 * Up to 30 (row, column) pairs of matched cells filled by gain; unused entries hold -1, and
	 * setWin relies on that -1 to stop reading.
	 */
	int temStore[][];
	/**
	 * Frame counter shared by every animation phase in paint; each phase sets it back to 0 when it
	 * ends, so the next phase starts from 0.
	 */
	int times = 0;//control the action time.
	/**
	 * Cycles 0..12 each frame to pick the cursor cell's rotation: 0-3 draw at 0 degrees, 4-6 at
	 * 90, 7-9 at 180, 10-12 at 270.
	 */
	int turnTimes = 0;
	/**
	 * Frames since the last drain step in timer mode, compared against reduceTime.
	 */
	int drainTimes = 0;
	int fallColor = -1;//record the color to fall
	/**
	 * Reused as a per-cell stagger offset in the intro and clear animations rather than kept
	 * between frames.
	 */
	int speed = 0;//record speed
	/**
	 * While true keyPressed ignores every key, pause and exit included; set during the drop,
	 * round-clear and game-over phases.
	 */
	boolean keyLock = false;//lock key press
	boolean levelBegin = true;
	boolean win = false;//record if win
	boolean isDisappear = false;//record if the symble is disPear
	/**
	 * True until paint fetches directGraphics; startGame sets it true again so the next Graphics
	 * is used.
	 */
	boolean isDG = true;//get the directGraphics flag
	boolean isChange = false;//check if the pos changed
	boolean changeDiamond = false;//check if there want to change
	boolean gameBegin = false;//check if it begin
	int changeColor1 = -1;//record the color change
	int changeColor2 = -1;//record the color change

	int level = 1;//record the level
	int winThisLevel = 0;//record how many this level need.
	/**
	 * Frames between one-unit drains in timer mode, set per level by setWinThisLevel1.
	 */
	int reduceTime = 0;
	/**
	 * Progress value shown by the bar: it rises with matches, is capped at winThisLevel, and in
	 * timer mode also falls over time; reaching winThisLevel clears the level.
	 */
	int startPos = 0;//record the position of process
	/**
	 * Length of the current cascade: setWin adds 1 for every match in the chain, and moveDiamond
	 * turns it into bar progress and resets it when the chain ends.
	 */
	int temStartPos = 0;//record the tem position of process
	int score = 0;//record this time win score
	int totalScore = 0;//record the total score
	/**
	 * Board row and column of the first matched cell, where the floating score text starts.
	 */
	int scorePosX = 0;//record the score pos
	int scorePosY = 0;//record the score pos
	static int lifeStartX = 25;//record the position of lifeBar
	static int lifeStartY = 124;//record the position of lifeBar
	static int lifeHeight = 2;//record the position of hight

	boolean pause = false;//record the pause
	boolean isDead = false;//check if is dead
	boolean isWinTheLevel = false;//check if is win the level
	/**
	 * Allocates the 8x8 board arrays and fills temStore with -1 so gain and setWin start from an
	 * empty match list; the board itself is filled later by startGame.
	 */
	public Game(MainCanvas mainCanvas)
	{
		this.mainCanvas=mainCanvas;

		//this is used to store where have already solved.
		diamond = new int[8][8];
		temDiamond = new int[8][8];
		temDiamond1 = new int[8][8];
		temStore = new int[30][2];
		for(int i = 0;i<temStore.length;i++)
		{
			for(int j = 0;j<temStore[i].length;j++)
			{
				temStore[i][j] = -1;
			}
		}

	}
	public void act()
	{}

	//=================================================
	//press some key to control something.
	//=================================================
	public synchronized void keyPressed(int keyCode)
	{
		// Ignores all input, pause included, while an animation or end phase holds the lock.
		if(keyLock == true)return;
		if (keyCode == KeyDefines.KEY_PAUSE)
		{
			pause = !pause;
		}
		// Two presses make a swap: the first stores the cursor cell, the second tries to swap it
		// with the stored one.
		if(keyCode == KeyDefines.KEY_SHOOT_A)//press left softbutton to move or choose.
		{
			if(pressNum == 0)
			{
				storeX = chooseX;
				storeY = chooseY;
				pressNum++;
				return;
			}
			else if(pressNum ==1)
			{
				// moving() keeps the swap only if the cells are adjacent and the swap forms a
				// line; on true it has already filled temStore, which setWin consumes.
				if(moving() == true)
				{
					//record the position to move.
					setWin();
					// Starts the swap animation in paint; the two cells are already exchanged in
					// diamond.
					changeDiamond = true;
					pressNum--;
					return;
				}
				// A rejected second pick leaves pressNum at 1 with the stored cell moved to the
				// cursor, so the next press tries again from there.
				return;
			}
		}
		// Left and right change the column, up and down the row, wrapping at the edges: e.g. left
		// from column 0 goes to column 7.
		if(keyCode == KeyDefines.KEY_LEFT)
		{
			GameSound.drop();
			chooseY--;
			if(chooseY<0)chooseY = 7;
		}
		if(keyCode == KeyDefines.KEY_RIGHT)
		{
			GameSound.drop();
			chooseY++;
			if(chooseY>7)chooseY = 0;
		}
		if(keyCode == KeyDefines.KEY_DOWN)
		{
			GameSound.drop();
			chooseX++;
			if(chooseX>7)chooseX = 0;
		}
		if(keyCode == KeyDefines.KEY_UP)
		{
			GameSound.drop();
			chooseX--;
			if(chooseX<0)chooseX = 7;
		}


		// Quits to the welcome screen, first saving totalScore to the current mode's store if it
		// beats the best.
		if (keyCode == KeyDefines.KEY_SHOOT_B)
		{

			if(mode==0&& totalScore > hiScore)
			{
				HiScore.setHiscore(totalScore);

			}
			if(mode==1&& totalScore > hiScore)
			{ HiScore1.setHiscore(totalScore);}

			MainCanvas.changeCanvas(MainCanvas.WELCOME);
		}
	}


	public void keyReleased(int keyCode)
	{
	key = 0;
	}

	//========================================
	// this is call by Thread to paint the canvas.
	//========================================
	public synchronized void paint(Graphics g)
	{
		// paint and keyPressed are synchronized on this object, so a key press never changes phase
		// flags halfway through a frame. While paused only the text is drawn and no counter
		// advances, which freezes every animation and, in timer mode, the drain.
		if(pause)
		{
			g.setColor(255,255,255);
			g.drawString("PAUSE",46,51,g.TOP|g.LEFT);
			return;
		}

		if(mode==0)
		{ normalMode(g);
		}
		if(mode==1)
		{timerMode(g);}
	}



	/**
	 * Resets for a new game: hasMoving builds a board with no ready-made lines and one known move
	 * and sets gameBegin so the drop-in intro plays; then flags and scores are cleared and the
	 * mode's best score and level settings loaded.
	 */
	public void startGame()
	{



		gameBegin = false;
//		check if will miss the game.
		hasMoving();
		fallColor = -1;//record the color to fall
		speed = 0;//record speed
		keyLock = false;//lock key press
		win = false;//record if win
		isDisappear = false;//record if the symble is disPear
		isWinTheLevel = false;
		isDG = true;//get the directGraphics flag
		isChange = false;
		changeDiamond = false;//check if there want to change

		level = 1;//record the level

		score = 0;//record this time win score
		totalScore = 0;//record the total score
		levelBegin = true;
		isDead = false;
		if(mode==0)
		{

			// Mode 0 loads its best score and sets a target of 50 with an empty bar.
			hiScore= HiScore.getHiscore();
			setWinThisLevel();
			}

		if(mode ==1)
		{
			// Mode 1 loads its own best score, a target of 40 and a half-full bar that loses one
			// unit every 60 frames at level 1.
			hiScore= HiScore1.getHiscore();
			setWinThisLevel1();
		}

	}


	public void continueGame()
	{}
	public void loadGame()
	{}

	public void pauseGame()
	{}

	//================================================
	//set the Diamond to map.
	//================================================
	private void setDiamond()
	{
		// Fills every cell with a color index 0..6. ran.nextInt()%7 lies in -6..6, so abs gives
		// 0..6, with 0 coming from a single remainder and so about half as likely as each other
		// color.
		for(int i = 0;i<diamond.length;i++)
		{
			for(int j = 0;j<diamond[i].length;j++)
			{
				diamond[i][j] = Math.abs(ran.nextInt()%7);
			}
		}
	}

	//================================================
	//check if there is no solver.
	//================================================
	private void hasMoving()
	{
		// Repeats until a board passes: noThree gives a board with no line of three, then the
		// scans look for a fixed near-match and set gameBegin on success. Because each inner loop
		// ends in break, the row scan tests only columns 0..3 of each row and the column scan only
		// column 0.
		do
		{
			noThree();
			for(int i = 0;i<diamond.length;i++)
			{
				for(int j = 0;j<diamond[i].length;j++)
				{
					if(j+3 < diamond[i].length)
					{
						// Pattern a a b a across four cells, e.g. colors 2 2 5 2: swapping the
						// last two gives 2 2 2 5, so the board has at least one move.
						if(diamond[i][j] == diamond[i][j+1] && diamond[i][j] != diamond[i][j+2] && diamond[i][j] == diamond[i][j+3])
						{
							gameBegin = true;
							return;
						}
					}
					else
					{
						if(j<=2)continue;
						else if(diamond[i][j] == diamond[i][j-1] &&diamond[i][j] == diamond[i][j-3] && diamond[i][j] != diamond[i][j-2])
						{
							gameBegin = true;
							return;
						}
					}
					// Leaves the column loop after the first column of each row.
					break;
				}
			}
			for(int i = 0;i<diamond.length;i++)
			{
				for(int j = 0;j<diamond[i].length;j++)
				{
					if(i+3 < diamond.length)
					{
						// Column pattern for rows i..i+3 with i at most 4: rows i, i+1 and i+3
						// equal and row i+2 different.
						if(diamond[i][j] == diamond[i+1][j] && diamond[i][j] == diamond[i+3][j] && diamond[i][j] != diamond[i+2][j])
						{
							gameBegin = true;
							return;
						}
					}
					else
					{
						// For rows 5..7 the test looks upward: rows i, i-1 and i-3 equal and i-2
						// different, e.g. for i=5 rows 2,3,4,5 read a b a a.
						if(i<=2)continue;
						else if(diamond[i][j] == diamond[i-1][j] && diamond[i][j] == diamond[i-3][j] && diamond[i][j] != diamond[i-2][j])
						{
							gameBegin = true;
							return;
						}
					}
					break;
				}
			}
		}while(true);
	}

	private void noThree()
	{
		// k stays true, so the loop runs until a freshly generated board has a == 0, meaning no
		// three equal cells in any row or column; each failed try discards the whole board.
		boolean k = true;
		int a = 0;
		do
		{
			if(k==false)return;
			a = 0;
			setDiamond();
			for(int i = 0;i<diamond.length;i++)
			{
				for(int j = 0;j<diamond[i].length;j++)
				{
					if(j+2< diamond[i].length)
					{
						// Counts every start position of a horizontal triple; a run of four counts
						// twice.
						if(diamond[i][j] == diamond[i][j+1] && diamond[i][j] == diamond[i][j+2])a++;
					}

				}
			}
			for(int i = 0;i<diamond.length;i++)
			{
				for(int j = 0;j<diamond[i].length;j++)
				{
					if(i+2< diamond.length)
					{
						if(diamond[i][j] == diamond[i+1][j] && diamond[i][j] == diamond[i+2][j])a++;
					}
				}
			}
			if(a==0)return;
		}while(true);
	}

	//================================================
	//check if can move to Change.
	//================================================
	private boolean moving()
	{
		// Sets isOK when the second pick is one step from the stored cell in the same row or
		// column, e.g. a stored (3,4) accepts (3,3), (3,5), (2,4) or (4,4); the edge branches give
		// the same answer at the border, and picking the stored cell itself is not adjacent.
		boolean isOK = false;

		if(storeY-1<0)
		{				if(chooseX == storeX && chooseY == storeY+1)
		{
			isOK = true;
		}
		}

		if(storeY+1>diamond.length-1)
		{
			if(chooseX == storeX && chooseY == storeY-1)
			{
				isOK = true;
			}
		}

		else if(chooseX == storeX && (chooseY == storeY+1 || chooseY == storeY-1))
		{
			isOK = true;
		}

		if(storeX-1<0)
		{				if(chooseY == storeY && chooseX == storeX+1)
		{
			isOK = true;
		}
		}

		if(storeX+1>diamond.length-1)
		{
			if(chooseY == storeY && chooseX == storeX-1)
			{
				isOK = true;
			}
		}

		else if(chooseY == storeY && (chooseX == storeX+1 || chooseX == storeX-1))
		{
			isOK = true;
		}
		// Not adjacent: the cursor cell becomes the new first pick and nothing is swapped.
		if(isOK == false)
		{
			storeX = chooseX;
			storeY = chooseY;
			return false;
		}
		else
		{
			// changeDiamond swaps the cells and reports whether any line now exists; if not, the
			// swap is undone here and the first pick moves to the cursor.
			if(changeDiamond() == false)
			{
				int temp = diamond[storeX][storeY];
				diamond[storeX][storeY] = diamond[chooseX][chooseY];
				diamond[chooseX][chooseY] = temp;
				storeX = chooseX;
				storeY = chooseY;
				return false;
			}
			else
			{
				//record the position to move.
				return true;
			}
		}
	}

	//================================================
	//make a change and make win.
	//================================================
	private boolean changeDiamond()
	{
		// The swap happens in place before gain so gain sees the new board; the caller undoes it
		// on false.
		int temp = diamond[storeX][storeY];
		diamond[storeX][storeY] = diamond[chooseX][chooseY];
		diamond[chooseX][chooseY] = temp;
		if(gain() == true)return true;
		else return false;
	}

	private boolean gain()
	{
		// Scans every row, then every column, appending each triple's three (row, column) pairs to
		// temStore. A run of four yields two triples and six entries with repeats, which setWin
		// tolerates; each triple takes 3 of the 30 slots.
		int count = 0;
		for(int i = 0;i<diamond.length;i++)
		{
			for(int j = 0;j<diamond[i].length;j++)
			{
				if(j+2< diamond[i].length)
				{
					if(diamond[i][j] == diamond[i][j+1] && diamond[i][j] == diamond[i][j+2])
					{
						temStore[count][0] = i;
						temStore[count][1] = j;
						count++;
						temStore[count][0] = i;
						temStore[count][1] = j+1;
						count++;
						temStore[count][0] = i;
						temStore[count][1] = j+2;
						count++;
					}
				}

			}
		}
		for(int i = 0;i<diamond.length;i++)
		{
			for(int j = 0;j<diamond[i].length;j++)
			{
				if(i+2< diamond.length)
				{
					if(diamond[i][j] == diamond[i+1][j] && diamond[i][j] == diamond[i+2][j])
					{
						temStore[count][0] = i;
						temStore[count][1] = j;
						count++;
						temStore[count][0] = i+1;
						temStore[count][1] = j;
						count++;
						temStore[count][0] = i+2;
						temStore[count][1] = j;
						count++;
					}
				}
			}
		}
		// Only the count is returned; the entries stay in temStore until setWin clears them.
		if(count == 0)return false;
		return true;
	}

	//================================================
	//set the solver.
	//================================================
	private void setWin()
	{
		// Turns the match list into marked cells and starts the clear animation; runs after a kept
		// swap and again for each cascade found by moveDiamond.
		int index = 0;
		// Colors for the two cells of the swap animation, read after the exchange has already
		// happened.
		changeColor1 = diamond[chooseX][chooseY];
		changeColor2 = diamond[storeX][storeY];

		// One more match in the current chain; setScore multiplies by this, so the first cascade
		// after a swap scores double.
		temStartPos++;
		//store the helf new diamond;
		for(int i = 0;i<diamond.length;i++)
		{
			for(int j = 0;j<diamond[i].length;j++)
			{
				temDiamond[i][j] = diamond[i][j];
			}
		}
		// These two cells are drawn separately as the moving pair, so the backdrop leaves them
		// out.
		temDiamond[chooseX][chooseY] = -1;
		temDiamond[storeX][storeY] = -1;

		scorePosX = temStore[0][0];
		scorePosY = temStore[0][1];
		// Reads until the first -1 row entry; gain fills from index 0 and each entry read is reset
		// to -1, so the list is empty again afterwards.
		while(temStore[index][0]!=-1)
		{
			// Marks a matched color c as -(c+1), so color 0 becomes -1 and color 3 becomes -4; the
			// >= 0 test stops a cell listed twice by overlapping triples from being flipped back.
			// paint decodes it as abs(value)-1.
			if(diamond[temStore[index][0]][temStore[index][1]] >= 0)
				diamond[temStore[index][0]][temStore[index][1]] = -(diamond[temStore[index][0]][temStore[index][1]]+1);
			temStore[index][0] = -1;
			temStore[index][1] = -1;
			index++;
		}
		// Hands over to paint: isDisappear plays the clear animation first, then win runs
		// moveDiamond each frame; setScore must run now, while the matched cells are still
		// negative, since it counts them.
		win = true;
		setScore();
		GameSound.swap();
		isDisappear = true;
	}


	//================================================
	//now if any place need to drop down.
	//================================================
	private void moveDiamond()
	{
		// One drop step per frame: scanning rows top to bottom, each negative cell takes the value
		// from the row above and leaves -1 there, so every hole rises one row per call, and a hole
		// in row 0 gets a new random color. E.g. a hole in row 5 takes six calls to fill.
		boolean move = false;
		for(int i = 0;i<diamond.length;i++)
		{
			for(int j = 0;j<diamond[i].length;j++)
			{
				if(diamond[i][j] < 0)
				{
					move = true;
					if(i-1>=0)
					{
						diamond[i][j] = diamond[i-1][j];
						diamond[i-1][j] = -1;
					}
					else diamond[i][j] = Math.abs(ran.nextInt()%7);
				}
			}
		}
		// Plays on every call, which is every frame of the win phase.
		GameSound.drop();
		// No hole was left, so the board has settled; gain then either finds a new line, which
		// calls setWin again as a cascade, or the chain ends.
		if(move  == false)//if will no move
		{
			//check if have new clean pos.after drop down.
			if(gain() == false)
			{
				// Converts chain length into bar progress: chain steps 1..3 add 1 each, steps 4
				// and 5 add their own number, and step 6 on adds three times it. E.g. a chain of 4
				// gives 1+1+1+4 = 7, a chain of 6 gives 3+4+5+18 = 30.
				for(int k = 1;k<=temStartPos;k++)
				{
					if(k>5)
					{
						startPos+=2*k;
					}
					if(k>3)
					{
						startPos+=k;
					}
					else startPos++;
				}
				// Chain over: reset its length and unlock keys, then check the level target before
				// checking for a stuck board.
				temStartPos = 0;
				win = false;
				keyLock = false;
				isWin();
				isLive();
			}
			else
			{setWin();
				}
		}
	}

	//================================================
	//set is dead?
	//================================================
	private void isLive()
	{
		// Mode 0 tries every swap of horizontal neighbours, then vertical neighbours, undoing each
		// one; the first swap that makes a line returns at once, and only when none does is the
		// game over.
		if(mode==0)
		{
			for(int i = 0;i<diamond.length;i++)
			{
				for(int j = 0;j<diamond[i].length-1;j++)
				{
					int temp = diamond[i][j];
					diamond[i][j] = diamond[i][j+1];
					diamond[i][j+1] = temp;
					// hasThree rescans the whole board for each trial, so a full search costs 56 +
					// 56 = 112 scans.
					if(hasThree() == true)
					{
						int temp1 = diamond[i][j+1];
						diamond[i][j+1] = diamond[i][j];
						diamond[i][j] = temp1;
						return;
					}
					else
					{
						int temp1 = diamond[i][j+1];
						diamond[i][j+1] = diamond[i][j];
						diamond[i][j] = temp1;
					}
				}
			}
			for(int i = 0;i<diamond.length-1;i++)
			{
				for(int j = 0;j<diamond[i].length;j++)
				{
					int temp = diamond[i][j];
					diamond[i][j] = diamond[i+1][j];
					diamond[i+1][j] = temp;
					if(hasThree() == true)
					{
						int temp1 = diamond[i][j];
						diamond[i][j] = diamond[i+1][j];
						diamond[i+1][j] = temp1;
						return;
					}
					else
					{
						int temp1 = diamond[i][j];
						diamond[i][j] = diamond[i+1][j];
						diamond[i+1][j] = temp1;
					}
				}
			}
			isDead = true;
		}
		// Mode 1 runs the same search; if no swap works it builds a fresh board with the intro and
		// clears levelBegin, so the intro shows NO MOVE instead of the level.
		if(mode==1)
		{
			// Death is flagged here even if the search below finds a move; its return does not
			// clear the flag.
			if(startPos<=0)
			{
				isDead = true;
			}
			for(int i = 0;i<diamond.length;i++)
			{
				for(int j = 0;j<diamond[i].length-1;j++)
				{
					int temp = diamond[i][j];
					diamond[i][j] = diamond[i][j+1];
					diamond[i][j+1] = temp;
					if(hasThree() == true)
					{
						int temp1 = diamond[i][j+1];
						diamond[i][j+1] = diamond[i][j];
						diamond[i][j] = temp1;
						return;
					}
					else
					{
						int temp1 = diamond[i][j+1];
						diamond[i][j+1] = diamond[i][j];
						diamond[i][j] = temp1;
					}
				}
			}
			for(int i = 0;i<diamond.length-1;i++)
			{
				for(int j = 0;j<diamond[i].length;j++)
				{
					int temp = diamond[i][j];
					diamond[i][j] = diamond[i+1][j];
					diamond[i+1][j] = temp;
					if(hasThree() == true)
					{
						int temp1 = diamond[i][j];
						diamond[i][j] = diamond[i+1][j];
						diamond[i+1][j] = temp1;
						return;
					}
					else
					{
						int temp1 = diamond[i][j];
						diamond[i][j] = diamond[i+1][j];
						diamond[i+1][j] = temp1;
					}
				}
			}

			hasMoving();
			levelBegin = false;
		}
	}

	/**
	 * Like gain but stops at the first triple and records nothing, so isLive can test trial swaps
	 * without touching temStore.
	 */
	private boolean hasThree()
	{
		for(int i = 0;i<diamond.length;i++)
		{
			for(int j = 0;j<diamond[i].length;j++)
			{
				if(j+2< diamond[i].length)
				{
					if(diamond[i][j] == diamond[i][j+1] && diamond[i][j] == diamond[i][j+2]) return true;
				}

			}
		}
		for(int i = 0;i<diamond.length;i++)
		{
			for(int j = 0;j<diamond[i].length;j++)
			{
				if(i+2< diamond.length)
				{
					if(diamond[i][j] == diamond[i+1][j] && diamond[i][j] == diamond[i+2][j]) return true;
				}
			}
		}
		return false;
	}

	//================================================================
	//Below is the mode all need to use.
	//================================================================
	private void normalMode(Graphics g)
	{

		// Each call draws one frame and advances the active phase; only the first set flag runs,
		// in the order intro, swap, clear, drop, round clear, then normal play. Any exception is
		// printed and the rest of the frame skipped.
		try
		{
			turnTimes++;
			if(turnTimes==13) turnTimes=0;
			if(isDG == true)
			{
				directGraphics = DirectUtils.getDirectGraphics(g);
				isDG = false;
			}
			//show the board
			g.drawImage(Diamond.board,0,0,Graphics.TOP|Graphics.LEFT);
			//show the life bar.
			g.drawImage(Diamond.life,0,120,Graphics.TOP|Graphics.LEFT);


			// Intro of 60 frames: 0..39 show only the backdrop, 40..49 drop in rows 7, 5, 3 and 1,
			// and 50..59 drop rows 6, 4, 2 and 0 while the first set stays in place.
			if(gameBegin == true)
			{
				if(times>=40 && times<50)
				{
					if(times>45)GameSound.drop();
					for(int i = diamond.length-1;i>=0;i-=2)
					{
						speed = 0;
						for(int j = 0;j<diamond[i].length;j++)
						{
							speed+=1;
							// Column j starts later and falls faster since speed is j+1; e.g. row
							// 7, column 0 at times 44 gives -21+127*3/8 = 26 and at 49 reaches
							// 1+7*15 = 106. Integer division truncates toward zero, so times 40
							// gives 127*-1/8 = -15 and y = -36.
							int y = -21+(1 + i*diamondSize+21)*(times-speed-40)/(9-speed);

							g.drawImage(Diamond.diamond[diamond[i][j]],bgX+j*diamondSize ,y,Graphics.TOP|Graphics.LEFT);
						}
					}
				}
				// Effectively frames 50..59, since times resets at 60; the drop sound plays on
				// each of them.
				if(times >= 50)
				{
					if(times>45)GameSound.drop();
					for(int i = diamond.length-1;i>=0;i-=2)
					{
						for(int j = 0;j<diamond[i].length;j++)
						{
							int y = 1 + i*diamondSize;

							g.drawImage(Diamond.diamond[diamond[i][j]],bgX+j*diamondSize ,y,Graphics.TOP|Graphics.LEFT);
						}
					}
					for(int i = diamond.length-2;i>=0;i-=2)
					{
						speed = 0;
						// This set fills from the right: column 7 has speed 1 and column 0 speed
						// 8, so column 0 lands only at frame 59.
						for(int j = diamond[i].length-1;j>=0;j--)
						{
							speed+=1;
							int y = 1 + i*diamondSize+21;
							y = -21+y*(times-50-speed)/(9-speed);

							g.drawImage(Diamond.diamond[diamond[i][j]],bgX+j*diamondSize ,y,Graphics.TOP|Graphics.LEFT);
						}
					}
				}
				times++;
				if(times == 60)
				{
					gameBegin = false;
					times = 0;
					speed = 0;
				}
				//show the level hint
				g.setColor(255,255,255);
				if(levelBegin)g.drawString("LEVEL "+level,68,88,g.TOP|g.LEFT);
				//show life bar
				g.setColor(0,255,0);
				// Bar width is startPos*78/winThisLevel, e.g. 35 of 70 gives 39 px; winThisLevel
				// must be non-zero here.
				g.fillRect(lifeStartX,lifeStartY,startPos*lifeLen/winThisLevel,lifeHeight);
				g.setColor(255,255,0);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
				// The right-hand figure shows whichever of totalScore and hiScore is larger.
				if (totalScore>hiScore)
				g.drawString(""+totalScore,hiScoreX,scoreY,g.TOP|g.RIGHT);
				else
				g.drawString(""+hiScore,hiScoreX,scoreY,g.TOP|g.RIGHT);

				g.drawString(""+totalScore,scoreX,scoreY,g.TOP|g.LEFT);
				return;
			}

			// Swap animation over frames 0..5: each moving cell sits at start + (end -
			// start)*times/5, so at times 5 it reaches the other cell; e.g. column 2 to 3 gives x
			// = 34, 37, 40, 43, 46, 49.
			if(changeDiamond == true)//if not begin and not choose mode
			{
				int x1 = bgX+chooseY*diamondSize+(storeY*diamondSize-chooseY*diamondSize)*times/5;
				int y1 = 1+chooseX*diamondSize+(storeX*diamondSize-chooseX*diamondSize)*times/5;
				g.drawImage(Diamond.diamond[changeColor1],x1,y1,Graphics.TOP|Graphics.LEFT);
				x1 = bgX+storeY*diamondSize+(chooseY*diamondSize-storeY*diamondSize)*times/5;
				y1 = 1+storeX*diamondSize+(chooseX*diamondSize-storeX*diamondSize)*times/5;
				g.drawImage(Diamond.diamond[changeColor2],x1,y1,Graphics.TOP|Graphics.LEFT);



				// The backdrop comes from temDiamond, so cells already marked in diamond still
				// show in their normal colors until the clear phase.
				for(int i = temDiamond.length-1;i>=0;i--)
				{
					for(int j = 0;j<temDiamond[i].length;j++)
					{
						if(temDiamond[i][j] >= 0 && temDiamond[i][j]<Diamond.diamond.length)
						{
							g.drawImage(Diamond.diamond[temDiamond[i][j]],bgX+j*diamondSize ,1 + i*diamondSize,Graphics.TOP|Graphics.LEFT);
						}
					}
				}
				times++;
				if(times == 6)
				{
					changeDiamond = false;
					times = 0;
				}

				//show the life bar
				g.setColor(0,255,0);
				g.fillRect(lifeStartX,lifeStartY,startPos*lifeLen/winThisLevel,lifeHeight);
				g.setColor(255,255,0);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
				if (totalScore>hiScore)
				g.drawString(""+totalScore,hiScoreX,scoreY,g.TOP|g.RIGHT);
				else
				g.drawString(""+hiScore,hiScoreX,scoreY,g.TOP|g.RIGHT);
				g.drawString(""+totalScore,scoreX,scoreY,g.TOP|g.LEFT);
				return;
			}
			// Clear animation over 8 frames: kept cells stay still and each marked cell, decoded
			// as abs(value)-1, slides down toward y = 400 - speed. Scanning from the bottom row,
			// speed grows by 40 per marked cell, so the first one met ends at 400, the next at
			// 360.
			if(isDisappear == true)
			{
				speed = 0;
				for(int i = diamond.length-1;i>=0;i--)
				{
					for(int j = 0;j<diamond[i].length;j++)
					{
						if(diamond[i][j] >= 0 && diamond[i][j]<Diamond.diamond.length)
							g.drawImage(Diamond.diamond[diamond[i][j]],bgX+j*diamondSize ,1+i*diamondSize,Graphics.TOP|Graphics.LEFT);
					else
					{
					g.drawImage(Diamond.diamond[Math.abs(diamond[i][j])-1],bgX+j*diamondSize ,1+i*diamondSize+(400-speed-(1+i*diamondSize))*times/7,Graphics.TOP|Graphics.LEFT);
						speed+=40;
				}
					}
				}
				g.setColor(255,255,0);
				// The score text rises 20 px over the phase, starting at the first matched cell.
				g.drawString(""+score,bgX+scorePosY*diamondSize ,1+scorePosX*diamondSize-20*times/7,g.TOP|g.LEFT);
				times++;
				if(times == 8)
				{
					isDisappear = false;
					speed = 0;
					times = 0;
				}

				//show the life bar
				g.setColor(0,255,0);
				g.fillRect(lifeStartX,lifeStartY,startPos*lifeLen/winThisLevel,lifeHeight);
				g.setColor(255,255,0);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
				if (totalScore>hiScore)
				g.drawString(""+totalScore,hiScoreX,scoreY,g.TOP|g.RIGHT);
				else
				g.drawString(""+hiScore,hiScoreX,scoreY,g.TOP|g.RIGHT);
				g.drawString(""+totalScore,scoreX,scoreY,g.TOP|g.LEFT);
				return;
			}
			// Drop phase: keys stay locked while moveDiamond advances one step per frame;
			// moveDiamond clears win and keyLock itself once the chain ends.
			if(win == true)
			{
				keyLock = true;
				moveDiamond();
				// Holes (-1) are skipped, so gaps show while cells fall.
				for(int i = 0;i<diamond.length;i++)
				{
					for(int j = 0;j<diamond[i].length;j++)
					{
						if(diamond[i][j] >= 0 && diamond[i][j]<Diamond.diamond.length)
						{
							g.drawImage(Diamond.diamond[diamond[i][j]],bgX+j*diamondSize ,1+i*diamondSize,Graphics.TOP|Graphics.LEFT);
						}
					}
				}

				//show the life bar
				g.setColor(0,255,0);
				g.fillRect(lifeStartX,lifeStartY,startPos*lifeLen/winThisLevel,lifeHeight);
				g.setColor(255,255,0);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
				if (totalScore>hiScore)
				g.drawString(""+totalScore,hiScoreX,scoreY,g.TOP|g.RIGHT);
				else
				g.drawString(""+hiScore,hiScoreX,scoreY,g.TOP|g.RIGHT);
				g.drawString(""+totalScore,scoreX,scoreY,g.TOP|g.LEFT);
				return;
			}
			// Round clear: each cell shakes by -1..1 px for 20 frames, then the next level's
			// target is set, startPos goes back to 0 and a new board drops in.
			if(canBeginNext == true)
			{
				keyLock = true;
				//show the life bar
				g.setColor(0,255,0);
				g.fillRect(lifeStartX,lifeStartY,startPos*lifeLen/winThisLevel,lifeHeight);
				for(int i = diamond.length-1;i>=0;i--)
				{
					for(int j = 0;j<diamond[i].length;j++)
					{
						if(diamond[i][j] >= 0 && diamond[i][j]<Diamond.diamond.length)
							g.drawImage(Diamond.diamond[diamond[i][j]],bgX+j*diamondSize+ran.nextInt()%2,1+i*diamondSize+ran.nextInt()%2,Graphics.TOP|Graphics.LEFT);
					}
				}
				g.setColor(255,255,255);
				g.drawString("ROUND CLEAR",24,48,g.TOP|g.LEFT);
				times++;
				if(times == 20)
				{
					keyLock = false;
					times = 0;
					canBeginNext = false;
					setWinThisLevel();
					hasMoving();
				}
				return;
			}
			g.setColor(255,255,0);
			//show
			for(int i = 0;i<diamond.length;i++)
			{
				for(int j = 0;j<diamond[i].length;j++)
				{
					if(diamond[i][j] >= 0 && diamond[i][j]<Diamond.diamond.length)
					{
						// The cursor cell gets a 15 px outline and is drawn through
						// DirectGraphics, rotated by 0, 90, 180 or 270 according to turnTimes.
						if(i==chooseX&&j==chooseY)
						{
							g.drawRect(bgX+j*diamondSize-1,1+i*diamondSize-1,15,15);
							if(turnTimes<=3)
							directGraphics.drawImage(Diamond.diamond[diamond[i][j]],bgX+j*diamondSize ,1+i*diamondSize,Graphics.TOP|Graphics.LEFT,0);
							if(turnTimes>3&&turnTimes<=6)
							directGraphics.drawImage(Diamond.diamond[diamond[i][j]],bgX+j*diamondSize ,1+i*diamondSize,Graphics.TOP|Graphics.LEFT,90);

							if(turnTimes>6&&turnTimes<=9)
							directGraphics.drawImage(Diamond.diamond[diamond[i][j]],bgX+j*diamondSize ,1+i*diamondSize,Graphics.TOP|Graphics.LEFT,180);
							if(turnTimes>9)
							directGraphics.drawImage(Diamond.diamond[diamond[i][j]],bgX+j*diamondSize ,1+i*diamondSize,Graphics.TOP|Graphics.LEFT,270);
						}
					else
					{
						g.drawImage(Diamond.diamond[diamond[i][j]],bgX+j*diamondSize ,1+i*diamondSize,Graphics.TOP|Graphics.LEFT);
					}
				}
			}
		}
		//show the life bar
		g.setColor(0,255,0);
		g.fillRect(lifeStartX,lifeStartY,startPos*lifeLen/winThisLevel,lifeHeight);
		g.setColor(255,255,0);
		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
		if (totalScore>hiScore)
		g.drawString(""+totalScore,hiScoreX,scoreY,g.TOP|g.RIGHT);
		else
		g.drawString(""+hiScore,hiScoreX,scoreY,g.TOP|g.RIGHT);
		g.drawString(""+totalScore,scoreX,scoreY,g.TOP|g.LEFT);

		// Checked after the board has been drawn, so the shaking board is painted over it for 50
		// frames before the score is saved to HiScore and the welcome screen shown.
		if(isDead == true)
		{
			keyLock = true;
			for(int i = diamond.length-1;i>=0;i--)
			{
				for(int j = 0;j<diamond[i].length;j++)
				{
					if(diamond[i][j] >= 0 && diamond[i][j]<Diamond.diamond.length)
						g.drawImage(Diamond.diamond[diamond[i][j]],bgX+j*diamondSize +ran.nextInt()%2,1+i*diamondSize+ran.nextInt()%2,Graphics.TOP|Graphics.LEFT);
				}
			}
			g.setColor(255,255,255);
			g.drawString("GAME OVER",36,50,g.TOP|g.LEFT);
			times++;
			if(times == 50)
			{
				keyLock = false;
				times = 0;
				isDead = false;

				if(totalScore > hiScore)
				{
				HiScore.setHiscore(totalScore);
				}

				MainCanvas.changeCanvas(MainCanvas.WELCOME);
			}
		}
		return;
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
}

private void timerMode(Graphics g)
{

try{
	// The drain counter advances every frame; when it reaches reduceTime the bar loses one unit
	// and isLive checks for death or a stuck board. E.g. at level 1 with reduceTime 60, a bar of
	// 20 empties after 1200 frames without a match.
	drainTimes++;
	if( drainTimes>=reduceTime)
	{
		drainTimes=0;
// Prints startPos to standard output while it is in 0..6.
if(startPos>=0&& startPos<7)System.out.println("startPos"+startPos);

		startPos--;
		isLive();
	}



	turnTimes++;
	if(turnTimes==13) turnTimes=0;

	if(isDG == true)
	{
		directGraphics = DirectUtils.getDirectGraphics(g);
		isDG = false;
	}
	//show the board
	g.drawImage(Diamond.board,0,0,Graphics.TOP|Graphics.LEFT);
	//show the life bar.
	g.drawImage(Diamond.life,0,120,Graphics.TOP|Graphics.LEFT);


	if(gameBegin == true)
	{
		// Each animation phase takes back the frame's increment, so the drain pauses during intro,
		// swap, clear and drop; round clear, normal play and game over do not pause it.
		drainTimes--;
		if(times>=40 && times<50)
		{
			if(times>45)GameSound.drop();
			for(int i = diamond.length-1;i>=0;i-=2)
			{
				speed = 0;
				for(int j = 0;j<diamond[i].length;j++)
				{
					speed+=1;
					int y = -21+(1 + i*diamondSize+21)*(times-40-speed)/(9-speed);

					g.drawImage(Diamond.diamond[diamond[i][j]],bgX+j*diamondSize ,y,Graphics.TOP|Graphics.LEFT);
				}
			}
		}
		if(times >= 50 && times<60)
		{
			if(times>55)GameSound.drop();
			for(int i = diamond.length-1;i>=0;i-=2)
			{
				for(int j = 0;j<diamond[i].length;j++)
				{
					int y = 1 + i*diamondSize;

					g.drawImage(Diamond.diamond[diamond[i][j]],bgX+j*diamondSize ,y,Graphics.TOP|Graphics.LEFT);
				}
			}
			for(int i = diamond.length-2;i>=0;i-=2)
			{
				speed = 0;
				for(int j = diamond[i].length-1;j>=0;j--)
				{
					speed+=1;
					int y = 1 + i*diamondSize+21;
					y = -21+y*(times-50-speed)/(9-speed);

					g.drawImage(Diamond.diamond[diamond[i][j]],bgX+j*diamondSize ,y,Graphics.TOP|Graphics.LEFT);
				}
			}
		}
		times++;
		if(times == 60)
		{
			gameBegin = false;
			times = 0;
			speed = 0;
		}
		//show the level hint
		g.setColor(255,255,255);
		// levelBegin is false once isLive has rebuilt a stuck board, so this intro is labelled NO
		// MOVE.
		if(levelBegin)g.drawString("LEVEL "+level,68,88,g.TOP|g.LEFT);
		else g.drawString("NO MOVE",68,88,g.TOP|g.LEFT);
		//show life bar
		if(startPos<winThisLevel/3)
		{
			g.setColor(255,0,0);
			g.fillRect(lifeStartX,lifeStartY,startPos*lifeLen/winThisLevel,lifeHeight);
		}
		else
		{
			g.setColor(0,255,0);
			g.fillRect(lifeStartX,lifeStartY,startPos*lifeLen/winThisLevel,lifeHeight);
		}
		g.setColor(255,255,0);
		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
		if (totalScore>hiScore)
		g.drawString(""+totalScore,hiScoreX,scoreY,g.TOP|g.RIGHT);
		else
		g.drawString(""+hiScore,hiScoreX,scoreY,g.TOP|g.RIGHT);
		g.drawString(""+totalScore,scoreX,scoreY,g.TOP|g.LEFT);
		return;
	}


	if(changeDiamond == true)//if not begin and not choose mode
	{
		drainTimes--;
		int x1 = bgX+chooseY*diamondSize+(storeY*diamondSize-chooseY*diamondSize)*times/5;
		int y1 = 1+chooseX*diamondSize+(storeX*diamondSize-chooseX*diamondSize)*times/5;
		g.drawImage(Diamond.diamond[changeColor1],x1,y1,Graphics.TOP|Graphics.LEFT);
		x1 = bgX+storeY*diamondSize+(chooseY*diamondSize-storeY*diamondSize)*times/5;
		y1 = 1+storeX*diamondSize+(chooseX*diamondSize-storeX*diamondSize)*times/5;
		g.drawImage(Diamond.diamond[changeColor2],x1,y1,Graphics.TOP|Graphics.LEFT);

		for(int i = temDiamond.length-1;i>=0;i--)
		{
			for(int j = 0;j<temDiamond[i].length;j++)
			{
				if(temDiamond[i][j] >= 0 && diamond[i][j]<Diamond.diamond.length)
				{
					g.drawImage(Diamond.diamond[temDiamond[i][j]],bgX+j*diamondSize ,1 + i*diamondSize,Graphics.TOP|Graphics.LEFT);
				}
			}
		}
		times++;
		if(times == 6)
		{
			changeDiamond = false;
			times = 0;
		}
		//show the life bar
		if(startPos<winThisLevel/3)
		{
			g.setColor(255,0,0);
			g.fillRect(lifeStartX,lifeStartY,startPos*lifeLen/winThisLevel,lifeHeight);
		}
		else
		{
			g.setColor(0,255,0);
			g.fillRect(lifeStartX,lifeStartY,startPos*lifeLen/winThisLevel,lifeHeight);
		}
		g.setColor(255,255,0);
		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
		if (totalScore>hiScore)
		g.drawString(""+totalScore,hiScoreX,scoreY,g.TOP|g.RIGHT);
		else
		g.drawString(""+hiScore,hiScoreX,scoreY,g.TOP|g.RIGHT);
		g.drawString(""+totalScore,scoreX,scoreY,g.TOP|g.LEFT);
		return;
	}
	if(isDisappear == true)
	{
		speed = 0;
		drainTimes--;
		for(int i = diamond.length-1;i>=0;i--)
		{
			for(int j = 0;j<diamond[i].length;j++)
			{
				if(diamond[i][j] >= 0 && diamond[i][j]<Diamond.diamond.length)
					g.drawImage(Diamond.diamond[diamond[i][j]],bgX+j*diamondSize ,1+i*diamondSize,Graphics.TOP|Graphics.LEFT);
			else
			{
			g.drawImage(Diamond.diamond[Math.abs(diamond[i][j])-1],bgX+j*diamondSize ,1+i*diamondSize+(400-speed-(1+i*diamondSize))*times/7,Graphics.TOP|Graphics.LEFT);
				speed+=40;
		}
			}
		}
		g.setColor(255,255,0);
		g.drawString(""+score,bgX+scorePosY*diamondSize ,1+scorePosX*diamondSize-20*times/7,g.TOP|g.LEFT);
		times++;
		if(times == 8)
		{
			isDisappear = false;
			speed = 0;
			times = 0;
		}
		//show the life bar
		if(startPos<winThisLevel/3)
		{
			g.setColor(255,0,0);
			g.fillRect(lifeStartX,lifeStartY,startPos*lifeLen/winThisLevel,lifeHeight);
		}
		else
		{
			g.setColor(0,255,0);
			g.fillRect(lifeStartX,lifeStartY,startPos*lifeLen/winThisLevel,lifeHeight);
		}
		g.setColor(255,255,0);
		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
		if (totalScore>hiScore)
		g.drawString(""+totalScore,hiScoreX,scoreY,g.TOP|g.RIGHT);
		else
		g.drawString(""+hiScore,hiScoreX,scoreY,g.TOP|g.RIGHT);
		g.drawString(""+totalScore,scoreX,scoreY,g.TOP|g.LEFT);
		return;
	}
	if(win == true)
	{
		drainTimes--;
		keyLock = true;
		moveDiamond();
		for(int i = 0;i<diamond.length;i++)
		{
			for(int j = 0;j<diamond[i].length;j++)
			{
				if(diamond[i][j] >= 0 && diamond[i][j]<Diamond.diamond.length)
				{
					g.drawImage(Diamond.diamond[diamond[i][j]],bgX+j*diamondSize ,1+i*diamondSize,Graphics.TOP|Graphics.LEFT);
				}
			}
		}
		//show the life bar
		if(startPos<winThisLevel/3)
		{
			g.setColor(255,0,0);
			g.fillRect(lifeStartX,lifeStartY,startPos*lifeLen/winThisLevel,lifeHeight);
		}
		else
		{
			g.setColor(0,255,0);
			g.fillRect(lifeStartX,lifeStartY,startPos*lifeLen/winThisLevel,lifeHeight);
		}
		g.setColor(255,255,0);
		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
		if (totalScore>hiScore)
		g.drawString(""+totalScore,hiScoreX,scoreY,g.TOP|g.RIGHT);
		else
		g.drawString(""+hiScore,hiScoreX,scoreY,g.TOP|g.RIGHT);
		g.drawString(""+totalScore,scoreX,scoreY,g.TOP|g.LEFT);
		return;
	}
	if(canBeginNext == true)
	{
		keyLock = true;
		//show the life bar
		if(startPos<winThisLevel/3)
		{
			g.setColor(255,0,0);
			g.fillRect(lifeStartX,lifeStartY,startPos*lifeLen/winThisLevel,lifeHeight);
		}
		else
		{
			g.setColor(0,255,0);
			g.fillRect(lifeStartX,lifeStartY,startPos*lifeLen/winThisLevel,lifeHeight);
		}
		for(int i = diamond.length-1;i>=0;i--)
		{
			for(int j = 0;j<diamond[i].length;j++)
			{
				if(diamond[i][j] >= 0 && diamond[i][j]<Diamond.diamond.length)
					g.drawImage(Diamond.diamond[diamond[i][j]],bgX+j*diamondSize+ran.nextInt()%2,1+i*diamondSize+ran.nextInt()%2,Graphics.TOP|Graphics.LEFT);
			}
		}
		g.setColor(255,255,255);
		g.drawString("ROUND CLEAR",24,48,g.TOP|g.LEFT);
		times++;
		if(times == 20)
		{
			keyLock = false;
			times = 0;
			canBeginNext = false;
			// setWinThisLevel1 refills the bar to half and sets the faster drain for the new
			// level.
			setWinThisLevel1();
			hasMoving();
		}
		return;
	}
	g.setColor(255,255,0);

	//show
	for(int i = 0;i<diamond.length;i++)
	{
		for(int j = 0;j<diamond[i].length;j++)
		{
			if(diamond[i][j] >= 0 && diamond[i][j]<Diamond.diamond.length)
			{
				if(i==chooseX&&j==chooseY)
				{
					g.drawRect(bgX+j*diamondSize-1,1+i*diamondSize-1,15,15);
					if(turnTimes<=3)
					directGraphics.drawImage(Diamond.diamond[diamond[i][j]],bgX+j*diamondSize ,1+i*diamondSize,Graphics.TOP|Graphics.LEFT,0);
					if(turnTimes>3&&turnTimes<=6)
					directGraphics.drawImage(Diamond.diamond[diamond[i][j]],bgX+j*diamondSize ,1+i*diamondSize,Graphics.TOP|Graphics.LEFT,90);

					if(turnTimes>6&&turnTimes<=9)
					directGraphics.drawImage(Diamond.diamond[diamond[i][j]],bgX+j*diamondSize ,1+i*diamondSize,Graphics.TOP|Graphics.LEFT,180);
					if(turnTimes>9)
					directGraphics.drawImage(Diamond.diamond[diamond[i][j]],bgX+j*diamondSize ,1+i*diamondSize,Graphics.TOP|Graphics.LEFT,270);
				}
			else
			{
				g.drawImage(Diamond.diamond[diamond[i][j]],bgX+j*diamondSize ,1+i*diamondSize,Graphics.TOP|Graphics.LEFT);
			}
		}
	}
}

//show the life bar
if(startPos<winThisLevel/3)
{
	g.setColor(255,0,0);
	g.fillRect(lifeStartX,lifeStartY,startPos*lifeLen/winThisLevel,lifeHeight);
}
else
{
	g.setColor(0,255,0);
	g.fillRect(lifeStartX,lifeStartY,startPos*lifeLen/winThisLevel,lifeHeight);
}
g.setColor(255,255,0);
g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
if (totalScore>hiScore)
g.drawString(""+totalScore,hiScoreX,scoreY,g.TOP|g.RIGHT);
else
g.drawString(""+hiScore,hiScoreX,scoreY,g.TOP|g.RIGHT);
g.drawString(""+totalScore,scoreX,scoreY,g.TOP|g.LEFT);

// Timer-mode game over lasts 40 frames and saves to HiScore1.
if(isDead == true)
{
	keyLock = true;
	for(int i = diamond.length-1;i>=0;i--)
	{
		for(int j = 0;j<diamond[i].length;j++)
		{
			if(diamond[i][j] >= 0 && diamond[i][j]<Diamond.diamond.length)
				g.drawImage(Diamond.diamond[diamond[i][j]],bgX+j*diamondSize +ran.nextInt()%2,1+i*diamondSize+ran.nextInt()%2,Graphics.TOP|Graphics.LEFT);
		}
	}
	g.setColor(255,255,255);
	g.drawString("GAME OVER",36,50,g.TOP|g.LEFT);
	times++;
	if(times == 40)
	{
		times = 0;
		isDead = false;
		keyLock = false;
		if(totalScore > hiScore)
		{
		HiScore1.setHiscore(totalScore);
		}
		MainCanvas.changeCanvas(MainCanvas.WELCOME);
	}
}
return;
}
catch(Exception e)
{
	e.printStackTrace();
}
}

//set level
private void setWinThisLevel()
{
// Mode 0 targets: 50, 70, 80, then 90 from level 4 on; the bar starts empty each level.
switch(level)
{
case 1:
winThisLevel = 50;
break;
case 2:
winThisLevel = 70;
break;
case 3:
winThisLevel = 80;
break;
case 4:
winThisLevel = 90;
break;
default :break;
}
if(level>4)
{
winThisLevel = 90;
}
startPos = 0;
}

private void setWinThisLevel1()
{
// Mode 1 keeps the target at 40 and shortens the drain interval per level: 60, 50, 40, 35, 25, 20,
// then 16 from level 7 on.
switch(level)
{
case 1: winThisLevel = 40	;
reduceTime=60;
break;
case 2: winThisLevel = 40	 ;
reduceTime=50;
break;
case 3: winThisLevel = 40	 ;
reduceTime=40;
break;
case 4: winThisLevel = 40	 ;
reduceTime=35;
break;
case 5: winThisLevel = 40	;
reduceTime=25;
break;
case 6: winThisLevel = 40	 ;
reduceTime=20;
break;
case 7: winThisLevel = 40	;
reduceTime=16;
break;
default :break;
} if(level>7)
{ winThisLevel = 40	 ;
reduceTime=16;
}
// Each level starts half full: 40/2 = 20.
startPos =winThisLevel/2;
}

private void isWin()
{
// Advances the level once the bar is full; startPos is clamped because the chain bonus in
// moveDiamond can push it past the target. The new level's settings are applied only when the
// round-clear phase ends.
if(startPos>=winThisLevel)
{
level++;
startPos = winThisLevel;
canBeginNext = true;
}
}

//set score
private void setScore()
{
// Counts the cells currently marked negative; setWin marks each cell once, so this is the number
// of distinct matched cells.
int count = 0;
for(int i = 0;i<diamond.length;i++)
{
for(int j = 0;j<diamond[i].length;j++)
{
if(diamond[i][j] < 0)count++;
}
}
// score = level*5*chain*(count-2), e.g. at level 1 a first match of 3 cells gives 5 and of 4 cells
// 10, a cascade of 3 cells gives 10, and at level 2 a first match of 5 cells gives 30.
score = level*5*temStartPos*((count-2));
// Bar progress is 2 per cell beyond three: a 3-cell match adds 0, a 5-cell match adds 4.
startPos +=(count-3)*2;

if(startPos>winThisLevel)startPos = winThisLevel;

totalScore +=score;
}


}
