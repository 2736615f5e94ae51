/*
 * Empty marker interface; it declares no methods, so any class can implement it.
 */
package com.JalroVo;

public interface Canvas {

}
