/*
 * The server's latest version is above the app's while the minimum is not, so the device check
 * offers an optional upgrade. Cancelling that alert still leads home.
 */
package com.alberix.paytm.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UpdateCancelTest extends EmulatorTestBase {
	@Test
	public void newerVersionCancelReturnsHome() throws Exception {
		start("--latest-version", "2.0.0");
		assertEquals("Application current version upgraded some new features, please update you app!",
				waitForScreen(javax.microedition.lcdui.Alert.class).getString());
		command("Cancel");
		waitForScreen(MobileRechargeScreen.class);
	}
}
