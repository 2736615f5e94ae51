// Stand-in for the Nokia UI API (com.nokia.mid.ui), which no registry serves.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/** Draws on a MIDP Graphics: images turned by a number of degrees, and ARGB colours. */
public class DirectGraphics {
	private final Graphics graphics;

	DirectGraphics(Graphics g) {
		graphics = g;
	}

	public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
		int transform;
		switch (manipulation) {
		case 90:
			transform = Sprite.TRANS_ROT90;
			break;
		case 180:
			transform = Sprite.TRANS_ROT180;
			break;
		case 270:
			transform = Sprite.TRANS_ROT270;
			break;
		default:
			transform = Sprite.TRANS_NONE;
		}
		graphics.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y, anchor);
	}

	/** MIDP draws opaque colours only: the alpha byte is dropped. */
	public void setARGBColor(int argbColor) {
		graphics.setColor(argbColor & 0xffffff);
	}
}
