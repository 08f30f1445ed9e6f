package com.alberix.paytm.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The device check's error paths; each starts the MIDlet in a JVM of its own (see the pom). */
public class DeviceCheckErrorTest extends EmulatorTestBase {
	@Test
	public void refusedDeviceIsTold() throws Exception {
		startServer();
		System.setProperty("phone.imei", "35693803-5643809");
		startMidlet();
		assertEquals("IMEI number is not valid!", waitForAlert());
	}
}
