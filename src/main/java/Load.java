/*
 * Tracks a loading percentage held between 0 and 100 plus a completion flag, and draws the loading
 * screen. MainCanvas raises the percentage step by step, then calls complete().
 */
import javax.microedition.lcdui.Graphics;

public class Load {
	private int startX,startY,width,height,curPercent;
	private boolean complete;

	Load(int x, int y, int width, int height) {
		startX=x;
		startY=y;
		this.width=width;
		this.height=height;
	}

	/**
	 * Values outside 0 to 100 are ignored, leaving the current percentage unchanged.
	 */
	public void setPercent(int percent){
		if(percent>=0 && percent<=100)
			curPercent=percent;
	}

	public boolean isComplete(){
		return complete;
	}

	public void complete(){
		complete=true;
	}

	public int getPercent(){
		return curPercent;
	}

	/**
	 * A negative value is ignored; the sum is capped at 100, so from 96, inc(16) gives 100.
	 */
	public void inc(int value){
		if(value<0)
			return;
		else{
			curPercent+=value;
			if(curPercent>100)
				curPercent=100;
		}
	}

	/**
	 * A negative value is ignored; the result stops at 0, so from 10, dec(16) gives 0.
	 */
	public void dec(int value){
		if(value<0)
			return;
		else{
			curPercent-=value;
			if(curPercent<0)
				curPercent=0;
		}
	}

	public void draw(Graphics g){
        // Clear the screen
        g.setColor(0,0,0);
        // Paints a fixed 128 by 128 area, then the logo with its top-left corner at (48,30).
        g.fillRect(0,0,128,128);
       g.drawImage(ForeLine.logo,48,30,20);
        // Display the site address
        g.setColor(255,255,255);
        g.drawString("studio.example",4,80,Graphics.TOP|Graphics.LEFT);
	}
}
