import com.aldazo.mid.MySound;

public class GameSound {
	private static MySound[] sound=new MySound[4];
	private static int requredSound=-1;
	MyThread mt=new MyThread(this);
	
	static {
		sound[0]=new MySound(600,200);
		sound[1]=new MySound(800,400);
		sound[2]=new MySound(1200,200);
		sound[3]=new MySound(1200,300);
	}
	
	GameSound() {}
	
	public void start() {
		try {
			mt.start();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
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
		requredSound=3;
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
		requredSound=2;
	}
	public static void breakBall() {
		requredSound=1;
	}
	public static void twoBall() {
		requredSound=0;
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
					if (requredSound>=0 && requredSound<4 && isAllSoundStop()) {
						GameSound.sound[requredSound].play(1);
						requredSound=-1;
					}
					sleep(20);
				}
				catch(Exception e) {e.printStackTrace();}
			}
		}
	}
}
