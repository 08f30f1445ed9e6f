/*
 * Starts the MIDlet with no server listening and expects the connection failure alert.
 */
package com.alberix.paytm.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NoServerTest extends EmulatorTestBase {
	@Test
	public void noAnswerShowsConnectionDialog() throws Exception {
		// freePort closes its socket before returning, so nothing answers on that port.
		System.setProperty("api.base.url", "http://localhost:" + freePort());
		startMidlet();
		assertEquals("We are unable to connect to Paytm server. Please try after sometime.",
				waitForScreen(javax.microedition.lcdui.Alert.class).getString());
	}
}
