/*
 * Drives the DTH form through key presses: it submits with fields left empty to get each check's
 * message in turn, fills them, then walks the soft key menu items. Assertions read the screen
 * class's public statics directly, such as areaActive and keysEnabled.
 */
package com.alberix.paytm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class DthFormTest extends EmulatorTestBase {
	@BeforeClass
	public static void startApp() throws Exception {
		start();
	}

	@Test
	public void formIsCheckedAndMenuDoesWhatEachItemSays() throws Exception {
		MobileRechargeScreen home = skipAreaDialog();
		app.showDTHRechargeScreen();
		waitForScreen(RechargeCanvas3.class);
		press(DOWN, DOWN, DOWN, DOWN, FIRE);
		assertEquals("Please Select Operator!", waitForAlert());
		press(UP, UP, UP, UP, FIRE, DOWN, FIRE, DOWN, DOWN, DOWN, DOWN, FIRE);
		assertEquals("Subscriber Id should not be empty!", waitForAlert());
		press(UP, UP, UP);
		type("1234567890");
		press(DOWN);
		type("100");
		press(DOWN, DOWN, FIRE);
		assertEquals("Please Select Card!", waitForAlert());

		press(LEFT_SOFT, DOWN, DOWN, FIRE);
		assertTrue(RechargeCanvas3.areaActive);
		press(DOWN, DOWN, DOWN, FIRE);
		// keysEnabled back to true shows the area dialog has handed keys back to the form.
		assertTrue(RechargeCanvas3.keysEnabled);
		press(LEFT_SOFT, DOWN, FIRE);
		assertEquals("Version 1.0", dismissAlert());
		press(LEFT_SOFT, DOWN, FIRE, DOWN, FIRE);
		assertTrue(RechargeCanvas3.keysEnabled);
		assertEquals(app.dthRechargeScreen, current());
		press(LEFT_SOFT, DOWN, DOWN, FIRE);
		// Passes once the current screen is the home screen captured at the start.
		assertEquals(home, waitFor(() -> current() == home ? home : null));
	}
}
