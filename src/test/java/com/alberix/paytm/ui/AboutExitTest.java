/*
 * Emulator test that walks the app by key presses: it reads the about alert from the home screen,
 * carries a recharge through to the OTP screen, checks that answering the exit dialog one way
 * leaves that screen taking keys, and the other way ends the MIDlet.
 */
package com.alberix.paytm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

import unnamed.AppConstants;

public class AboutExitTest extends EmulatorTestBase {
	@BeforeClass
	public static void startApp() throws Exception {
		startSeenDevice();
	}

	@Test
	public void aboutThenExitNoReturnsAndYesEnds() throws Exception {
		skipAreaDialog();
		press(LEFT_SOFT, DOWN, FIRE);
		assertEquals(AppConstants.appDescription, dismissAlert());
		press(DOWN, RIGHT_SOFT, DOWN, FIRE);
		assertTrue(MobileRechargeScreen.mainScreenActive);
		press(DOWN, DOWN, FIRE, DOWN, DOWN, FIRE);
		waitForScreen(RechargeCanvas5.class);
		type("123");
		press(DOWN, FIRE);
		waitForScreen(OtpRechargeCanvas.class);
		press(LEFT_SOFT, UP, FIRE, DOWN, FIRE);
		assertTrue(OtpRechargeCanvas.acceptingKeys);
		assertEquals(app.otpRechargeScreen, current());
		press(RIGHT_SOFT, UP, FIRE);
		// An exit shows only as the emulator's current MIDlet no longer being the app.
		waitFor(() -> MIDletBridge.getCurrentMIDlet() != app);
	}
}
