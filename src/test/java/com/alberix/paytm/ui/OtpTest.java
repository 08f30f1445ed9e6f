package com.alberix.paytm.ui;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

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
	}
}
