package com.alberix.paytm.ui;

import java.net.ServerSocket;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import unnamed.AppConstants;

/**
 * Starts the stand-in server (stubs/RechargeServer) and the MIDlet under MicroEmulator's headless
 * host in this JVM, and sends keys to the display as a phone's keypad does.
 */
abstract class EmulatorTestBase {
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

	static Main app;

	/** Starts the server with the given options, then the MIDlet pointed at it. */
	static void start(String... serverOptions) throws Exception {
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		String[] args = new String[serverOptions.length + 1];
		args[0] = String.valueOf(port);
		System.arraycopy(serverOptions, 0, args, 1, serverOptions.length);
		Class.forName("RechargeServer").getMethod("main", String[].class).invoke(null, (Object) args);
		System.setProperty("api.base.url", "http://localhost:" + port);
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

	static Displayable current() {
		return Main.getDisplay().getCurrent();
	}

	/** Waits until the display shows an instance of the class. */
	static <T> T waitForScreen(Class<T> type) throws Exception {
		return type.cast(waitFor(() -> type.isInstance(current()) ? current() : null));
	}

	/** Waits for an alert on the display and returns its text. */
	static String waitForAlert() throws Exception {
		return waitForScreen(Alert.class).getString();
	}

	/** Presses and releases each key on the current screen. */
	static void press(int... keys) throws Exception {
		for (int key : keys) {
			MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(key);
			MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(key);
		}
		Thread.sleep(200);
	}

	/** Types digits on the keypad. */
	static void type(String digits) throws Exception {
		for (char c : digits.toCharArray()) {
			press(c);
		}
	}
}
