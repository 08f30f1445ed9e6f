package com.alberix.paytm.ui;

import org.json.JSONObject;

import unnamed.AppController;
import unnamed.TxnLogDetails;

/** Starts signed in: the session a sign-in gives, held as the login page's reply holds it. */
abstract class SignedInTestBase extends EmulatorTestBase {
	static final String NUMBER = "9810012345";

	/**
	 * Starts the app, registers a user at the stand-in and holds its session, with a recharge of
	 * the amount for NUMBER; then asks for the wallet as the sign-in reply does, which opens a payment page.
	 */
	static void startSignedIn(long amount) throws Exception {
		start();
		skipAreaDialog();
		JSONObject user = new JSONObject(post("/auth/ws/KEY/user/9810000001/getfields&email=asha@mail.example", "pswd=secret1"));
		TxnLogDetails txn = Main.currentTransactionDetails;
		Main.isSignedIn = true;
		txn.setSessionId(user.getString("sessionID"));
		txn.setCustomerId(user.getString("customer_registrationID"));
		txn.setMobileNumber(NUMBER);
		txn.setTransactionAmount(amount);
		AppController.getInstance().getPaytmCashDetails(txn.getCustomerId(), amount, "mobileNumber", txn.getSessionId(), "", "Topup", "", "", "");
	}

	/** The stand-in's wallet balance of the signed-in user. */
	static String wallet() throws Exception {
		return new JSONObject(get("/getPaytmCashDetails.html?customerID=" + Main.currentTransactionDetails.getCustomerId()
				+ "&sessionID=" + Main.currentTransactionDetails.getSessionId())).getJSONObject("0").getString("PaytmcashBalance");
	}
}
