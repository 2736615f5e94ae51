/*
 * Declares menu layout constants and episode, position and score fields; its constructor, key
 * handler, paint and loadData have empty bodies.
 */
import javax.microedition.lcdui.Graphics;

public class LoadGame{
	private static final int MAX_EPISODE=4;
	private Img img;
	private static final int STARTX=30;
	private static final int STARTY=92;
	private static final int GAP=35;
	int episode,select;
	int complete,pos;
	int hiscore[];
	
	private int menuSound;
	private static final int MENUSOUND=1;
	
	LoadGame(){
	}
	protected void keyPressed(int action){
	}
	public void paint(Graphics g){
	}
	public void loadData(){
	}
}
