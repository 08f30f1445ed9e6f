/*
 * Walks a DTH recharge on a fresh server and device through a new card. A 16-digit number the app
 * refuses is fixed by replacing its last digit, the OTP screen is left and the card resubmitted,
 * and the OTP issued for that second submission completes the recharge.
 */
package com.alberix.paytm.ui;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class DthNewCardTest extends EmulatorTestBase {
	@BeforeClass
	public static void startApp() throws Exception {
		start();
	}

	@Test
	public void newCardIsCheckedSubmittedAndCompletes() throws Exception {
		skipAreaDialog();
		app.showDTHRechargeScreen();
		waitForScreen(RechargeCanvas3.class);
		press(FIRE, DOWN, FIRE, DOWN);
		type("1234567890");
		press(DOWN);
		type("100");
		press(DOWN);
		payUsing(1);
		waitForScreen(RechargeCanvas2.class);
		enterCard("4111111111111112", "1230", "123");
		assertEquals("Please enter a valid 16-digit card number!", waitForAlert());
		// Three UPs go back from the button to the card number, and RIGHT_SOFT erases its last
		// digit, so typing 1 gives 4111111111111111.
		press(UP, UP, UP, RIGHT_SOFT);
		type("1");
		press(DOWN, DOWN, DOWN, FIRE);
		waitForScreen(OtpRechargeCanvas.class);
		press(LEFT_SOFT, DOWN, FIRE);
		waitForScreen(RechargeCanvas2.class);
		press(FIRE);
		waitForScreen(OtpRechargeCanvas.class);
		// The resubmission is the server's second transaction, hence TXN2.
		enterOtp(otpOf("TXN2"));
		assertEquals("Recharge of Rs. 100 for 1234567890 was successful. Transaction id TXN2.", dismissAlert());
	}
}
