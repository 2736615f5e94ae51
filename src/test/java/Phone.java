import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.concurrent.Callable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts MainProg once in a window-less MicroEmulator and plays it through its keys. */
abstract class Phone {
	static MainCanvas canvas;

	static void boot() throws Exception {
		// canvas is static, so the MIDlet starts once per JVM and every later test reuses it.
		if (canvas != null)
			return;
		// The system class loader gives the MIDlet the same classes the tests cast to and read.
		Headless.main(new String[] {"--usesystemclassloader", "MainProg"});
		waitFor("MainProg on the display", () -> MIDletBridge.getCurrentMIDlet() instanceof MainProg
				&& ((MainProg) MIDletBridge.getCurrentMIDlet()).display.getCurrent() instanceof MainCanvas);
		canvas = (MainCanvas) ((MainProg) MIDletBridge.getCurrentMIDlet()).display.getCurrent();
		waitFor("the sound thread that loading starts last", () -> soundThreadAlive());
	}

	static boolean soundThreadAlive() {
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof GameSound.MyThread && t.isAlive())
				return true;
		return false;
	}

	static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		// Polls every 5 ms for up to 10 s.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			Thread.sleep(5);
		}
	}

	static Object field(Class<?> type, Object owner, String name) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	static int screen() throws Exception {
		return (Integer) field(MainCanvas.class, null, "canvas");
	}

	static void press(int... keys) {
		for (int key : keys)
			canvas.keyPressed(key);
	}

	/** From the welcome screen, through MODE SET, into a new game of that mode. */
	static Game startGame(int mode) throws Exception {
		// -1 or -2 picks the mode's entry, and -6 takes it.
		press('5', mode == 0 ? -1 : -2, -6);
		waitFor("the game", () -> screen() == MainCanvas.GAME);
		waitIdle();
		return canvas.game;
	}

	static void waitIdle() throws Exception {
		final Game g = canvas.game;
		waitFor("the game to settle", () -> {
			synchronized (g) {
				// Read under the game's lock; the game has settled only when none of these flags
				// is set.
				return !g.gameBegin && !g.changeDiamond && !g.isDisappear && !g.win && !g.keyLock && !g.canBeginNext;
			}
		});
	}

	/** Rows of digits, one diamond kind each. */
	static int[][] board(String... rows) {
		int[][] b = new int[8][8];
		for (int i = 0; i < 8; i++)
			for (int j = 0; j < 8; j++)
				b[i][j] = rows[i].charAt(j) - '0';
		return b;
	}

	/** No two alike side by side and no swap that lines up three: kind (i+2j)%7 at row i, column j. */
	static int[][] deadBoard() {
		return board("02461350", "13502461", "24613502", "35024613", "46135024", "50246135", "61350246", "02461350");
	}

	/** The dead board with one swap to spare: row 4, columns 4 and 5. */
	static int[][] liveBoard(int... edits) {
		// Edits (4,3) and (4,5) to kind 1; swapping (4,4) and (4,5) then makes 1, 1, 1 at columns
		// 2 to 4.
		return with(with(deadBoard(), 4, 3, 1, 4, 5, 1), edits);
	}

	/** The board with each (row, column, kind) of the edits put in. */
	static int[][] with(int[][] b, int... edits) {
		for (int k = 0; k < edits.length; k += 3)
			b[edits[k]][edits[k + 1]] = edits[k + 2];
		return b;
	}

	/** Puts a board in the game, with no diamond picked; the next nine diamonds that drop in are kinds 0, 1, 2, ... */
	static void setBoard(int[][] b) {
		Game g = canvas.game;
		synchronized (g) {
			g.diamond = b;
			g.pressNum = 0;
			// Only nextInt() is overridden: its first nine calls give 0 to 8.
			g.ran = new Random() {
				int next;

				public int nextInt() {
					return next < 9 ? next++ : super.nextInt();
				}
			};
		}
	}

	static void moveTo(int x, int y) {
		Game g = canvas.game;
		// DOWN moves chooseX and RIGHT moves chooseY; eight presses cover a wrapping row, so a
		// miss ends the loop.
		for (int n = 0; n < 8 && g.chooseX != x; n++)
			press(KeyDefines.KEY_DOWN);
		for (int n = 0; n < 8 && g.chooseY != y; n++)
			press(KeyDefines.KEY_RIGHT);
	}

	static void pick(int x, int y) {
		moveTo(x, y);
		press(KeyDefines.KEY_SHOOT_A);
	}

	static boolean hasThree(int[][] b) {
		for (int i = 0; i < 8; i++)
			for (int j = 0; j < 8; j++)
				if (j + 2 < 8 && b[i][j] == b[i][j + 1] && b[i][j] == b[i][j + 2]
						|| i + 2 < 8 && b[i][j] == b[i + 1][j] && b[i][j] == b[i + 2][j])
					return true;
		return false;
	}

	static int[][] copy(int[][] b) {
		int[][] c = new int[8][];
		for (int i = 0; i < 8; i++)
			c[i] = b[i].clone();
		return c;
	}
}
