/*
 * The server's minimum version is raised to 2.0.0, so the device check reports the app as
 * unsupported. Accepting OK ends the app, which the test sees as another MIDlet becoming current.
 */
package com.alberix.paytm.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class UpdateTest extends EmulatorTestBase {
	@Test
	public void unsupportedVersionOkInstallsAndEnds() throws Exception {
		start("--min-version", "2.0.0", "--latest-version", "2.0.0");
		assertEquals("Application current version is now unsupported, please update your app!",
				waitForScreen(javax.microedition.lcdui.Alert.class).getString());
		command("OK");
		waitFor(() -> MIDletBridge.getCurrentMIDlet() != app);
	}
}
