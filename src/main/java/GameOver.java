/*
 * Runs the four-item game-over menu. UP and DOWN move a wrapping cursor, FIRE acts on the chosen
 * item, and paint draws the background with a ball marker beside the selection. MainCanvas passes
 * game actions such as Canvas.UP here, not raw key codes.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameOver{
	private Image back;
	private Img img;
	private static final int STARTX=37;
	private static final int STARTY=73;
	private static final int GAP=31;
	int select;
	MainCanvas game;
	private int menuSound;
	private static final int MENUSOUND=1;

	GameOver(MainCanvas game,Img img) {
		this.img=img;
		try{
			back=Image.createImage("/img/gameover.png");
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		this.game=game;
	}
	protected void keyPressed(int action) {
		switch (action) {
		case Canvas.UP:
			menuSound=MENUSOUND;
			// The cursor wraps: UP from 0 goes to 3, and DOWN from 3 goes to 0.
			select--;
			if(select<0)
				select=3;
			break;		
		case Canvas.DOWN:
			menuSound=MENUSOUND;
			select++;
			if(select>3)
				select=0;
			break;
		case Canvas.FIRE: {
			menuSound=MENUSOUND;		
			// 0 restarts and shows the game, 1 returns to the game without restarting, 2 shows
			// high scores, and 3 shows the welcome screen.
			switch(select) {
			case 0:
				game.startGame();
				game.changeCanvas(MainCanvas.GAME); 
				break;
			case 1:
				game.changeCanvas(MainCanvas.GAME);
				break;	
			case 2:
				game.repaint();
				game.changeCanvas(MainCanvas.HISCORE);
				break;
			case 3:
				game.changeCanvas(MainCanvas.WELCOME);
				break;
			}
		}
		}
	}
	public void setContinue(){
		select=1;
	}
	public void paint(Graphics g) {
		if (menuSound==MENUSOUND) {
			menuSound=-1;
		}
		g.drawImage(back,0,0,20);
		// The marker's y is 73 plus 31 per item, so select 2 gives 135; anchor 20 is TOP|LEFT.
		g.drawImage(img.imgBall[1],STARTX,STARTY+GAP*select,20);
	}
}
