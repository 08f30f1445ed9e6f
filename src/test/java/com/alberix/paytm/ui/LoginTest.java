/*
 * Signs in from the login page against a number registered on the server beforehand. An empty
 * login, an unregistered number and a wrong password are each refused, and with the right password
 * the transaction amount and the promo code flag decide which screen follows.
 */
package com.alberix.paytm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.MaskedInputCanvas;

public class LoginTest extends EmulatorTestBase {
	@BeforeClass
	public static void startApp() throws Exception {
		start();
		// Registers 9810000001 with password 1234, sent in the POST body.
		post("/auth/ws/KEY/user/9810000001/getfields&email=asha@mail.example", "pswd=1234");
	}

	@Test
	public void signInChecksFieldsAndServerThenWalletDecidesPage() throws Exception {
		skipAreaDialog();
		app.showLoginPage();
		waitForScreen(LoginCanvas.class);
		press(DOWN, DOWN, FIRE);
		assertEquals("Please enter a valid Email address/Mobile number!", waitForAlert());
		press(UP, UP);
		type("9810000002");
		press(DOWN, LEFT_SOFT, DOWN, FIRE);
		// The editor's 123 with a trailing space, plus the keypad's 4, reads back as 1234 in the
		// masked field.
		waitForScreen(TextBox.class).setString("123 ");
		command("OK");
		type("4");
		assertEquals("1234", MaskedInputCanvas.getText());
		press(DOWN, FIRE);
		assertEquals("User is not registered!....., Please signup first", waitForAlert());
		waitForScreen(RegistrationScreen.class);
		press(LEFT_SOFT, DOWN, FIRE);
		waitForScreen(LoginCanvas.class);
		// Erasing the last digit and typing 1 turns 9810000002 into the registered 9810000001.
		press(UP, UP, RIGHT_SOFT);
		type("1");
		press(DOWN);
		type("9999");
		press(DOWN, FIRE);
		assertEquals("Login Failed!..... Invalid Password", waitForAlert());
		// Amounts of 600 and then 100 lead to different summary screens after the same sign-in.
		Main.currentTransactionDetails.setTransactionAmount(600);
		press(UP);
		type("1234");
		press(DOWN, FIRE);
		waitForScreen(PaymentSummaryCanvas.class);
		Main.currentTransactionDetails.setTransactionAmount(100);
		app.showLoginPage();
		waitForScreen(LoginCanvas.class);
		press(FIRE);
		waitForScreen(PaymentSummaryCanvas2.class);
		// With a promo code applied, sign-in goes to the promo code page instead.
		MobileRechargeScreen.promoCodeApplied = true;
		app.showLoginPage();
		waitForScreen(LoginCanvas.class);
		press(FIRE);
		waitForScreen(PromoCodeCanvas.class);
		// the passwords went in the requests' bodies: no server log holds them
		assertFalse(requestLog(), requestLog().contains("pswd"));
	}
}
