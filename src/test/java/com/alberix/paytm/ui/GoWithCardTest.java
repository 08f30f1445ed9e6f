/*
 * After the first recharge completes with its issued OTP, choosing the card from the home opens
 * the new card form.
 */
package com.alberix.paytm.ui;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class GoWithCardTest extends EmulatorTestBase {
	@BeforeClass
	public static void startApp() throws Exception {
		reachOtpScreen();
	}

	@Test
	public void goWithChosenCardOpensItsForm() throws Exception {
		enterOtp(otpOf("TXN1"));
		dismissAlert();
		waitForScreen(MobileRechargeScreen.class);
		press(DOWN, FIRE);
		waitForScreen(RechargeCanvas4.class);
		// The pause lets the form settle before it is compared with the app's own screen field.
		Thread.sleep(500);
		assertEquals(app.mobileRechargeNewCardScreen, current());
	}
}
