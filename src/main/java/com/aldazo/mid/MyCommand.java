/*
 * Callback with one no-argument action method that implementers run on demand.
 */
package com.aldazo.mid;

public interface MyCommand 
{
	public void command();
}
