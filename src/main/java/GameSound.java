/*
 * Holds one pending sound request in a static slot and plays it from a background thread. swap,
 * bounce, breakBall and twoBall store an index into the four-entry table. The thread started by
 * start() polls every 20 ms and plays that index once every sound reports state 1, then clears the
 * slot to -1. A newer request overwrites one that has not yet played.
 */
import com.aldazo.mid.MySound;

public class GameSound {
	private static MySound[] sound=new MySound[4];
	/**
	 * -1 means nothing is pending; run() only acts on values 0 to 3.
	 */
	private static int requiredSound=-1;
	MyThread mt=new MyThread(this);
	
	static {
		sound[0]=new MySound(600,200);
		sound[1]=new MySound(800,400);
		sound[2]=new MySound(1200,200);
		sound[3]=new MySound(1200,300);
	}
	
	GameSound() {}
	
	/**
	 * Call this only once. A second Thread.start throws IllegalThreadStateException, which is
	 * caught and printed here. MainCanvas calls it in its final loading step.
	 */
	public void start() {
		try {
			mt.start();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns false at the first sound whose state is not 1.
	 */
	static boolean isAllSoundStop() {
		boolean res=true;
		for (int i=0;i<4;i++) {
			if (sound[i].getState()!=1) {
				res=false;
				break;
			}
		}
		return res;
	}
	
	private static void stopLowLevelSound(int level) {
		for (int i=0;i<5;i++) {
			sound[i].stop();
		}
	}
	
	public static void swap() {
		requiredSound=3;
	}
	
	public static void drop() {
	}

	public static void lose() {
	}
	
	public static void fall() {
	}

	public static void hit() {
	}

	public static void light() {
	}
	
	public static void bonus() {
	}
	public static void ben() {
	}
	public static void happy() {
	}
	public static void bounce() {
		requiredSound=2;
	}
	public static void breakBall() {
		requiredSound=1;
	}
	public static void twoBall() {
		requiredSound=0;
	}
	
	public static void shoot() {
	}
	
	static class MyThread extends Thread {

		private final GameSound sound;

		MyThread(GameSound sound) {
			this.sound=sound;
		}

		public void run() {
			while (true) {
				try {
					if (requiredSound>=0 && requiredSound<4 && isAllSoundStop()) {
						GameSound.sound[requiredSound].play(1);
						requiredSound=-1;
					}
					sleep(20);
				}
				catch(Exception e) {e.printStackTrace();}
			}
		}
	}
}
