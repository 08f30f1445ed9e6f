/*
 * Checks the area dialog shown on first run: an empty number and then a missing area are each
 * refused, and once both are given the home becomes active and keys stop going to the dialog.
 */
package com.alberix.paytm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class FirstRunTest extends EmulatorTestBase {
	@BeforeClass
	public static void startApp() throws Exception {
		start();
	}

	@Test
	public void areaDialogChecksItsFieldsAndHandsKeysBack() throws Exception {
		waitForScreen(MobileRechargeScreen.class);
		assertFalse(MobileRechargeScreen.mainScreenActive);
		press(DOWN, DOWN, FIRE);
		assertEquals("Please enter a valid 10-digit mobile number!", waitForAlert());
		press(UP, UP);
		type("9876543210");
		press(DOWN, DOWN, FIRE);
		assertEquals("Please Select Area!", waitForAlert());
		// UP returns to the area choice, which is opened, given an entry and submitted.
		press(UP, FIRE, DOWN, FIRE, DOWN, FIRE);
		assertTrue(MobileRechargeScreen.mainScreenActive);
		assertFalse(MobileRechargeScreen.keyAreaFlag);
	}
}
