/*
 * Mode-choice screen: keys move between NORMAL (0) and TIMER (1), clamping rather than wrapping.
 * Confirming stores the choice in Game.mode, builds the game once, starts it and switches to the
 * game screen.
 */
import com.JalroVo.Canvas;

import javax.microedition.lcdui.Graphics;

public class ModeSet implements Canvas {
	int select=0;
	MainCanvas game;
	
	int bgX=4;
	int bgY=4;
	
	ModeSet(MainCanvas game){
		this.game=game;
	}
	protected void keyPressed(int keyCode){
		// Fixed codes equal to KeyDefines' default KEY_DOWN, KEY_UP and KEY_SHOOT_A, so remapping
		// keys does not change this screen.
		switch (keyCode){
		case -2:
			select++;
		 	if(select>1)
		 		select=1;
		 	break;
		case -1:
			select--;
			if(select<0)
				select=0;
			break;
		case -6:
			Game.mode=select;
			if (!game.getIsGame()){
				game.createGame();
			}    	
			game.game.startGame();
			MainCanvas.changeCanvas(MainCanvas.GAME);   
		}	
	}
	
	public void paint(Graphics g){
		g.drawImage(Diamond.board,0,0,20);
		// The selected mode is drawn in red and the other in white.
		if (select==0){
			g.setColor(255,0,0);
			g.drawString("NORMAL ", 40, 63, 20);
			g.setColor(255,255,255);
			g.drawString("TIMER", 44, 83, 20);
		}
		if (select==1){
			g.setColor(255,255,255);
			g.drawString("NORMAL", 40, 63, 20);
			g.setColor(255,0,0);
			g.drawString("TIMER", 44, 83, 20);
		}
			g.setColor(255,255,255);
			g.drawString("MODE SET", 35, 35,20);
	}
}
