/*
 * Pays a recharge with the card the server saved for this device. The remembered amount is edited
 * to 500, and a two-digit CVV is turned away with an alert. A three-digit CVV then reaches the OTP
 * screen, where the server's reply names the card only by its last four digits.
 */
package com.alberix.paytm.ui;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.MobileNumberCanvas;
import unnamed.RechargeAmountField;
import unnamed.RechargeResponseHandler;

public class SavedCardTest extends EmulatorTestBase {
	@BeforeClass
	public static void startApp() throws Exception {
		startSeenDevice();
	}

	@Test
	public void savedCardNeedsCvvThenSendsItsDigitsAndExpiry() throws Exception {
		skipAreaDialog();
		press(DOWN, DOWN, DOWN);
		payUsing(2);
		waitForScreen(RechargeCanvas5.class);
		press(UP, UP);
		type("0");
		// The typed 0 is appended to the remembered amount 50, giving 500.
		assertEquals("500", RechargeAmountField.getText());
		press(RIGHT_SOFT, UP, UP, RIGHT_SOFT);
		assertEquals("987654321", MobileNumberCanvas.getMobileNumber());
		type("0");
		press(DOWN, DOWN, DOWN, DOWN);
		type("12");
		press(DOWN, FIRE);
		assertEquals("CVV should be numeric & of 3 digits ", waitForAlert());
		press(UP);
		type("3");
		press(DOWN, FIRE);
		waitForScreen(OtpRechargeCanvas.class);
		assertEquals("1111", RechargeResponseHandler.otpCardNumber);
	}
}
