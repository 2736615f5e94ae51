import com.JalroVo.Canvas;
import com.aldazo.mid.MySound;

import javax.microedition.lcdui.Graphics;

/**
 * Three states, chosen by isOption, setSound and isDefineKey: the option menu, the sound submenu
 * and key definition.
 */
public class Option1 implements Canvas {
	int select;
	boolean ok=true;
	MainCanvas game;
	private int menuSound;
	private static final int MENUSOUND=1;
	boolean setSound=false,isDefineKey=false;
	int keyDefineStep=0;
    private int hiScore;
	boolean isOption=true;

	Option1(MainCanvas game) {
		this.game=game;
	}
	/**
	 * keyCode drives navigation, and key is the value stored when binding. MainCanvas passes the
	 * same code for both.
	 */
	protected void keyPressed(int keyCode, int key) {

		// The blocks below run in sequence on the same press. Entering a submenu sets keyCode to 0
		// so the submenu does not act on the confirming -6.
		if (isOption){
		switch (keyCode) {
		case -2:
			select++;
			// The menu wraps over three rows: sound, keys and exit.
			if(select>2)
				select=0;
			break;
		case -1:
			select--;
			if(select<0)
				select=2;
			break;
		case -6:{
			switch (select){
			case 0:
				setSound=true;
				isOption=false;
				keyCode=0;
				// select is shared by all three states, so every transition resets it to 0.
				select=0;
				break;
			case 1:
				isDefineKey=true;
				isOption=false;
				keyCode=0;
				select=0;
				// the key that opened key definition is not taken as the first key
				return;
			case 2:
				game.changeCanvas(MainCanvas.WELCOME);
				break;
				default:
				break;
			}
			break;
		}
	}
	}
	// Two rows: 0 turns sound on, 1 turns it off. Either choice returns to the option menu.
	if(setSound){
		switch(keyCode){
		case -1:
			select--;
			if(select<0)
				select=1;
			break;
		case -2:
			select++;
			if (select>1)
				select=0;
			break;
		case -6:
			switch(select){
				case 0:
					setSound=false;
					isOption=true;
					select=0;
					MySound.changeState(true);
					
					break;
				case 1:
					setSound=false;
					isOption=true;
					select=0;
					MySound.changeState(false);
					break;
			}
		}
	}
	// Each press binds the next command in order: LEFT, RIGHT, UP, DOWN, SHOOT_A, SHOOT_B, PAUSE.
	// Any code is accepted, including -1, -2 and -6.
	if(isDefineKey)
		switch(keyDefineStep){
		case 0:
				KeyDefines.defineKeys(KeyDefines.LEFT,key);
				keyDefineStep=1;
				break;
		case 1:
				KeyDefines.defineKeys(KeyDefines.RIGHT,key);
				keyDefineStep=2;
				break;
		case 2:
				KeyDefines.defineKeys(KeyDefines.UP,key);
				keyDefineStep=3;
				break;
		case 3:
				KeyDefines.defineKeys(KeyDefines.DOWN,key);
				keyDefineStep=4;
				break;
		case 4:
				KeyDefines.defineKeys(KeyDefines.SHOOT_A,key);
				keyDefineStep=5;
				break;
		case 5:
				KeyDefines.defineKeys(KeyDefines.SHOOT_B,key);
				keyDefineStep=6;
				break;
		// The last step returns to the menu, and the next definition starts again at LEFT.
		case 6:
			KeyDefines.defineKeys(KeyDefines.PAUSE,key);
			isDefineKey=false;
			keyDefineStep=0;
			isOption=true;
			select=0;
			break;
		}
	}
	public void paint(Graphics g) {
			g.setColor(0xffffff);
	    	g.setColor(0x000000);
			// Clears the 128x128 area before drawing the board image.
			g.fillRect(0,0,128,128);
			g.drawImage(Diamond.board,0,0, 20);
		if(isOption){

			if(select==0){
				g.setColor(255,0,0);
				g.drawString("SOUND SET",32,40,Graphics.TOP|Graphics.LEFT);
			}else{
			g.setColor(255,255,255);
				g.drawString("SOUND SET",32,40,Graphics.TOP|Graphics.LEFT);
			}
			if(select==1){
				g.setColor(255,0,0);
				g.drawString("KEY DEFINE",32,60,Graphics.TOP|Graphics.LEFT);
			}else{
			g.setColor(255,255,255);
				g.drawString("KEY DEFINE",32,60,Graphics.TOP|Graphics.LEFT);
			}
			if(select==2){
				g.setColor(255,0,0);
				g.drawString("EXIT",32,80,Graphics.TOP|Graphics.LEFT);
			}else{
			g.setColor(255,255,255);
				g.drawString("EXIT",32,80,Graphics.TOP|Graphics.LEFT);
			}
		}
		// The sound submenu reuses rows 60 and 80 for on and off, with the title in row 40.
		if(setSound){
			g.setColor(255,255,255);
			g.drawString("SOUND SET",32,40,Graphics.TOP|Graphics.LEFT);
		
			if(select==0){
				g.setColor(255,0,0);
				g.drawString("on",32,60,Graphics.TOP|Graphics.LEFT);
			}else{
			g.setColor(255,255,255);
				g.drawString("on",32,60,Graphics.TOP|Graphics.LEFT);
			}
			if(select==1){
				g.setColor(255,0,0);
				g.drawString("off",32,80,Graphics.TOP|Graphics.LEFT);
			}else{
			g.setColor(255,255,255);
				g.drawString("off",32,80,Graphics.TOP|Graphics.LEFT);
			}
		}
		if(isDefineKey){
			g.setColor(0xffffff);
			g.drawString("KEY DEFINE",31,30,Graphics.TOP|Graphics.LEFT);
			// The prompt follows keyDefineStep. SELECT and QUIT label the SHOOT_A and SHOOT_B
			// steps.
			switch(keyDefineStep){
				case 0:
					g.setColor(0xffffff);
					g.drawString("LEFT",49,64,Graphics.TOP|Graphics.LEFT);
					break;
				case 1:
					g.setColor(0xffffff);
					g.drawString("RIGHT",48,64,Graphics.TOP|Graphics.LEFT);
					break;
				case 2:
					g.setColor(0xffffff);
					g.drawString("UP",55,64,Graphics.TOP|Graphics.LEFT);
					break;
				case 3:
					g.setColor(0xffffff);
					g.drawString("DOWN",48,64,Graphics.TOP|Graphics.LEFT);
					break;
				case 4:
					g.setColor(0xffffff);
					g.drawString("SELECT",44,64,Graphics.TOP|Graphics.LEFT);
					break;
				case 5:
					g.setColor(0xffffff);
					g.drawString("QUIT",49,64,Graphics.TOP|Graphics.LEFT);
					break;
				case 6:
					g.setColor(0xffffff);
					g.drawString("PAUSE",46,64,Graphics.TOP|Graphics.LEFT);
					break;
			}
		}
	}
}
