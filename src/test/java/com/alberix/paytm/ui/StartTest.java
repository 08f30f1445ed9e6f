package com.alberix.paytm.ui;

import org.junit.BeforeClass;
import org.junit.Test;

public class StartTest extends EmulatorTestBase {
	@BeforeClass
	public static void startApp() throws Exception {
		start();
	}

	@Test
	public void deviceCheckOpensHome() throws Exception {
		waitForScreen(MobileRechargeScreen.class);
	}
}
