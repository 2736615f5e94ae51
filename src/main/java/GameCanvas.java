/*
 * Declares what a game screen supplies: a per-tick step, painting, key press and release, and
 * start, continue, load and pause calls.
 */
import javax.microedition.lcdui.Graphics;

interface GameCanvas{
	void act();
	void paint(Graphics g);
	void keyPressed(int keycode);
	void keyReleased(int keycode);
	void startGame();
	void continueGame();
	void loadGame();
	void pauseGame();
}
