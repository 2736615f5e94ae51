import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** Runs in a JVM of its own: its last key ends the MIDlet. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WelcomeTest extends Phone {

	@Before
	public void start() throws Exception {
		boot();
	}

	@Test
	public void startLoadsAndShowsWelcome() throws Exception {
		// boot() waited for the loading screen's last step, which starts the sound thread
		assertEquals(MainCanvas.WELCOME, screen());
		assertNotNull(canvas.welcome);
		assertNotNull(canvas.option);
		assertNotNull(canvas.modeSet);
	}

	@Test
	public void welcomeKeysOpenOptionsOrModeSetOrEndTheMidlet() throws Exception {
		press(-6);
		assertEquals(MainCanvas.OPTION, screen());
		MainCanvas.changeCanvas(MainCanvas.WELCOME);
		press('3');
		assertEquals(MainCanvas.MODESET, screen());
		MainCanvas.changeCanvas(MainCanvas.WELCOME);
		// -7 ends the MIDlet, and boot() will not restart it; NAME_ASCENDING keeps this test after
		// the other.
		press(-7);
		waitFor("the MIDlet to end", () -> !(MIDletBridge.getCurrentMIDlet() instanceof MainProg));
	}
}
