/*
 * Checks the new card form one field at a time: card number, expiry year and CVV. It then lets the
 * server refuse a Rs. 5000 recharge and accepts the recharge once the amount is cut to 50.
 */
package com.alberix.paytm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.RechargeResponseHandler;

public class NewCardTest extends EmulatorTestBase {
	@BeforeClass
	public static void startApp() throws Exception {
		start();
	}

	@Test
	public void cardIsCheckedThenSubmittedAndServerRefusalShown() throws Exception {
		skipAreaDialog();
		fillHome("9876543210", "5000");
		payUsing(1);
		payByNewCard("4111111111111112", "0120", "12");
		assertEquals("Please enter a valid 16-digit card number!", waitForAlert());
		press(UP, UP, UP, RIGHT_SOFT);
		type("1");
		press(DOWN, DOWN, DOWN, FIRE);
		// The expiry 0120 carries year 20, below the current two-digit year, which the message
		// shows as the year modulo 100.
		assertEquals("Please enter a valid Year, Year should not be less than "
				+ Calendar.getInstance().get(Calendar.YEAR) % 100 + ".", waitForAlert());
		// Two erases remove 20 from the expiry, so typing 30 gives 0130.
		press(UP, UP, RIGHT_SOFT, RIGHT_SOFT);
		type("30");
		press(DOWN, DOWN, FIRE);
		assertEquals("CVV should be numeric & of 3 digits ", waitForAlert());
		press(UP);
		type("3");
		press(DOWN, FIRE);
		assertEquals("Recharge amount is above the limit of Rs. 1000", dismissAlert());
		// Two erases on the amount cut 5000 to 50, under the limit of 1000.
		press(UP, UP, UP, UP, UP, RIGHT_SOFT, RIGHT_SOFT);
		press(DOWN, DOWN, DOWN, DOWN, DOWN, FIRE);
		waitForScreen(OtpRechargeCanvas.class);
		// The OTP screen keeps the card number's last four digits.
		assertEquals("1111", RechargeResponseHandler.otpCardNumber);
		// the card data went in the requests' bodies: no server log holds it
		String log = requestLog();
		assertFalse(log, log.contains("4111111111111111") || log.contains("cvv"));
	}
}
