package com.alberix.paytm.ui;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.device.ui.CommandUI;
import org.microemu.app.Headless;

import unnamed.AppConstants;

/**
 * Starts the stand-in server (stubs/RechargeServer) and the MIDlet under MicroEmulator's headless
 * host in this JVM, and sends keys to the display as a phone's keypad does.
 */
abstract class EmulatorTestBase {
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

	static Main app;

	static final String IMEI = "356938035643809";
	static String server;

	/** Starts the server with the given options, then the MIDlet pointed at it. */
	static void start(String... serverOptions) throws Exception {
		startServer(serverOptions);
		startMidlet();
	}

	static void startServer(String... options) throws Exception {
		String[] args = new String[options.length + 1];
		args[0] = String.valueOf(freePort());
		System.arraycopy(options, 0, args, 1, options.length);
		Class.forName("RechargeServer").getMethod("main", String[].class).invoke(null, (Object) args);
		server = "http://localhost:" + args[0];
		System.setProperty("api.base.url", server);
	}

	static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	static void startMidlet() throws Exception {
		Headless.main(new String[] { "--appclassloader", "system", Main.class.getName(), "--propertiesjad",
				"src/main/jad/rechargely.jad" });
		app = waitFor(() -> AppConstants.mainInstance);
	}

	/** Polls until the value is there (non-null and not false), for at most ten seconds. */
	static <T> T waitFor(Callable<T> value) throws Exception {
		for (int i = 0; i < 100; i++) {
			T t = value.call();
			if (t != null && !Boolean.FALSE.equals(t)) {
				return t;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("timed out");
	}

	/** Sends a request to the stand-in server and returns its answer. */
	static String get(String pathAndQuery) throws Exception {
		try (InputStream in = new URL(server + pathAndQuery).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	/** Sends form data to the stand-in server in the body of a POST and returns its answer. */
	static String post(String path, String form) throws Exception {
		URLConnection connection = new URL(server + path).openConnection();
		connection.setDoOutput(true);
		connection.getOutputStream().write(form.getBytes("UTF-8"));
		try (InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	/** The request lines the stand-in received, as a server's log keeps them. */
	static String requestLog() throws Exception {
		Field lines = Class.forName("RechargeServer").getDeclaredField("requestLines");
		lines.setAccessible(true);
		return lines.get(null).toString();
	}

	/** The OTP the stand-in issued for a transaction, as its SMS would bring it to the user. */
	static String otpOf(String transactionId) throws Exception {
		Field pending = Class.forName("RechargeServer").getDeclaredField("pending");
		pending.setAccessible(true);
		Object txn = ((Map<?, ?>) pending.get(null)).get(transactionId);
		Method otp = txn.getClass().getDeclaredMethod("otp");
		otp.setAccessible(true);
		return (String) otp.invoke(txn);
	}

	/** Makes a whole recharge for the device IMEI through the stand-in, so that it has seen it. */
	static void rechargeBefore() throws Exception {
		get("/services/imeiCheck?imei=" + IMEI + "&appVersion=version1.0.0");
		post("/services/submitRechargeTransaction?imei=" + IMEI + "&msisdn=9876543210&rcv=50&operatorName=Vodafone",
				"ccNo=4111111111111111&expDate=1230&cvv=123");
		get("/services/doRecharge?imei=" + IMEI + "&paytmId=TXN1&otp=" + otpOf("TXN1"));
	}

	/** Starts the MIDlet on a device the stand-in has seen make a recharge. */
	static void startSeenDevice() throws Exception {
		startServer();
		rechargeBefore();
		System.setProperty("phone.imei", IMEI);
		startMidlet();
	}

	static Displayable current() {
		return Main.getDisplay().getCurrent();
	}

	/** Waits until the display shows an instance of the class. */
	static <T> T waitForScreen(Class<T> type) throws Exception {
		return type.cast(waitFor(() -> type.isInstance(current()) ? current() : null));
	}

	/** Waits for an alert on the display, then for it to time out, and returns its text. */
	static String waitForAlert() throws Exception {
		String text = waitForScreen(Alert.class).getString();
		waitFor(() -> !(current() instanceof Alert));
		return text;
	}

	/** Waits for the home, then leaves the first run's area dialog by its Skip button. */
	static MobileRechargeScreen skipAreaDialog() throws Exception {
		MobileRechargeScreen home = waitForScreen(MobileRechargeScreen.class);
		press(DOWN, DOWN, DOWN, FIRE);
		return home;
	}

	/** Presses and releases each key on the current screen. */
	static void press(int... keys) throws Exception {
		for (int key : keys) {
			MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(key);
			MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(key);
		}
		Thread.sleep(200);
	}

	/** Chooses the command of the current screen that has this label, as its soft key does. */
	static void command(String label) throws Exception {
		DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
		for (Object ui : display.getCurrentUI().getCommandsUI()) {
			Command command = ((CommandUI) ui).getCommand();
			if (command.getLabel().equals(label)) {
				display.commandAction(command, display.getCurrent());
				Thread.sleep(200);
				return;
			}
		}
		throw new AssertionError("no command " + label);
	}

	/** Waits for a dialog that stays until dismissed, dismisses it, and returns its text. */
	static String dismissAlert() throws Exception {
		Alert alert = waitForScreen(Alert.class);
		MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction(Alert.DISMISS_COMMAND, alert);
		Thread.sleep(200);
		return alert.getString();
	}

	/** Fills the home: the number, the first operator and the amount; ends on "Pay using". */
	static void fillHome(String number, String amount) throws Exception {
		type(number);
		press(DOWN, FIRE, DOWN, FIRE, DOWN);
		type(amount);
		press(DOWN);
	}

	/** Opens "Pay using" and chooses an option: 1 is a new card, 2 the first saved card. */
	static void payUsing(int option) throws Exception {
		press(FIRE);
		for (int i = 0; i < option; i++) {
			press(DOWN);
		}
		press(FIRE);
	}

	/** From the new card form: card number, expiry and CVV, then the button. */
	static void payByNewCard(String number, String expiry, String cvv) throws Exception {
		waitForScreen(RechargeCanvas4.class);
		enterCard(number, expiry, cvv);
	}

	/** On a card form: card number, expiry and CVV, then the button. */
	static void enterCard(String number, String expiry, String cvv) throws Exception {
		type(number);
		press(DOWN);
		type(expiry);
		press(DOWN);
		type(cvv);
		press(DOWN, FIRE);
	}

	/** Starts on a new device and recharges Rs. 50 with a new card up to the OTP screen. */
	static OtpRechargeCanvas reachOtpScreen() throws Exception {
		start();
		skipAreaDialog();
		fillHome("9876543210", "50");
		payUsing(1);
		payByNewCard("4111111111111111", "1230", "123");
		return waitForScreen(OtpRechargeCanvas.class);
	}

	/** On the OTP screen: the OTP field, then the button. */
	static void enterOtp(String otp) throws Exception {
		press(DOWN);
		type(otp);
		press(DOWN, FIRE);
	}

	/** Types digits on the keypad. */
	static void type(String digits) throws Exception {
		for (char c : digits.toCharArray()) {
			press(c);
		}
	}
}
