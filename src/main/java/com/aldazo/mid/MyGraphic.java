/*
 * Wraps a Graphics and its Nokia DirectGraphics, scaling logical coordinates to canvas pixels
 * before each drawing call; colors with alpha go through DirectGraphics.
 */
package com.aldazo.mid;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MyGraphic {
	private int startX;
	private int startY;

	private Graphics graphic;
	private DirectGraphics directGraphics;
	private int canvasWidth;
	private int canvasHeight;
	private int logicalWidth;
	private int logicalHeight;
    
	/**
	 * The scale comes from the two width and two height arguments; a logical size of zero makes
	 * every later drawing call divide by zero.
	 */
	public MyGraphic(Graphics g, int canvasWidth, int canvasHeight,
			int logicalWidth, int logicalHeight) {
		graphic = g;
		directGraphics = DirectUtils.getDirectGraphics(g);
		this.canvasWidth = canvasWidth;
		this.canvasHeight = canvasHeight;
		this.logicalWidth = logicalWidth;
		this.logicalHeight = logicalHeight;
	}

	public void drawRect(int x, int y, int w, int h) {
		// Multiplying before dividing keeps precision in integer math: with canvasWidth 240 and
		// logicalWidth 176, x 88 maps to 88*240/176 = 120.
		graphic.drawRect(startY + x * canvasWidth / logicalWidth, startY + y
				* canvasHeight / logicalHeight,  w * canvasWidth
				/ logicalWidth, h * canvasHeight
				/ logicalHeight);
	}

	public void fillRect(int x, int y, int w, int h) {
		graphic.fillRect(startY + x * canvasWidth / logicalWidth, startY + y
				* canvasHeight / logicalHeight, w * canvasWidth
				/ logicalWidth, h * canvasHeight
				/ logicalHeight);
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		graphic.drawLine(startY + x1 * canvasWidth / logicalWidth, startY + y1
				* canvasHeight / logicalHeight, x2 * canvasWidth
				/ logicalWidth, y2 * canvasHeight
				/ logicalHeight);
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		graphic.drawImage(img, startY + x * canvasWidth / logicalWidth, startY
				+ y * canvasHeight / logicalHeight, anchor);
	}

	public void setColor(int c) {
		// The unsigned shift isolates the alpha byte even for negative ints, so 0x80FF0000 gives
		// 0x80 and uses ARGB, while 0x00FF0000 goes to plain RGB setColor.
		if (c >>> 24 > 0)
			directGraphics.setARGBColor(c);
		else {
			graphic.setColor(c);
		}
	}

	public void drawImage(Image img, int x, int y, int anchor, int pixelFormat) {
		directGraphics.drawImage(img, startY + x * canvasWidth / logicalWidth,
				startY + y * canvasHeight / logicalHeight, anchor, pixelFormat);
	}
	
}
