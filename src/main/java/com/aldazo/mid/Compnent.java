package com.aldazo.mid;

import javax.microedition.lcdui.Graphics;

/*
 * 可绘制图元的接口类
 */
public interface Compnent {
	/*
	 * 绘制方法
	 */
	public void draw(Graphics g);
}
