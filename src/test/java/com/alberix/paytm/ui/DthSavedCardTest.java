/*
 * Pays a DTH recharge with the saved card of a device the server has already seen recharge. An
 * empty CVV is refused both from the button and from the menu, and the card is resubmitted after
 * leaving the OTP screen.
 */
package com.alberix.paytm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class DthSavedCardTest extends EmulatorTestBase {
	@BeforeClass
	public static void startApp() throws Exception {
		// The seeding recharge is transaction TXN1 and leaves a saved card for payUsing(2) to
		// choose.
		startSeenDevice();
	}

	@Test
	public void savedCardIsCheckedSubmittedAndCompletes() throws Exception {
		skipAreaDialog();
		app.showDTHRechargeScreen();
		waitForScreen(RechargeCanvas3.class);
		press(FIRE, DOWN, FIRE, DOWN);
		type("1234567890");
		press(DOWN);
		type("50");
		press(DOWN);
		payUsing(2);
		waitForScreen(RechargeCanvas.class);
		press(DOWN, FIRE);
		assertEquals("Please enter the 3-digit CVV number!", waitForAlert());
		press(LEFT_SOFT, FIRE);
		assertEquals("Please enter the 3-digit CVV number!", waitForAlert());
		press(RIGHT_SOFT, DOWN, FIRE);
		// The last key sequence leaves the saved card screen shown with its input still enabled.
		assertTrue(RechargeCanvas.inputEnabled);
		assertEquals(app.dthRechargeSavedCardScreen, current());
		press(UP);
		type("123");
		press(DOWN, FIRE);
		waitForScreen(OtpRechargeCanvas.class);
		press(LEFT_SOFT, DOWN, FIRE);
		waitForScreen(RechargeCanvas.class);
		press(FIRE);
		waitForScreen(OtpRechargeCanvas.class);
		// TXN1 was the seeding recharge and TXN2 the first submission, so the resubmission is
		// TXN3.
		enterOtp(otpOf("TXN3"));
		assertEquals("Recharge of Rs. 50 for 1234567890 was successful. Transaction id TXN3.", dismissAlert());
	}
}
