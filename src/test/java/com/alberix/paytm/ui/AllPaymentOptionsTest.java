/*
 * Checks the full-payment-page path: text the app hands to the host is captured into a queue, the
 * test waits up to ten seconds for the URL, pulls out its hex token, and asks the test server for
 * the status of the order number the app saved in the record store, expecting it to wait for
 * payment.
 */
package com.alberix.paytm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;

import unnamed.RecordStoreHelper;

public class AllPaymentOptionsTest extends SignedInTestBase {
	/** What the host is asked to open, as its platformRequest reports it. */
	static final LinkedBlockingQueue<String> opened = new LinkedBlockingQueue<>();

	@BeforeClass
	public static void startApp() throws Exception {
		// The listener is registered before the app starts, so no message sent during start-up is
		// lost.
		Message.addListener((level, title, text, thrown) -> opened.add(text));
		startSignedIn(800);
		waitForScreen(PaymentSummaryCanvas.class);
	}

	@Test
	public void tokenStoresOrderOpensPaymentPageAndEnds() throws Exception {
		app.showUseAllPayOptionsPage();
		waitForScreen(PaymentSummaryCanvas.class);
		press(FIRE);
		String url = opened.poll(10, TimeUnit.SECONDS);
		// The URL must carry a token of lowercase hex digits followed by further parameters.
		assertTrue(url, url.matches(".* https://api\\.cashly\\.example/process_pg\\.html\\?token=[0-9a-f]+&.*"));
		waitFor(() -> MIDletBridge.getCurrentMIDlet() != app);
		String order = RecordStoreHelper.readRecord("ORDER");
		// Keeps only the hex token, which the status query then passes as its session.
		String token = url.replaceAll(".*token=([0-9a-f]+)&.*", "$1");
		assertEquals("Rs. 800 for " + NUMBER + " waits for its payment.",
				new JSONObject(get("/getOrderStatus.html?orderno=" + order + "&session=" + token)).getString("userMessage"));
	}
}
