package com.alberix.paytm.ui;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import unnamed.AppConstants;
import unnamed.AppController;
import unnamed.AppResources;
import unnamed.InputCanvas;
import unnamed.MaskedInputCanvas;
import unnamed.MobileNumberCanvas;
import unnamed.MobileNumberCanvas2;
import unnamed.PaytmService;
import unnamed.ProgressScreen;
import unnamed.PromoCodeInputCanvas;
import unnamed.RechargeDetails;
import unnamed.RechargeResponseHandler;
import unnamed.RecordStoreHelper;
import unnamed.ServerResponseHandler;
import unnamed.TxnLogDetails;
import unnamed.Validator;

/**
 * Entry point of the application.
 *
 */
public class Main extends MIDlet implements CommandListener
{
	private static Display display;

	private static Alert alertDialog;

	public static Main mainApp;

	private SplashCanvas splashScreen;

	/**
	 * Service controller
	 */
	public PaytmService controller = null;

	/**
	 * Processing Canvas
	 */
	public ProcessingCanvas processingScreen = null;

	/**
	 * Counters
	 */
	public int paintCount = 0, loadingProgress = 0;

	/**
	 * Forms
	 */
	public static Vector forms = new Vector();

	/**
	 * RD last txn details for save mobile screen
	 */
	public RechargeDetails saveMobileLastTxn = null;

	/**
	 * Transaction in progress, shared by the newer screens
	 */
	public static TxnLogDetails currentTransactionDetails = new TxnLogDetails();

	public static boolean isSignedIn = false;

	public static boolean upperSignedInPressed = false;

	public String lastOrderId = "";

	/**
	 * DeviceKey e.g IEMI No
	 */
	public static String IMEI = "";

	public static String deviceModel = "";

	public static String devicePlatform = "";

	public static String app_Version = "";

	public static String app_Vendor = "";

	/**
	 * Loading Screen Flag
	 */
	public static boolean loadingFlag = false;

	/**
	 * Response Flag
	 */
	public static boolean responseFlag = false;

	/**
	 * OK command of the update version dialog
	 */
	private Command okCommand;

	public MobileRechargeScreen mobileRechargeScreen;
	public RechargeCanvas3 dthRechargeScreen;
	public RechargeCanvas4 mobileRechargeNewCardScreen;
	public RechargeCanvas5 mobileRechargeSavedCardScreen;
	public RechargeCanvas2 dthRechargeNewCardScreen;
	public RechargeCanvas dthRechargeSavedCardScreen;
	
	public OtpRechargeCanvas otpRechargeScreen;
	public OtpDialogCanvas otpDialogScreen;
	public AreaScreen areaDialogScreen;

	public LoginCanvas loginPage;
	public RegistrationScreen registrationPage;
	public TermsCanvas termsAndCondition;
	public PromoCodeCanvas promoCodeInputPage;
	public PaymentSummaryCanvas allPaymentOptions;
	public PaymentSummaryCanvas2 fullPaytmCashPage;
	public CardPaymentCanvas creditCardPaymentPage;
	public OtpScreen otpRechargeScreenCommonMsg;
	public PaymentStatusCanvas orderStatus;

	/**
	 * Commands of the second update version dialog
	 */
	private Command confirmCommand;
	private Command cancelCommand;

	/**
	 * Text box of the "Text Input" menu item, its commands and the screen it returns to
	 */
	private TextBox textInputBox;
	private Command textOkCommand;
	private Command textCancelCommand;
	private Displayable textInputReturn;
	
	/**
	 * Default Constructor
	 */
	public Main() { }

	/**
	 * Application Starter
	 */
	@Override
	public void startApp()
	{
		if (display == null) {
			display = Display.getDisplay(this);
		}

		saveMobileLastTxn = new RechargeDetails();
		RechargeResponseHandler responseHandle = new RechargeResponseHandler(this);

		/* Create The Controller Instance */
		controller = PaytmService.getInstance();
		controller.setListener(responseHandle);
		// The newer screens' requests go through AppController, whose replies reach this handler.
		AppController.getInstance().initialize(new ServerResponseHandler(this));
		AppResources.mainApp = this;
		loadingFlag = true;
		this.app_Version = getAppProperty("MIDlet-Version");
		this.IMEI = getIMEIAddress();
		// A device id under 12 characters is treated as missing. A generated id is stored once
		// under uniqueIdKey and then reread, so later launches send the same id.
		if ((this.IMEI == null) || (this.IMEI.trim().equals("")) || (this.IMEI.trim().length() < 12)) {
			if ((RecordStoreHelper.readRecord(AppConstants.uniqueIdKey).equals("")) || (RecordStoreHelper.readRecord(AppConstants.uniqueIdKey) == null)) {
				RecordStoreHelper.saveRecord(AppConstants.uniqueIdKey, ("P" + Validator.currentTimestamp()));
			}
			this.IMEI = RecordStoreHelper.readRecord(AppConstants.uniqueIdKey);
		}

		this.devicePlatform = "java";
		this.app_Vendor = "Acmewallet";
		this.deviceModel = System.getProperty("microedition.platform");
		// Keeps only the text before the first "/", e.g. "Nokia6300/05.00" becomes "Nokia6300".
		String[] platform = Validator.splitTokens(this.deviceModel, "/");
		this.deviceModel = platform[0];

		/** Assign Main instance **/
		AppConstants.mainInstance = this;

		/**Create Blank Form **/
		new BlankScreen();

		/**Show Splash Screen**/
		showSplashScreen();

		// The request goes out once the splash is current, so that a quick failure's dialog is not
		// replaced by the splash.
		try {
			// The version is sent with a "version" prefix, e.g. "version1.0.2". A failure here is
			// only printed.
			controller.requestImeiCheck(this.IMEI, this.devicePlatform, this.deviceModel, "version"+this.app_Version, this.app_Vendor);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Reads the IMEI from the vendor specific system properties.
	 * @return the IMEI, or null or empty if none is found
	 */
	public static String getIMEIAddress() {
		//Get system details to get the IMEI address
		String IMEI = "";

		/* The IMEI values in various phones' system properties */
		String[] IMEI_PROPS = new String[] {
				"phone.imei",
				"com.nokia.imei",
				"com.nokia.mid.imei",
				"com.sonyericsson.imei",
				"com.samsung.imei",
				"IMEI",
				"com.motorola.IMEI",
				"com.siemens.IMEI",
				"com.lge.imei"
		};

		// The properties are tried in array order and the first non-blank value wins. If none is
		// set, the result is whatever the last lookup returned, which may be null.
		try {
			if (IMEI.trim().equals("")) {
				IMEI=System.getProperty(IMEI_PROPS[0]);
			}
			if (IMEI==null || IMEI.trim().equals("")) {
				IMEI=System.getProperty(IMEI_PROPS[1]);
			}
			if (IMEI==null || IMEI.trim().equals("")) {
				IMEI=System.getProperty(IMEI_PROPS[2]);
			}
			if (IMEI==null || IMEI.trim().equals("")) {
				IMEI=System.getProperty(IMEI_PROPS[3]);
			}
			if (IMEI==null || IMEI.trim().equals("")) {
				IMEI=System.getProperty(IMEI_PROPS[4]);
			}
			if (IMEI==null || IMEI.trim().equals("")) {
				IMEI=System.getProperty(IMEI_PROPS[5]);
			}
			if (IMEI==null || IMEI.trim().equals("")) {
				IMEI=System.getProperty(IMEI_PROPS[6]);
			}
			if (IMEI==null || IMEI.trim().equals("")) {
				IMEI=System.getProperty(IMEI_PROPS[7]);
			}
			if (IMEI==null || IMEI.trim().equals("")) {
				IMEI=System.getProperty(IMEI_PROPS[8]);
			}
		} catch(Exception e) {
			System.out.println("Exception in getting IMEI: "+e);
		}

		return IMEI;
	}

	public void showmaincanvas() {
		Display.getDisplay(this).setCurrent(mainApp.mobileRechargeScreen);
	}

	@Override
	public void pauseApp() { }

	@Override
	public void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}

	public static Display getDisplay() {
		return display;
	}

	/**
	 * Returns image object
	 * @param imagePath
	 * @return
	 */
	public static ImageItem getImage(String imagePath) {
		ImageItem imageItem = null;
		try {
			Image image=Image.createImage(imagePath);
			imageItem = new ImageItem(null, image,ImageItem.LAYOUT_EXPAND,"Acmewallet");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imageItem;
	}

	/**
	 * Get the header logo.
	 * @return
	 */
	public static ImageItem getLogo() {
		return(getImage("/res/header1.JPG"));
	}

	/**
	 * Stop The Midlet
	 */
	public static void stopApp() {
		Alert al = new Alert("Exiting...", "Closing application!!", null, AlertType.INFO);
		getDisplay().setCurrent(al);
		mainApp.notifyDestroyed();
	}

	/**
	 * Shows the alert dialog
	 * @param title
	 * @param messageString
	 * @param type
	 * @param form
	 */
	public static void showAlert(String title, String messageString, AlertType type, Form form) {
		// One Alert is shared by every call, so a second call replaces the text, type and title of
		// one still on screen.
		if (alertDialog == null) {
			alertDialog = new Alert("");
		}

		alertDialog.setString(messageString);
		alertDialog.setType(type);
		alertDialog.setTitle(title);
		// With a form, the display returns to that form when the 2000 ms timeout ends. Without
		// one, it returns to the screen shown before the alert.
		if (form != null) {
			display.setCurrent(alertDialog, form);
			alertDialog.setTimeout(2000);
		} else {
			display.setCurrent(alertDialog);
			alertDialog.setTimeout(2000);
		}
	}


	/**
	 * Start the progress bar processing.
	 *
	 * @param currentFrm
	 * 		The current {@link Form} object where the progress bar to be shown.
	 */

	public static synchronized void startProgressBar(Form currentFrm)
	{
		//Show the progress bar
		ProgressScreen.running = false;
		ProgressScreen progressBar = new ProgressScreen(currentFrm);
		progressBar.startProcessing();
	}

	/**
	 * Generic method for displaying alert
	 * @param message
	 */
	public void showDialog(String message) {
		System.gc();
		Runtime.getRuntime().gc();
		Alert alert = new Alert("");
		alert.setTimeout(2000);
		alert.setString(message);
		// Errors from setCurrent are swallowed, so a failed alert never reaches the caller.
		try {
			display.setCurrent(alert);
		} catch (Exception e) {

		}
	}

	/**
	 * Same as above but will not dismiss on its own
	 * @param message
	 */
	public void showForeverDialog(String message) {
		System.gc();
		Runtime.getRuntime().gc();
		Alert alert = new Alert("");
		alert.setTimeout(Alert.FOREVER);
		alert.setString(message);
		try {
			display.setCurrent(alert);
		} catch (Exception e) {

		}
	}

	/**
	 * Method for displaying alert for UpdateVersion
	 * @param message
	 */
	public void showDialogUpdateVer(String message) {
		System.gc();
		Runtime.getRuntime().gc();
		// A new Command is made on each call. commandAction matches by identity, so only the
		// command from the latest dialog is recognised.
		okCommand=new Command("OK", Command.OK, 1);	
		Alert alert = new Alert("");
		alert.setTimeout(Alert.FOREVER);
		alert.setString(message);
		alert.addCommand(okCommand);
		alert.setCommandListener(this);
		try {
			display.setCurrent(alert);
		} catch (Exception e) {

		}
	}

	public void commandAction(Command c, Displayable d) {
		if(c==okCommand) {
			// The stored circle value is used as the platformRequest URL. The MIDlet exits only
			// after the request is accepted, and on failure it stays open.
			String updateUrl = saveMobileLastTxn.getCircle().trim();
			try {
				platformRequest(updateUrl);
				notifyDestroyed();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if(c==confirmCommand) {
			String updateUrl = saveMobileLastTxn.getCircle().trim();
			try {
				platformRequest(updateUrl);
				notifyDestroyed();
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
			}
		} else if(c==cancelCommand) {
			// Cancel goes back to the mobile recharge screen, not to the screen shown before the
			// dialog.
			display.setCurrent(mobileRechargeScreen);
		} else if(c==textOkCommand) {
			// The typed text is appended to the focused field of the screen that opened the box.
			String typed = textInputBox.getString();
			if(textInputReturn == loginPage) {
				if(LoginCanvas.focusIndex == 0) {
					loginPage.mobileOrEmailField.setText(MobileNumberCanvas2.getCurrentText() + typed);
				} else {
					loginPage.passwordField.setText(MaskedInputCanvas.getText() + typed);
				}
				loginPage.refresh();
			} else if(textInputReturn == registrationPage) {
				if(RegistrationScreen.focusIndex == 0) {
					registrationPage.mobileField.setText(MobileNumberCanvas.getMobileNumber() + typed);
				} else if(RegistrationScreen.focusIndex == 1) {
					registrationPage.passwordField.setText(MaskedInputCanvas.getText() + typed);
				} else {
					registrationPage.emailField.setText(InputCanvas.getText() + typed);
				}
				registrationPage.refresh();
			} else if(textInputReturn == promoCodeInputPage) {
				promoCodeInputPage.textInput.setText(PromoCodeInputCanvas.getText() + typed);
				promoCodeInputPage.redraw();
			}
			display.setCurrent(textInputReturn);
		} else if(c==textCancelCommand) {
			display.setCurrent(textInputReturn);
		}
	}

	/**
	 * Native text box for the "Text Input" menu item: max is the room left in the field
	 * @param max
	 * @param title
	 */
	public void showTextInputField(int max, String title) {
		System.gc();
		Runtime.getRuntime().gc();
		textInputReturn = display.getCurrent();
		textOkCommand = new Command("OK", Command.OK, 1);
		textCancelCommand = new Command("Cancel", Command.CANCEL, 2);
		textInputBox = new TextBox(title, "", max, TextField.ANY);
		textInputBox.addCommand(textOkCommand);
		textInputBox.addCommand(textCancelCommand);
		textInputBox.setCommandListener(this);
		display.setCurrent(textInputBox);
	}

	/**
	 * Saves a value in the record store under the key
	 */
	public static void createDeviceIDRMS(String key, String value) {
		RecordStoreHelper.saveRecord(key, value);
	}

	/**
	 * Method for displaying alert for UpdateVersion
	 * @param message
	 */
	public void showDialogUpdateVer1(String message) {
		System.gc();
		Runtime.getRuntime().gc();
		// Both commands are replaced on each call, for the same identity match in commandAction.
		confirmCommand =new Command("OK", Command.OK, 1);	
		cancelCommand = new Command("Cancel", Command.CANCEL, 2);
		Alert alert = new Alert("");
		alert.setTimeout(Alert.FOREVER);
		alert.setString(message);
		alert.addCommand(confirmCommand);
		alert.addCommand(cancelCommand);
		alert.setCommandListener(this);
		try {
			display.setCurrent(alert);
		} catch (Exception e) {

		}
	}

	/**
	 * Returns the first form whose title matches exactly, case-sensitive, or null when none does.
	 */
	public static Form getForm(String title) {
		Form frm = null;
		for(int itr=0; itr < forms.size(); itr++) {
			Form ref = (Form) forms.elementAt(itr);
			if(ref.getTitle().equals(title)) {
				frm = ref;
				break;
			}
		}
		return frm;
	}

	/** Shows the SplashCanvas Screen **/
	public void showSplashScreen()
	{
		System.gc();
		Runtime.getRuntime().gc();

		splashScreen = new SplashCanvas(this);
		Display.getDisplay(this).setCurrent(splashScreen);
	}

	/** Shows the MobileRechargeScreen Screen **/
	public void showMobileRechargeScreen()
	{
		System.gc();
		Runtime.getRuntime().gc();
		System.out.println("get mobile no.: "+RecordStoreHelper.readRecord(AppConstants.mobileNumberKey));
		// Makes sure a record exists for the mobile number before the screen is built. A missing
		// value is added empty, and an existing one is saved back unchanged.
		if((RecordStoreHelper.readRecord(AppConstants.mobileNumberKey).equals("")) || (RecordStoreHelper.readRecord(AppConstants.mobileNumberKey) == null)) {
			RecordStoreHelper.addRecord(AppConstants.mobileNumberKey, "");
			RecordStoreHelper.saveRecord(AppConstants.mobileNumberKey, RecordStoreHelper.readRecord(AppConstants.mobileNumberKey));
		}  else {
			RecordStoreHelper.saveRecord(AppConstants.mobileNumberKey, RecordStoreHelper.readRecord(AppConstants.mobileNumberKey));
		}
		// The same is done for the amount record.
		if((RecordStoreHelper.readRecord(AppConstants.amountKey).equals("")) || (RecordStoreHelper.readRecord(AppConstants.amountKey) == null)) {
			RecordStoreHelper.addRecord(AppConstants.amountKey, "");
			RecordStoreHelper.saveRecord(AppConstants.amountKey, RecordStoreHelper.readRecord(AppConstants.amountKey));
		}  else {
			RecordStoreHelper.saveRecord(AppConstants.amountKey, RecordStoreHelper.readRecord(AppConstants.amountKey));
		}
		// Each screen is created on first use and then reused, so its fields keep their values
		// between visits.
		if(mobileRechargeScreen == null) {
			mobileRechargeScreen = new MobileRechargeScreen(this);
		}

		Display.getDisplay(this).setCurrent(mobileRechargeScreen);
	}

	/** Shows the MobileRechargeNewCardScreen Screen **/
	public void showMobileRechargeNewCardScreen()
	{
		System.gc();
		Runtime.getRuntime().gc();
		if(mobileRechargeNewCardScreen == null) {
			mobileRechargeNewCardScreen = new RechargeCanvas4(this);
		}

		Display.getDisplay(this).setCurrent(mobileRechargeNewCardScreen);
	}

	/** Shows the MobileRechargeSavedCardScreen Screen **/
	public void showMobileRechargeSavedCardScreen()
	{
		System.gc();
		Runtime.getRuntime().gc();
		if(mobileRechargeSavedCardScreen == null) {
			mobileRechargeSavedCardScreen = new RechargeCanvas5(this);
		}

		Display.getDisplay(this).setCurrent(mobileRechargeSavedCardScreen);
	}

	public void showAreaDialogScreen()
	{
		System.gc();
		Runtime.getRuntime().gc();

		if(areaDialogScreen == null) {
			areaDialogScreen = new AreaScreen(this);
		}
		Display.getDisplay(this).setCurrent(areaDialogScreen);
	}

	/** Shows the OTP Recharge Screen */
	public void showOTPRechargeScreen()
	{
		System.gc();
		Runtime.getRuntime().gc();

		if(otpRechargeScreen == null) {
			otpRechargeScreen = new OtpRechargeCanvas(this);
		}
		Display.getDisplay(this).setCurrent(otpRechargeScreen);
	}

	/** Shows the DTH Recharge Screen **/
	public void showDTHRechargeScreen()
	{
		System.gc();
		Runtime.getRuntime().gc();

		if(dthRechargeScreen == null) {
			dthRechargeScreen = new RechargeCanvas3(this);
		}
		Display.getDisplay(this).setCurrent(dthRechargeScreen);
	}

	/** Shows the DTHRechargeNewCard Screen **/
	public void showDTHRechargeNewCardScreen()
	{
		System.gc();
		Runtime.getRuntime().gc();
		if(dthRechargeNewCardScreen == null) {
			dthRechargeNewCardScreen = new RechargeCanvas2(this);
		}

		Display.getDisplay(this).setCurrent(dthRechargeNewCardScreen);
	}

	/** Shows the DTHRechargeSavedCard Screen **/
	public void showDTHRechargeSavedCardScreen()
	{
		System.gc();
		Runtime.getRuntime().gc();
		if(dthRechargeSavedCardScreen == null) {
			dthRechargeSavedCardScreen = new RechargeCanvas(this);
		}

		Display.getDisplay(this).setCurrent(dthRechargeSavedCardScreen);
	}

	/** Shows the Login Screen **/
	public void showLoginPage()
	{
		System.gc();
		Runtime.getRuntime().gc();
		if(loginPage == null) {
			loginPage = new LoginCanvas(this);
		}
		Display.getDisplay(this).setCurrent(loginPage);
	}

	/** Shows the Registration Screen **/
	public void showRegistrationPage()
	{
		System.gc();
		Runtime.getRuntime().gc();
		if(registrationPage == null) {
			registrationPage = new RegistrationScreen(this);
		}
		Display.getDisplay(this).setCurrent(registrationPage);
	}

	/** Shows the Terms and Conditions Screen **/
	public void showTermsAndConditionPage()
	{
		System.gc();
		Runtime.getRuntime().gc();
		if(termsAndCondition == null) {
			termsAndCondition = new TermsCanvas(this);
		}
		Display.getDisplay(this).setCurrent(termsAndCondition);
	}

	/** Shows the Promo Code Screen **/
	public void showPromoCodePage()
	{
		System.gc();
		Runtime.getRuntime().gc();
		if(promoCodeInputPage == null) {
			promoCodeInputPage = new PromoCodeCanvas(this);
		}
		Display.getDisplay(this).setCurrent(promoCodeInputPage);
	}

	/** Shows the All Payment Options Screen **/
	public void showUseAllPayOptionsPage()
	{
		System.gc();
		Runtime.getRuntime().gc();
		if(allPaymentOptions == null) {
			allPaymentOptions = new PaymentSummaryCanvas(this);
		}
		Display.getDisplay(this).setCurrent(allPaymentOptions);
	}

	/** Shows the Paytm Cash Only Screen **/
	public void showUseOnlyPaytmCashPage()
	{
		System.gc();
		Runtime.getRuntime().gc();
		if(fullPaytmCashPage == null) {
			fullPaytmCashPage = new PaymentSummaryCanvas2(this);
		}
		Display.getDisplay(this).setCurrent(fullPaytmCashPage);
	}

	/** Shows the Credit Card Payment Screen **/
	public void showCreditCardPaymentPage()
	{
		System.gc();
		Runtime.getRuntime().gc();
		if(creditCardPaymentPage == null) {
			creditCardPaymentPage = new CardPaymentCanvas(this);
		}
		Display.getDisplay(this).setCurrent(creditCardPaymentPage);
	}

	/** Shows the OTP Common Message Screen **/
	public void showOTPRechargeScreenCommonMsg()
	{
		System.gc();
		Runtime.getRuntime().gc();
		if(otpRechargeScreenCommonMsg == null) {
			otpRechargeScreenCommonMsg = new OtpScreen(this);
		}
		Display.getDisplay(this).setCurrent(otpRechargeScreenCommonMsg);
	}

	/** Shows the Order Status Screen **/
	public void showOrderStatusPage()
	{
		System.gc();
		Runtime.getRuntime().gc();
		if(orderStatus == null) {
			orderStatus = new PaymentStatusCanvas(this);
		}
		Display.getDisplay(this).setCurrent(orderStatus);
	}

	public Display getCurrDisp() {
		return Display.getDisplay(this);
	}

	public Displayable getCurrDisplayable() {
		return (getCurrDisp().getCurrent());
	}

	public void setCurrDisp(Displayable item) {
		getCurrDisp().setCurrent(item);
	}

	public void setCurrDisp(Alert alertDialog, Displayable item) {
		getCurrDisp().setCurrent(alertDialog, item);
	}

	public void setCurrItem(Item item) {
		getCurrDisp().setCurrentItem(item);
	}
}
