// Stand-in for the Nokia UI API (com.nokia.mid.sound), which no registry serves.
package com.nokia.mid.sound;

import java.io.ByteArrayInputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/** A tone or a WAV sound, played through MIDP's javax.microedition.media.Manager. */
public class Sound {
	private static final int SOUND_PLAYING = 0;
	private static final int SOUND_STOPPED = 1;
	private static final int SOUND_UNINITIALIZED = 3;

	private int freq;
	private long duration;
	private byte[] data;
	private Player player;
	private boolean initialized;
	private long playingUntil;

	public Sound(int freq, long duration) {
		init(freq, duration);
	}

	public Sound(byte[] data, int type) {
		this.data = data;
		initialized = true;
	}

	public void init(int freq, long duration) {
		this.freq = freq;
		this.duration = duration;
		initialized = true;
	}

	/** A tone plays for its duration; where the machine has no sound line, Manager throws and MySound catches it. */
	public void play(int loop) throws Exception {
		if (data != null) {
			player = Manager.createPlayer(new ByteArrayInputStream(data), "audio/x-wav");
			player.start();
			return;
		}
		playingUntil = System.currentTimeMillis() + duration * loop;
		int note = (int) Math.round(69 + 12 * Math.log(freq / 440.0) / Math.log(2));
		Manager.playTone(note, (int) (duration * loop), 100);
	}

	public void stop() {
		playingUntil = 0;
		if (player != null)
			player.close();
	}

	public void release() {
		stop();
		initialized = false;
	}

	public int getState() {
		if (!initialized)
			return SOUND_UNINITIALIZED;
		if (System.currentTimeMillis() < playingUntil || player != null && player.getState() == Player.STARTED)
			return SOUND_PLAYING;
		return SOUND_STOPPED;
	}
}
