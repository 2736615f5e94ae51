/*
 * Plays the game through its keys on the emulated phone, using the Phone helpers to boot it, set
 * boards, pick cells and wait until the game settles. Before each test the screen goes back to
 * welcome and every record store is deleted, so high scores start from their defaults. After each
 * test the key codes are put back. Game fields are read and written under the game's lock, the
 * same lock the waits use, because the game changes them on its own thread.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.aldazo.mid.MyGraphic;
import com.aldazo.mid.MySound;

public class GameTest extends Phone {

	@Before
	public void atWelcomeWithNoScores() throws Exception {
		// boot() returns at once after the first call, so all tests share one running MIDlet and
		// canvas.
		boot();
		MainCanvas.changeCanvas(MainCanvas.WELCOME);
		// Deleting every store is what lets highScoresStartAtTenAndEachModeKeepsItsOwn expect 10
		// in both modes.
		String[] stores = RecordStore.listRecordStores();
		for (int i = 0; stores != null && i < stores.length; i++)
			RecordStore.deleteRecordStore(stores[i]);
	}

	@After
	public void defaultKeys() {
		// The key-define test rebinds these to digit codes; resetting them keeps the literal -2,
		// -6 and -7 presses of later tests working.
		KeyDefines.KEY_UP = -1;
		KeyDefines.KEY_DOWN = -2;
		KeyDefines.KEY_LEFT = -3;
		KeyDefines.KEY_RIGHT = -4;
		KeyDefines.KEY_SHOOT_A = -6;
		KeyDefines.KEY_SHOOT_B = -7;
		KeyDefines.KEY_PAUSE = 1;
	}

	/** On the options screen: moves to the entry and takes it. */
	static void choose(int select) {
		// Steps down at most three times, stopping once select equals the wanted entry, then
		// fires.
		for (int n = 0; n < 3 && canvas.option.select != select; n++)
			press(-2);
		press(-6);
	}

	/** Swaps (0,0) with (0,1) on a board where that lines up three kind-2 diamonds in column 0. */
	static Game matchThree() throws Exception {
		setBoard(liveBoard(1, 0, 2));
		pick(0, 0);
		pick(0, 1);
		return canvas.game;
	}

	/**
	 * Reads startPos under the game's lock, so it sees the value the game thread last wrote.
	 */
	static boolean drainedBelow(Game g, int startPos) {
		synchronized (g) {
			return g.startPos < startPos;
		}
	}

	@Test
	public void soundSetOffSilencesAndOnBringsTheSwapSoundBack() throws Exception {
		// Sound's getState gives 0 while playing and 1 when stopped, which the two checks on this
		// sound rely on.
		MySound swapSound = ((MySound[]) field(GameSound.class, null, "sound"))[3];
		press(-6);
		choose(0);
		// In the sound setting, one step down then fire is the choice that turns sound off, as the
		// isSound check after leaving options shows.
		press(-2, -6);
		choose(2);
		assertFalse(MySound.isSound());
		startGame(0);
		matchThree();
		// requiredSound going back to -1 shows the sound thread has taken the swap request, so a
		// state of 1 means it chose not to play.
		waitFor("the sound thread to take the swap", () -> (Integer) field(GameSound.class, null, "requiredSound") == -1);
		assertEquals(1, swapSound.getState());
		waitIdle();
		// SHOOT_B quits the game to the welcome screen.
		press(KeyDefines.KEY_SHOOT_B);
		press(-6);
		choose(0);
		// Firing without stepping down takes the first choice, which turns sound back on.
		press(-6);
		choose(2);
		assertTrue(MySound.isSound());
		startGame(0);
		matchThree();
		waitFor("the swap sound", () -> swapSound.getState() == 0);
		waitIdle();
	}

	@Test
	public void keyDefineTakesSevenKeysInOrderAndTheGameAnswersThem() throws Exception {
		press(-6);
		choose(1);
		assertEquals(-3, KeyDefines.KEY_LEFT);
		// Keys are taken in the order left, right, up, down, shoot A, shoot B, pause.
		press('4', '6', '2', '8', '5', '0', '#');
		assertArrayEquals(new int[] {'4', '6', '2', '8', '5', '0', '#'}, new int[] {KeyDefines.KEY_LEFT, KeyDefines.KEY_RIGHT,
				KeyDefines.KEY_UP, KeyDefines.KEY_DOWN, KeyDefines.KEY_SHOOT_A, KeyDefines.KEY_SHOOT_B, KeyDefines.KEY_PAUSE});
		assertTrue(canvas.option.isOption);

		choose(2);
		Game g = startGame(0);
		int y = g.chooseY;
		press('4');
		// '4' is now left, which moves chooseY back one with wrap over 8 columns: y = 0 becomes (0
		// + 7) % 8 = 7.
		assertEquals((y + 7) % 8, g.chooseY);
		press('#');
		assertTrue(g.pause);
		press('#');
		assertFalse(g.pause);
	}

	@Test
	public void optionsExitGoesBackToWelcome() throws Exception {
		press(-6);
		choose(2);
		assertEquals(MainCanvas.WELCOME, screen());
	}

	@Test
	public void modeSetStartsNormalOrTimerWithItsHighScore() throws Exception {
		// HiScore holds the normal mode's best and HiScore1 the timer mode's.
		HiScore.setHiscore(30);
		HiScore1.setHiscore(40);
		Game g = startGame(0);
		assertEquals(0, Game.mode);
		assertEquals(30, g.hiScore);
		// Jumps straight back to welcome so a second game can be started without quitting the
		// first.
		MainCanvas.changeCanvas(MainCanvas.WELCOME);
		g = startGame(1);
		assertEquals(1, Game.mode);
		assertEquals(40, g.hiScore);
	}

	@Test
	public void normalPlaySwapsClearsAndRefillsOrUndoes() throws Exception {
		Game g = startGame(0);
		int[][] b = liveBoard(1, 0, 2);
		// The game gets a copy, so b keeps the first layout for the compare after the failed swap.
		setBoard(copy(b));
		pick(0, 0);
		// (0,2) is not next to (0,0), so this pick replaces the first: pressNum stays 1 and storeY
		// moves to 2.
		pick(0, 2);
		assertEquals(1, g.pressNum);
		assertEquals(2, g.storeY);
		// (0,3) is next to (0,2), but swapping 4 and 6 in row 0 lines up nothing, so the board
		// must come back unchanged.
		pick(0, 3);
		assertFalse(g.changeDiamond);
		assertArrayEquals(b, g.diamond);

		pick(0, 0);
		pick(0, 1);
		assertTrue(g.changeDiamond);
		waitIdle();
		// One clear of three scores 5; the cleared cells of column 0 take the fake random's kinds
		// 0, 1, 2 from row 2 upwards.
		assertEquals(5, g.totalScore);
		assertArrayEquals(new int[] {2, 1, 0}, new int[] {g.diamond[0][0], g.diamond[1][0], g.diamond[2][0]});
		assertFalse(hasThree(g.diamond));
	}

	@Test
	public void fillingTheBarClearsTheRoundAndStartsLevelTwo() throws Exception {
		Game g = startGame(0);
		synchronized (g) {
			// One below the goal, so a single clear fills the bar.
			g.startPos = g.winThisLevel - 1;
		}
		matchThree();
		waitFor("ROUND CLEAR", () -> {
			synchronized (g) {
				return g.canBeginNext;
			}
		});
		// Copied while ROUND CLEAR shows, so the new level's board can be told apart from it.
		int[][] cleared = copy(g.diamond);
		waitIdle();
		assertEquals(2, g.level);
		// The level 2 goal of 70 matches the table in levelGoalsOfEachMode.
		assertEquals(70, g.winThisLevel);
		assertEquals(0, g.startPos);
		assertFalse(java.util.Arrays.deepEquals(cleared, g.diamond));
	}

	@Test
	public void normalGameOverStoresABeatenHighScore() throws Exception {
		HiScore.setHiscore(1);
		Game g = startGame(0);
		// after the swap and the refill with kinds 0, 1, 2 no swap can line up three
		setBoard(board("54613502", "53502461", "25461350", "61350246", "50246135", "46135024", "35024613", "24613502"));
		pick(2, 0);
		pick(2, 1);
		waitFor("GAME OVER", () -> {
			synchronized (g) {
				return g.isDead;
			}
		});
		waitFor("the welcome screen", () -> screen() == MainCanvas.WELCOME);
		// The 5 points from one clear beat the stored 1, so game over writes 5.
		assertEquals(5, HiScore.getHiscore());
	}

	@Test
	public void timerBarDrainsMatchesRefillItAndZeroEndsTheGame() throws Exception {
		HiScore1.setHiscore(1);
		Game g = startGame(1);
		int start = g.startPos;
		waitFor("the time bar to drain", () -> drainedBelow(g, start));
		int before;
		// Holding the lock over the reset, the snapshot and the swap keeps the game from moving
		// the bar between them.
		synchronized (g) {
			g.drainTimes = 0;
			before = g.startPos;
			matchThree();
		}
		waitIdle();
		// One match moves the timer bar up by exactly one step.
		assertEquals(before + 1, g.startPos);

		synchronized (g) {
			// One step from empty, so the next drain ends the game and saves the score.
			g.startPos = 1;
		}
		waitFor("the welcome screen", () -> screen() == MainCanvas.WELCOME);
		assertEquals(5, HiScore1.getHiscore());
	}

	@Test
	public void pauseFreezesTheTimerAndResumes() throws Exception {
		Game g = startGame(1);
		int start;
		press(KeyDefines.KEY_PAUSE);
		synchronized (g) {
			assertTrue(g.pause);
			start = g.startPos;
			g.drainTimes = g.reduceTime;
		}
		// While paused the bar must not move, even over several ticks.
		Thread.sleep(300);
		synchronized (g) {
			assertEquals(start, g.startPos);
		}
		press(KeyDefines.KEY_PAUSE);
		waitFor("the time bar to drain again", () -> drainedBelow(g, start));
	}

	@Test
	public void quitStoresOnlyABeatenHighScoreOfThatMode() throws Exception {
		HiScore.setHiscore(1);
		startGame(0);
		matchThree();
		waitIdle();
		press(KeyDefines.KEY_SHOOT_B);
		assertEquals(MainCanvas.WELCOME, screen());
		assertEquals(5, HiScore.getHiscore());

		// 1000 can't be beaten by 5, so quitting the timer game leaves it alone, and the normal
		// mode's 5 stays as well.
		HiScore1.setHiscore(1000);
		startGame(1);
		matchThree();
		waitIdle();
		press(KeyDefines.KEY_SHOOT_B);
		assertEquals(1000, HiScore1.getHiscore());
		assertEquals(5, HiScore.getHiscore());
	}

	@Test
	public void highScoresStartAtTenAndEachModeKeepsItsOwn() {
		assertEquals(10, HiScore.getHiscore());
		HiScore.setHiscore(77);
		assertEquals(77, HiScore.getHiscore());
		assertEquals(10, HiScore1.getHiscore());
		HiScore1.setHiscore(88);
		assertEquals(88, HiScore1.getHiscore());
		assertEquals(77, HiScore.getHiscore());
	}

	@Test
	public void myGraphicDrawsLogicalCoordinatesScaled() {
		Image img = Image.createImage(256, 256);
		// A 128 by 128 logical area is scaled onto 256 by 256 pixels, so the rectangle at 10..30
		// covers pixels 20..59: (19,20) stays white, (20,20) and (59,59) are red, and (60,59) is
		// white.
		MyGraphic g = new MyGraphic(img.getGraphics(), 256, 256, 128, 128);
		g.setColor(0xff0000);
		g.fillRect(10, 10, 20, 20);
		int[] px = new int[4];
		img.getRGB(px, 0, 2, 19, 20, 2, 1);
		img.getRGB(px, 2, 2, 59, 59, 2, 1);
		assertArrayEquals(new int[] {0xffffffff, 0xffff0000, 0xffff0000, 0xffffffff}, px);
	}

	// The rules the jobs rest on

	@Test
	public void onlyNeighboursSwapAtTheEdgesAndCorners() throws Exception {
		// Each case is {row, column, row, column, 1 if the swap is taken} followed by the edits
		// for liveBoard.
		Game g = startGame(0);
		// each board lines up three if the two cells swap
		int[][][] cases = {
				{{0, 0, 0, 1, 1}, {1, 0, 2}},
				{{0, 0, 1, 0, 1}, {0, 1, 1, 0, 2, 1}},
				{{7, 7, 7, 6, 1}, {6, 7, 5}},
				{{7, 7, 6, 7, 1}, {7, 5, 6, 7, 6, 6}},
				{{0, 0, 0, 7, 0}, {0, 7, 2, 1, 0, 2}},
				{{0, 0, 7, 0, 0}, {7, 0, 1, 0, 1, 1, 0, 2, 1}},
				{{0, 0, 1, 1, 0}, {0, 1, 3, 0, 2, 3}}};
		for (int[][] c : cases) {
			setBoard(liveBoard(c[1]));
			pick(c[0][0], c[0][1]);
			pick(c[0][2], c[0][3]);
			// The message names the failing case by its two cells.
			assertEquals(java.util.Arrays.toString(c[0]), c[0][4] == 1, g.changeDiamond);
			waitIdle();
		}
	}

	@Test
	public void aNewBoardHasNoThreeButAMove() {
		// Boards are random, so twenty fresh ones are checked, each with no three at start and at
		// least one swap that makes three.
		Game g = new Game(canvas);
		for (int n = 0; n < 20; n++) {
			g.startGame();
			assertFalse(hasThree(g.diamond));
			boolean move = false;
			for (int i = 0; i < 8; i++)
				for (int j = 0; j < 8; j++)
					for (int d = 0; d < 2; d++) {
						// d = 0 tries the right neighbour and d = 1 the one below; pairs off the
						// board are skipped.
						int k = i + d, l = j + 1 - d;
						if (k > 7 || l > 7)
							continue;
						int[][] b = copy(g.diamond);
						b[i][j] = g.diamond[k][l];
						b[k][l] = g.diamond[i][j];
						move |= hasThree(b);
					}
			assertTrue(move);
		}
	}

	@Test
	public void levelGoalsOfEachMode() throws Exception {
		Game g = new Game(canvas);
		Method normal = Game.class.getDeclaredMethod("setWinThisLevel");
		Method timer = Game.class.getDeclaredMethod("setWinThisLevel1");
		normal.setAccessible(true);
		timer.setAccessible(true);
		// The normal goal grows to 90 and stays there; the timer goal is always 40, starting at
		// 20, with reduceTime shrinking per level.
		int[] goals = {50, 70, 80, 90, 90, 90, 90, 90};
		int[] drain = {60, 50, 40, 35, 25, 20, 16, 16};
		for (int level = 1; level <= 8; level++) {
			g.level = level;
			normal.invoke(g);
			assertEquals(goals[level - 1], g.winThisLevel);
			assertEquals(0, g.startPos);
			timer.invoke(g);
			assertEquals(40, g.winThisLevel);
			assertEquals(drain[level - 1], g.reduceTime);
			assertEquals(20, g.startPos);
		}
	}

	@Test
	public void aCascadeClearsAgainAfterTheDrop() throws Exception {
		Game g = startGame(0);
		// swapping (5,0) and (5,1) clears column 0, rows 3 to 5; the kind 2 dropping to (5,0) lines up row 5
		setBoard(liveBoard(4, 0, 3, 5, 0, 2, 5, 1, 3));
		pick(5, 0);
		pick(5, 1);
		waitIdle();
		// 5 for the first clear plus 10 for the cascade that follows it.
		assertEquals(5 + 10, g.totalScore);
		assertFalse(hasThree(g.diamond));
	}
}
