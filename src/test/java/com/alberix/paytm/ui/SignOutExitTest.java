/*
 * Registers a user at the server, then signs in through the login page and walks the wallet page's
 * menu. Declining exit returns to that page with its keys live. Signing out returns home with the
 * session cleared, and exit from the login page ends the MIDlet.
 */
package com.alberix.paytm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class SignOutExitTest extends EmulatorTestBase {
	@BeforeClass
	public static void startApp() throws Exception {
		start();
		// Registration goes to the server directly, so the login below finds the number already
		// known.
		post("/auth/ws/KEY/user/9810000007/getfields&email=asha@mail.example", "pswd=1234");
	}

	@Test
	public void exitNoReturnsSignOutEndsSessionExitYesEnds() throws Exception {
		skipAreaDialog();
		app.showLoginPage();
		waitForScreen(LoginCanvas.class);
		type("9810000007");
		press(DOWN);
		type("1234");
		press(DOWN, FIRE);
		waitForScreen(PaymentSummaryCanvas2.class);
		press(RIGHT_SOFT, DOWN, FIRE);
		assertTrue(PaymentSummaryCanvas2.keysEnabled);
		assertEquals(app.fullPaytmCashPage, current());
		press(UP, FIRE);
		waitForScreen(MobileRechargeScreen.class);
		assertFalse(Main.isSignedIn);
		assertEquals("", Main.currentTransactionDetails.getSessionId());
		app.showLoginPage();
		waitForScreen(LoginCanvas.class);
		press(RIGHT_SOFT, FIRE);
		waitFor(() -> MIDletBridge.getCurrentMIDlet() != app);
	}
}
