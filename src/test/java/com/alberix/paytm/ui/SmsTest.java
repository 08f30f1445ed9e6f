/*
 * From the OTP screen, confirming the SMS prompt texts the server's keyword and the card's last
 * four digits to its SMS number. An openCount back at 0 shows that every connection opened was
 * closed again.
 */
package com.alberix.paytm.ui;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class SmsTest extends EmulatorTestBase {
	@BeforeClass
	public static void startApp() throws Exception {
		reachOtpScreen();
	}

	@Test
	public void yesTextsKeywordAndCardToSmsNumber() throws Exception {
		press(FIRE, FIRE);
		assertEquals("[5676784 OTP 1111]", org.microemu.cldc.sms.Connection.SENT.toString());
		assertEquals(0, org.microemu.cldc.sms.Connection.openCount);
	}
}
