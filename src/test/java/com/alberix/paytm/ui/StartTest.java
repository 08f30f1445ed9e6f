/*
 * Covers a first start on a device the server has not seen. The device check answers userType New,
 * so home opens with no remembered mobile number.
 */
package com.alberix.paytm.ui;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.MobileNumberCanvas;
import unnamed.RechargeResponseHandler;

public class StartTest extends EmulatorTestBase {
	@BeforeClass
	public static void startApp() throws Exception {
		start();
	}

	@Test
	public void deviceCheckOfNewDeviceOpensEmptyHome() throws Exception {
		waitForScreen(MobileRechargeScreen.class);
		assertEquals("New", RechargeResponseHandler.customerType);
		assertEquals("", MobileNumberCanvas.getMobileNumber());
	}
}
