/*
 * Plays sounds through the Nokia Sound API, built either from resource bytes or from a tone
 * frequency and duration; a shared static flag silences every instance's play.
 */
package com.aldazo.mid;

import com.nokia.mid.sound.Sound;

import java.io.InputStream;

public class MySound 
{
	static boolean sound = true;
	
	public static void changeState(boolean state)
	{
		sound = state;
	}
	
	public static boolean isSound()
	{
		return sound;
	}
	
	public static final int FORMAT_TONE = 0, FORMAT_WAV = 1, FORMAT_MIDI = 2, FORMAT_BEEP = 3;
	  int curVol = 1000;
	  int soundType;
	  public static final int STEP = 3;
	  
	  byte[] soundData;
	  
	  Sound soundDriver;
	  
	  public static int soundVol = 120, musicVol;
	  
	  public MySound(String name, int len, int type)
	  {
		  // A single read fills at most len bytes and may stop early, leaving the tail zero; a
		  // missing resource makes is null, and that exception is caught and printed.
		  InputStream is = this.getClass().getResourceAsStream(name);
		  byte[] b = new byte[len];
		  try {
			is.read(b, 0, b.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		  soundDriver = new Sound(b, 5);
	  }
	  
	  public MySound(int freq, int duration)
	  {
		  soundDriver = new Sound(freq, duration);
		  soundDriver.init(freq, duration);
	  }

	  public void play(int loop)
	  {
		  // With the flag off, play returns before touching the driver, so nothing plays until
		  // changeState(true).
		  if(!sound) return;
	    try
	    {
	      soundDriver.play(loop);
	    } catch (Exception e) {
				e.printStackTrace();
			}
	  }

	  public void stop()
	  {
		  soundDriver.stop();
	  }

	  public void setVol(int vol)
	  {
		 
	  }

	  public void release()
	  {
		  soundDriver.release();
	  }

	  public int getState()
	  {
	    return soundDriver.getState();
	  }
}
