/*
 * Drawable element that also reports whether it is still alive.
 */
package com.aldazo.mid;

public interface Sprite extends Compnent {
	/*
	 * 返回本对象是否存活
	 */
	public boolean isLive();
}
