/*
 * Signed in with a recharge of 250 for NUMBER, pays it from the wallet with no promo code, so the
 * full 250 is charged. The server takes it from a new user's 500 and the app shows the server's
 * message as a success alert. The balance then reads 250.
 */
package com.alberix.paytm.ui;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class WalletPaymentTest extends SignedInTestBase {
	@BeforeClass
	public static void startApp() throws Exception {
		startSignedIn(250);
		waitForScreen(PaymentSummaryCanvas2.class);
	}

	@Test
	public void payFromWalletRechargesAndHomeShowsMessage() throws Exception {
		app.showUseOnlyPaytmCashPage();
		waitForScreen(PaymentSummaryCanvas2.class);
		press(FIRE);
		assertEquals("SUCCESS: Recharge of Rs. 250 for " + NUMBER + " was successful. Rs. 250 paid from your wallet, "
				+ "Rs. 250 left.", dismissAlert());
		waitForScreen(MobileRechargeScreen.class);
		assertEquals("250", wallet());
	}
}
