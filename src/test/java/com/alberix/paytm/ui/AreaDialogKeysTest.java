package com.alberix.paytm.ui;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.MobileNumberCanvas;

/** The area dialog on a screen of its own: each key that moves the focus shows it moved. */
public class AreaDialogKeysTest extends EmulatorTestBase {
	@BeforeClass
	public static void startApp() throws Exception {
		start();
	}

	@Test
	public void digitsStayOutOfTheNumberOnceFocusLeavesIt() throws Exception {
		skipAreaDialog();
		app.showAreaDialogScreen();
		waitForScreen(AreaScreen.class);
		type("98");
		press(DOWN);
		type("7");
		assertEquals("98", MobileNumberCanvas.getMobileNumber());
	}
}
