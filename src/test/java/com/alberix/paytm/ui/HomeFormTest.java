/*
 * Presses Go on the home with the fields wrong one after another and checks that each press stops
 * at the first bad field with its own alert.
 */
package com.alberix.paytm.ui;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class HomeFormTest extends EmulatorTestBase {
	@BeforeClass
	public static void startApp() throws Exception {
		start();
	}

	@Test
	public void goChecksEachFieldInTurn() throws Exception {
		skipAreaDialog();
		press(DOWN, DOWN, DOWN, DOWN, FIRE);
		assertEquals("Please enter a valid 10-digit mobile number!", waitForAlert());
		press(UP, UP, UP, UP);
		type("1234567890");
		press(DOWN, DOWN, DOWN, DOWN, FIRE);
		// Ten digits alone are not enough: the app refuses 1234567890 as a number.
		assertEquals("Mobile Number is invalid", waitForAlert());
		press(UP, UP, UP, UP);
		// Ten erases clear the ten digits typed before.
		for (int i = 0; i < 10; i++) {
			press(RIGHT_SOFT);
		}
		type("9876543210");
		press(DOWN, DOWN, DOWN, DOWN, FIRE);
		assertEquals("Please Select Operator!", waitForAlert());
		press(UP, UP, UP, FIRE, DOWN, FIRE, DOWN, DOWN, DOWN, FIRE);
		assertEquals("Please enter a valid recharge amount!", waitForAlert());
		press(UP, UP);
		type("5a");
		press(DOWN, DOWN, FIRE);
		assertEquals("Amount should be numeric only.", waitForAlert());
		// RIGHT_SOFT erases the a, and typing 0 turns 5 into 50, so only the card remains
		// unchosen.
		press(UP, UP, RIGHT_SOFT);
		type("0");
		press(DOWN, DOWN, FIRE);
		assertEquals("Please Select Card!", waitForAlert());
	}
}
