package com.alberix.paytm.ui;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

/** The card page scrolls on a short screen and comes back to where it starts. */
public class CardPageScrollTest extends SignedInTestBase {
	@BeforeClass
	public static void startApp() throws Exception {
		startSignedIn(50);
		waitForScreen(PaymentSummaryCanvas2.class);
	}

	/** Where the page's fields sit now; 73 is where it starts. */
	static int fieldsY() throws Exception {
		java.lang.reflect.Field y = CardPaymentCanvas.class.getDeclaredField("fieldY");
		y.setAccessible(true);
		return y.getInt(null);
	}

	@Test
	public void upBringsFieldsBackAndANewPageStartsAtTheTop() throws Exception {
		app.showCreditCardPaymentPage();
		waitForScreen(CardPaymentCanvas.class);
		press(DOWN, DOWN, DOWN, UP, UP);
		assertEquals(73, fieldsY());
		press(DOWN, UP);
		assertEquals(73, fieldsY());

		press(UP);
		enterCard("4111111111111111", "1230", "123");
		OtpScreen otp = waitForScreen(OtpScreen.class);
		press(LEFT_SOFT, DOWN, FIRE);
		waitFor(() -> current() instanceof CardPaymentCanvas && current() != otp);
		assertEquals(73, fieldsY());
	}
}
