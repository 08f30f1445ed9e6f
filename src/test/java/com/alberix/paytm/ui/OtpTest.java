/*
 * A wrong OTP is declined and leads back to the card form. The card is resubmitted as a second
 * transaction, whose issued OTP completes the recharge. The card form is then checked to show and
 * edit the mobile number typed on the home.
 */
package com.alberix.paytm.ui;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.MobileNumberCanvas;

public class OtpTest extends EmulatorTestBase {
	@BeforeClass
	public static void startApp() throws Exception {
		reachOtpScreen();
	}

	@Test
	public void wrongOtpReturnsToCardThenIssuedOtpRecharges() throws Exception {
		enterOtp("000000");
		assertEquals("Invalid OTP. Payment declined.", dismissAlert());
		waitForScreen(RechargeCanvas4.class);
		// The wrong OTP used up TXN1, so this resubmission is TXN2.
		press(FIRE);
		waitForScreen(OtpRechargeCanvas.class);
		press(UP);
		for (int i = 0; i < 6; i++) {
			press(RIGHT_SOFT);
		}
		press(UP);
		enterOtp(otpOf("TXN2"));
		assertEquals("Recharge of Rs. 50 for 9876543210 was successful. Transaction id TXN2.", dismissAlert());
		waitForScreen(MobileRechargeScreen.class);
		press(UP, UP, UP, UP);
		// Ten erases clear the previous number before 9123456789 is typed.
		for (int i = 0; i < 10; i++) {
			press(RIGHT_SOFT);
		}
		type("9123456789");
		press(DOWN, DOWN, DOWN);
		payUsing(1);
		waitForScreen(RechargeCanvas4.class);
		// Seven UPs reach the mobile number on the card form; erasing its last digit and typing 0
		// gives 9123456780.
		press(UP, UP, UP, UP, UP, UP, UP, RIGHT_SOFT);
		type("0");
		assertEquals("9123456780", MobileNumberCanvas.getMobileNumber());
	}
}
