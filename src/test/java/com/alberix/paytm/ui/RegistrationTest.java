/*
 * Opens the terms from the registration page and comes back. It then registers a number the server
 * already holds, which is refused, and a new one, which signs in and shows the wallet summary.
 */
package com.alberix.paytm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.BeforeClass;
import org.junit.Test;

public class RegistrationTest extends EmulatorTestBase {
	@BeforeClass
	public static void startApp() throws Exception {
		start();
		// 9810000005 is registered beforehand so that the first attempt clashes.
		post("/auth/ws/KEY/user/9810000005/getfields&email=ravi@mail.example", "pswd=4321");
	}

	@Test
	public void termsAndBackThenRegisteredNumberRefusedNewOneSignedIn() throws Exception {
		skipAreaDialog();
		app.showRegistrationPage();
		waitForScreen(RegistrationScreen.class);
		press(DOWN, DOWN, DOWN, DOWN, FIRE);
		waitForScreen(TermsCanvas.class);
		press(RIGHT_SOFT, DOWN, FIRE);
		press(LEFT_SOFT, DOWN, DOWN, FIRE);
		waitForScreen(RegistrationScreen.class);
		press(UP, UP, UP, UP);
		type("9810000005");
		press(DOWN);
		type("1234");
		press(DOWN);
		type("asha@mail.example");
		press(DOWN, FIRE);
		assertEquals("Registration Failed! This mobile number is already registered.", waitForAlert());
		// Erasing the last digit and typing 6 turns the number into the unregistered 9810000006.
		press(RIGHT_SOFT);
		type("6");
		press(DOWN);
		type("1234");
		press(DOWN);
		type("asha@mail.example");
		press(DOWN, FIRE);
		waitForScreen(PaymentSummaryCanvas2.class);
		// A new user's wallet holds 500.
		assertEquals(500, Main.currentTransactionDetails.getPaytmCashAmount());
		assertFalse(requestLog(), requestLog().contains("pswd")); // the passwords went in the bodies
	}
}
