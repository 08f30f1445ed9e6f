package com.alberix.paytm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.BeforeClass;
import org.junit.Test;

/** The card page checks its fields and submits the card; the OTP screen sends the OTP and shows the reply. */
public class CardOtpTest extends SignedInTestBase {
	@BeforeClass
	public static void startApp() throws Exception {
		startSignedIn(50);
		waitForScreen(PaymentSummaryCanvas2.class);
	}

	@Test
	public void cardSubmitOpensOtpWhichConfirmsRecharge() throws Exception {
		app.showCreditCardPaymentPage();
		waitForScreen(CardPaymentCanvas.class);
		enterCard("4111111111111112", "1230", "123");
		assertEquals("Please enter a valid 16-digit card number!", waitForAlert());
		press(UP, UP, UP, RIGHT_SOFT);
		type("1");
		press(DOWN, DOWN, DOWN, FIRE);
		waitForScreen(OtpScreen.class);
		type("000000");
		press(DOWN, FIRE);
		assertEquals("Invalid OTP. Payment declined.", dismissAlert());
		waitForScreen(CardPaymentCanvas.class);
		press(FIRE);
		waitForScreen(OtpScreen.class);
		press(UP);
		type(otpOf("TXN2"));
		press(DOWN, FIRE);
		assertEquals("SUCCESS: Recharge of Rs. 50 for " + NUMBER + " was successful. Transaction id TXN2.", dismissAlert());
		waitForScreen(MobileRechargeScreen.class);

		// Refused: the reason is shown and the card page submits again.
		Main.currentTransactionDetails.setTransactionAmount(2000);
		app.showCreditCardPaymentPage();
		press(FIRE);
		assertEquals("Recharge amount is above the limit of Rs. 1000", dismissAlert());
		Main.currentTransactionDetails.setTransactionAmount(50);
		waitForScreen(CardPaymentCanvas.class);
		press(FIRE);
		waitForScreen(OtpScreen.class);
		// the card data went in the requests' bodies: no server log holds it
		String log = requestLog();
		assertFalse(log, log.contains("4111111111111111") || log.contains("cvv"));
	}
}
