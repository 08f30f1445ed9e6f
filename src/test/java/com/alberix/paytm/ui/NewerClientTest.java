/*
 * Exercises AppController directly against RechargeServer, with the MIDlet replaced by
 * RecordingUiApp, which queues each listener callback as its name followed by its values. A test
 * calls a controller method, then reply takes the next queued callback, checks its name and
 * returns its values, so calls and replies must stay in step. The queue, the MIDlet and the
 * controller are static and shared by every test on one server, so tests that leave users behind
 * each use their own mobile number.
 */
package com.alberix.paytm.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.Headless;

import com.alberix.ui.UiApp;

import unnamed.AppController;
import unnamed.ValidationException;

/** The newer client: AppController's calls, with UiApp as its listener, against the stand-in. */
public class NewerClientTest extends EmulatorTestBase {
	/**
	 * Callbacks wait here in arrival order; reply blocks on it for up to ten seconds.
	 */
	static final LinkedBlockingQueue<Object[]> replies = new LinkedBlockingQueue<>();
	/**
	 * Set by the RecordingUiApp constructor; volatile so the polling in startUiApp sees the write,
	 * whichever thread makes the MIDlet.
	 */
	static volatile UiApp midlet;
	/**
	 * The instance getInstance returns; every test calls through it.
	 */
	static final AppController controller = AppController.getInstance();

	/** UiApp that also records each callback: its name, then its values. */
	public static class RecordingUiApp extends UiApp {
		/**
		 * The emulator creates the MIDlet from its class name, so the public no-argument
		 * constructor is where the instance becomes known to the tests.
		 */
		public RecordingUiApp() {
			midlet = this;
		}

		/**
		 * Element 0 is the callback's name and the rest are its values, in parameter order unless
		 * an override keeps fewer.
		 */
		static void record(Object... reply) {
			replies.add(reply);
		}

		/**
		 * Each override lets UiApp handle the callback first and records it afterwards, so the
		 * app's own handling still runs during the tests.
		 */
		public void notifyException(ValidationException e) { super.notifyException(e); record("exception", e); }
		public void notifyRechargeCheckFeed(String s, String m) { super.notifyRechargeCheckFeed(s, m); record("recharge", s, m); }
		public void notifyLoginFeed(String s, String a, String b, String c, String d, String e, String f) {
			super.notifyLoginFeed(s, a, b, c, d, e, f);
			record("login", s, a, b, c, d, e, f);
		}
		public void notifyRegistrationFeed(String s, String a, String b, String c) {
			super.notifyRegistrationFeed(s, a, b, c);
			record("registration", s, a, b, c);
		}
		/**
		 * Only the status, balance and asked amount are kept, so reply("wallet") yields three
		 * values such as Success, 500, 250.
		 */
		public void notifyPaytmCash(String s, String a, long balance, long asked, String b, String c) {
			super.notifyPaytmCash(s, a, balance, asked, b, c);
			record("wallet", s, balance, asked);
		}
		/**
		 * The recorded names follow what the lists hold in the tests: the DC operator list is
		 * recorded as dth and the DTH amount list as datacard.
		 */
		public void notifyGetCircleList(String[] l) { super.notifyGetCircleList(l); record("circles", l); }
		public void notifyGetPostPaidDCOperList(String[] l) { super.notifyGetPostPaidDCOperList(l); record("dth", l); }
		public void notifyGetPostPaidMobileOperList(String[] l) { super.notifyGetPostPaidMobileOperList(l); record("mobile", l); }
		public void notifyGetDTHOperAmountList(String[] l) { super.notifyGetDTHOperAmountList(l); record("datacard", l); }
		public void notifyGetPromoCode(boolean valid, long discount, boolean instant, String id, String m) {
			super.notifyGetPromoCode(valid, discount, instant, id, m);
			record("promo", valid, discount, instant, id, m);
		}
		public void notifyGetRechargeThroughPaytmCashFeed(String s, String m) {
			super.notifyGetRechargeThroughPaytmCashFeed(s, m);
			record("walletRecharge", s, m);
		}
		public void notifyGetTransactionToken(String token, String order) {
			super.notifyGetTransactionToken(token, order);
			record("token", token, order);
		}
		public void notifyGetOrderStatusDetails(String a, String b, String c, String d, String e, String f, String g, String h) {
			super.notifyGetOrderStatusDetails(a, b, c, d, e, f, g, h);
			record("order", a, b, c, d, e, f, g, h);
		}
	}

	@BeforeClass
	public static void startUiApp() throws Exception {
		// startServer puts the server's address in api.base.url before the MIDlet starts.
		startServer();
		// The system class loader makes RecordingUiApp share its static fields with this test
		// class.
		Headless.main(new String[] { "--appclassloader", "system", RecordingUiApp.class.getName(), "--propertiesjad",
				"src/main/jad/rechargely.jad" });
		// Returns once the constructor has stored the instance.
		waitFor(() -> midlet);
	}

	/** The next callback, which must be the named one: its values. */
	static Object[] reply(String name) throws Exception {
		// poll returns null after ten seconds without a callback, and the assertion reports that
		// as no followed by the name.
		Object[] reply = replies.poll(10, TimeUnit.SECONDS);
		assertNotNull("no " + name, reply);
		assertEquals(name, reply[0]);
		// Drops the name: a recorded {login, Success, ...} comes back as {Success, ...}.
		return Arrays.copyOfRange(reply, 1, reply.length);
	}

	/** Registers the login and signs it in: the sign-in's values, session and customer id at 1 and 2. */
	static Object[] signUp(String login) throws Exception {
		// Registration must succeed first, or the sign-in below would be refused.
		controller.register(login, "secret1", "asha@mail.example");
		assertEquals("Success", reply("registration")[0]);
		controller.checkLogin(login, "secret1");
		return reply("login");
	}

	/**
	 * A first registration succeeds with a hexadecimal id. Registering the same number again fails
	 * whatever the password and email, with empty fields and the reason last.
	 */
	@Test
	public void registrationStoresUserOnce() throws Exception {
		controller.register("9810000001", "secret1", "asha@mail.example");
		Object[] first = reply("registration");
		assertEquals("Success", first[0]);
		assertTrue(((String) first[1]).matches("[0-9a-f]+"));
		controller.register("9810000001", "other1", "ravi@mail.example");
		assertArrayEquals(new Object[] { "Failure", "", "", "This mobile number is already registered." },
				reply("registration"));
	}

	/**
	 * signUp's password secret1 signs in; secret2 for the same number fails with Invalid Password
	 * at index 4 and every other value empty.
	 */
	@Test
	public void signInChecksRegisteredPassword() throws Exception {
		Object[] right = signUp("9810000002");
		assertEquals("Success", right[0]);
		assertEquals("asha", right[3]);
		assertEquals("Welcome back, asha.", right[6]);
		controller.checkLogin("9810000002", "secret2");
		assertArrayEquals(new Object[] { "Failure", "", "", "", "Invalid Password", "", "" },
				reply("login"));
	}

	/**
	 * Worked through: a new wallet holds 500 and 250 is asked. FIRST50 takes 50 off the 250, so
	 * 200 is paid and 300 remains. An order of 400 without a code is more than 300 and fails, and
	 * asking 0 then reads the 300 back.
	 */
	@Test
	public void walletPaysRechargeLessPromoDiscount() throws Exception {
		Object[] user = signUp("9810000003");
		controller.getPaytmCashDetails((String) user[2], 250, "mobileNumber", (String) user[1], "", "", "", "", "");
		assertArrayEquals(new Object[] { "Success", 500L, 250L }, reply("wallet"));
		controller.submitOrder((String) user[1], "9810012345", "250", "Airtel", "FIRST50", "Topup", "", "Delhi", "Mobile");
		assertArrayEquals(new Object[] { "Success", "Recharge of Rs. 250 for 9810012345 was successful. "
				+ "Rs. 200 paid from your wallet, Rs. 300 left." }, reply("walletRecharge"));
		controller.submitOrder((String) user[1], "9810012345", "400", "Airtel", "", "Topup", "", "Delhi", "Mobile");
		assertArrayEquals(new Object[] { "Failure", "Your wallet holds only Rs. 300." }, reply("walletRecharge"));
		controller.getPaytmCashDetails((String) user[2], 0, "mobileNumber", (String) user[1], "", "", "", "", "");
		assertArrayEquals(new Object[] { "Success", 300L, 0L }, reply("wallet"));
	}

	/**
	 * An empty number gets every mobile operator and a given number only its own. The circle list
	 * keeps Select first, and the rest is sorted before comparing so their order from the server
	 * does not matter.
	 */
	@Test
	public void operatorAndCircleListsComeFromServerLists() throws Exception {
		controller.getOperatorCircle("");
		assertArrayEquals(new String[] { "Airtel:10#10,50,100$prepaid@special", "Vodafone:20#20,100,200$postpaid@topupOnly",
				"BSNL:10#10,55$prepaid@topupOnly" }, (String[]) reply("mobile")[0]);
		controller.getOperatorCircle("9845012345");
		assertArrayEquals(new String[] { "Airtel" }, (String[]) reply("mobile")[0]);
		controller.getDthOperators();
		assertArrayEquals(new String[] { "Tata Sky:150#150,300$prepaid@special", "Dish TV:100#100,200,500$prepaid@topupOnly" },
				(String[]) reply("dth")[0]);
		controller.getDataCardOperators();
		assertArrayEquals(new String[] { "Tata Photon:100#100,250", "MTS MBlaze:150#150,450" }, (String[]) reply("datacard")[0]);
		controller.getCircleList();
		String[] circles = (String[]) reply("circles")[0];
		assertEquals("Select", circles[0]);
		Arrays.sort(circles, 1, circles.length);
		assertArrayEquals(new String[] { "Select", "Delhi", "Karnataka", "MP CG", "Maharashtra" }, circles);
	}

	/**
	 * The code is sent in lower case and comes back as FIRST50. On 250 it gives 50 off at once,
	 * while on 100 it is refused with no discount and the minimum of 200 in its message.
	 */
	@Test
	public void promoCodeGivesDiscountOnMatchingAmountOnly() throws Exception {
		controller.processPromoCode("first50", "9810012345", "", "Airtel", "Delhi", "Topup", "app", "250", "250", "0",
				"9810012345", "asha@mail.example");
		assertArrayEquals(new Object[] { true, 50L, true, "FIRST50", "Rs. 50 off your recharge." }, reply("promo"));
		controller.processPromoCode("first50", "9810012345", "", "Airtel", "Delhi", "Topup", "app", "100", "100", "0",
				"9810012345", "asha@mail.example");
		assertArrayEquals(new Object[] { false, 0L, false, "", "Valid on a recharge of Rs. 200 or more." }, reply("promo"));
	}

	/**
	 * The token is hexadecimal and the order id starts with ORD. The status then echoes the
	 * order's number, operator and amount with today's date, payment CHECK_LATER and recharge NA.
	 */
	@Test
	public void paymentTokenOrderStatusReadsBack() throws Exception {
		Object[] user = signUp("9810000004");
		controller.submitPayment(IMEI, (String) user[1], "CC", "150", "Mobile", "Topup", "9810012345", "Airtel", "", "Mobile");
		Object[] token = reply("token");
		assertTrue(((String) token[0]).matches("[0-9a-f]+"));
		assertTrue(((String) token[1]).startsWith("ORD"));
		controller.getOrderStatus((String) token[1], (String) token[0]);
		assertArrayEquals(new Object[] { token[1], "9810012345", "Airtel", "150", LocalDate.now().toString(), "CHECK_LATER",
				"NA", "Rs. 150 for 9810012345 waits for its payment." }, reply("order"));
	}

	/**
	 * Submits a card payment straight to the server for device C77 and takes the transaction id
	 * from the payTMTransactionId element of the reply.
	 */
	@Test
	public void otpRechargeChecksIssuedOtp() throws Exception {
		String submitted = post("/services/submitRechargeTransaction?imei=C77&msisdn=9876543210&rcv=50"
				+ "&operatorName=Airtel", "ccNo=4111111111111111&expDate=1230&cvv=123");
		String id = submitted.replaceAll(".*<payTMTransactionId>(.*)</payTMTransactionId>.*", "$1");
		// 000000 is not the issued OTP, so payment is declined; the OTP the server issued for the
		// id then completes the recharge.
		controller.doRecharge("C77", id, "000000");
		assertArrayEquals(new Object[] { "Payment Failure", "Invalid OTP. Payment declined." }, reply("recharge"));
		controller.doRecharge("C77", id, otpOf(id));
		assertArrayEquals(new Object[] { "Success", "Recharge of Rs. 50 for 9876543210 was successful. Transaction id "
				+ id + "." }, reply("recharge"));
	}

	/**
	 * An unknown token makes the order status request fail, and the failure reaches the listener
	 * as a ValidationException.
	 */
	@Test
	public void serverErrorReachesNotifyException() throws Exception {
		controller.getOrderStatus("ORD999", "unknown");
		assertTrue(reply("exception")[0] instanceof ValidationException);
	}
}
