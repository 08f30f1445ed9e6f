/*
 * Builds an order straight through the server's sign-in and payment pages, pulling the session,
 * token and order id out of the JSON replies with regular expressions. It then asks the controller
 * for the order's status while the status page is open.
 */
package com.alberix.paytm.ui;

import static org.junit.Assert.assertArrayEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.AppController;
import unnamed.RecordStoreHelper;
import unnamed.TxnLogDetails;

/** The status of the order stored under "ORDER" is read back and shown on the status page. */
public class OrderStatusTest extends EmulatorTestBase {
	@BeforeClass
	public static void startApp() throws Exception {
		start();
	}

	@Test
	public void storedOrderStatusIsReadBackAndShown() throws Exception {
		skipAreaDialog();
		// The session id is the value of sessionID in the sign-in reply.
		String session = post("/auth/ws/KEY/user/9810000005/getfields&email=asha@mail.example", "pswd=secret1")
				.replaceAll(".*\"sessionID\":\"([^\"]*)\".*", "$1");
		String order = get("/pgprocess.html?sessionID=" + session + "&rechargeAmount=150&mobileNumber=9810012345&Operator=Airtel");
		String token = order.replaceAll(".*\"token\":\"([^\"]*)\".*", "$1");
		// Stored as the payment's token reply stores it before the browser opens.
		Main.createDeviceIDRMS("ORDER", order.replaceAll(".*\"ORDER_ID\":\"([^\"]*)\".*", "$1"));
		app.showOrderStatusPage();
		waitForScreen(PaymentStatusCanvas.class);
		// The order id is read back from the record store, so the request uses what was just
		// stored.
		AppController.getInstance().getOrderStatus(RecordStoreHelper.readRecord("ORDER"), token);
		// The record turns to 0 once the status reply has been handled, which marks when the
		// details can be read.
		waitFor(() -> "0".equals(RecordStoreHelper.readRecord("ORDER")));
		TxnLogDetails shown = Main.currentTransactionDetails;
		// ORD1 because this is the first order on a fresh server; the payment stays CHECK_LATER
		// and the recharge NA.
		assertArrayEquals(new String[] { "ORD1", "9810012345", "150", "CHECK_LATER", "NA" }, new String[] { shown.getOrderNumber(),
				shown.getOrderMobileNumber(), shown.getRechargeAmount(), shown.getPaymentStatus(), shown.getRechargeStatus() });
		// FIRE on the status page returns to the home.
		press(FIRE);
		waitForScreen(MobileRechargeScreen.class);
	}
}
