package com.alberix.paytm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.ServerResponseHandler;

/** The card page checks its fields; the OTP screen sends the OTP and shows the reply. */
public class CardOtpTest extends EmulatorTestBase {
	@BeforeClass
	public static void startApp() throws Exception {
		start();
	}

	@Test
	public void cardFieldsCheckedThenOtpConfirmsRecharge() throws Exception {
		skipAreaDialog();
		app.showCreditCardPaymentPage();
		waitForScreen(CardPaymentCanvas.class);
		type("4111111111111112");
		press(DOWN);
		type("1330");
		press(DOWN);
		type("123");
		press(DOWN, FIRE);
		assertEquals("Please enter a valid 16-digit card number!", waitForAlert());
		press(UP, UP, UP, RIGHT_SOFT);
		type("1");
		press(DOWN, DOWN, DOWN, FIRE);
		assertEquals("Please enter a valid Month. Month should not be greater than 12.", waitForAlert());
		press(UP, UP, RIGHT_SOFT, RIGHT_SOFT, RIGHT_SOFT);
		type("230");
		press(DOWN, DOWN, FIRE);
		assertTrue(CardPaymentCanvas.loadingDialogShown);

		// What the card's submit reply leaves: a pending transaction of the signed-in customer.
		String id = get("/services/submitRechargeTransaction?imei=C1&msisdn=9876543210&rcv=50"
				+ "&operatorName=Airtel&ccNo=4111111111111111&expDate=1230&cvv=123")
				.replaceAll(".*<payTMTransactionId>(.*)</payTMTransactionId>.*", "$1");
		Main.currentTransactionDetails.setCustomerId("C1");
		ServerResponseHandler.paymentAmount = id;
		ServerResponseHandler.defaultMsg = "Send OTP 1111 to 5676784.";
		app.showOTPRechargeScreenCommonMsg();
		waitForScreen(OtpScreen.class);
		type("000000");
		press(DOWN, FIRE);
		assertEquals("Invalid OTP. Payment declined.", dismissAlert());
		waitForScreen(CardPaymentCanvas.class);
		app.showOTPRechargeScreenCommonMsg();
		press(UP);
		type(otpOf(id));
		press(DOWN, FIRE);
		assertEquals("SUCCESS: Recharge of Rs. 50 for 9876543210 was successful. Transaction id " + id + ".", dismissAlert());
		waitForScreen(MobileRechargeScreen.class);
	}
}
