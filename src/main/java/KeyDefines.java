/**
 * Maps seven command indices (0 to 6) to key codes kept in static fields, which start at the
 * defaults shown and can be changed with defineKeys.
 */
public class KeyDefines {
	public static final int UP=0;
	public static final int DOWN=1;
	public static final int LEFT=2;
	public static final int RIGHT=3;
	public static final int SHOOT_A=4;
	public static final int SHOOT_B=5;
	public static final int PAUSE=6;
	public static int KEY_UP=-1;
	public static int KEY_DOWN=-2;
	public static int KEY_LEFT=-3;
	public static int KEY_RIGHT=-4;
	public static int KEY_SHOOT_A=-6;
	public static int KEY_SHOOT_B=-7;
	public static int KEY_PAUSE=1;

	/**
	 * Stores key for the command. A command outside 0 to 6 matches no case and changes nothing.
	 * The key is not checked against other commands, so two commands can share one key.
	 */
	public static void defineKeys(int command,int key) {
		switch (command){
			case UP:
				KEY_UP=key;
				break;
			case DOWN:
				KEY_DOWN=key;
				break;
			case LEFT:
				KEY_LEFT=key;
				break;
			case RIGHT:
				KEY_RIGHT=key;
				break;
			case SHOOT_A:
				KEY_SHOOT_A=key;
				break;
			case SHOOT_B:
				KEY_SHOOT_B=key;
				break;

			case PAUSE:
				KEY_PAUSE=key;
				break;
		}
	}
}
