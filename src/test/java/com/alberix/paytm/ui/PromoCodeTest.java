/*
 * From a signed-in wallet summary for Rs. 250, applies a promo code the server refuses and then
 * FIRST50. It then pays the recharge from the wallet with the discount taken off.
 */
package com.alberix.paytm.ui;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.PromoCodeInputCanvas;

public class PromoCodeTest extends SignedInTestBase {
	@BeforeClass
	public static void startApp() throws Exception {
		startSignedIn(250);
		waitForScreen(PaymentSummaryCanvas2.class);
	}

	@Test
	public void invalidCodeStaysValidCodeTakesDiscountOffWalletPayment() throws Exception {
		app.showPromoCodePage();
		waitForScreen(PromoCodeCanvas.class);
		press(LEFT_SOFT, DOWN, DOWN, FIRE);
		// The editor's SAVE9 with a trailing space, plus the keypad's 9, reads back as SAVE99.
		waitForScreen(TextBox.class).setString("SAVE9 ");
		command("OK");
		type("9");
		assertEquals("SAVE99", PromoCodeInputCanvas.getText());
		press(DOWN, FIRE);
		assertEquals("Invalid or expired promocode applied", waitForAlert());
		waitForScreen(PromoCodeCanvas.class);
		press(UP);
		// Six erases clear the six characters of SAVE99.
		for (int i = 0; i < 6; i++) {
			press(RIGHT_SOFT);
		}
		type("FIRST50");
		press(DOWN, FIRE);
		assertEquals("Rs. 50 off your recharge.", waitForAlert());
		waitForScreen(PaymentSummaryCanvas2.class);
		// Rs. 50 off 250 leaves 200 to pay from the wallet, which then holds 300.
		press(FIRE);
		assertEquals("SUCCESS: Recharge of Rs. 250 for " + NUMBER + " was successful. Rs. 200 paid from your wallet, "
				+ "Rs. 300 left.", dismissAlert());
	}
}
