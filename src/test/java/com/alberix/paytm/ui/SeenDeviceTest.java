/*
 * Checks a device the server has seen before. Home opens filled from that device's last successful
 * recharge, with its number, operator and amount. The saved card appears masked to its last four
 * digits as the third payment option.
 */
package com.alberix.paytm.ui;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.CustomDropDown;
import unnamed.MobileNumberCanvas;
import unnamed.PaymentOptionScreen;
import unnamed.RechargeAmountField;

public class SeenDeviceTest extends EmulatorTestBase {
	@BeforeClass
	public static void startApp() throws Exception {
		startSeenDevice();
	}

	@Test
	public void homeOffersLastRechargeAndSavedCard() throws Exception {
		waitForScreen(MobileRechargeScreen.class);
		assertEquals("9876543210", MobileNumberCanvas.getMobileNumber());
		assertEquals("Vodafone", CustomDropDown.options[CustomDropDown.selectedOption].trim());
		assertEquals("50", RechargeAmountField.getText());
		assertEquals("xxxx-xxxx-xxxx-1111", PaymentOptionScreen.options[2]);
	}
}
