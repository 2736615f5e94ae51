// Stand-in for the Nokia UI API (com.nokia.mid.ui), which no registry serves.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/** A Canvas shown full screen, so that the soft keys reach keyPressed as -6 and -7. */
public abstract class FullCanvas extends Canvas {

	/**
	 * This stub accepts addCommand; Nokia's FullCanvas throws IllegalStateException.
	 */
	protected FullCanvas() {
		setFullScreenMode(true);
	}
}
