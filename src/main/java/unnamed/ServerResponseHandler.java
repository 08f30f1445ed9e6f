/*
 * Receives each server reply through FeedListener callbacks and turns it into screen changes. Each
 * callback reads a status or data, updates static flags on the canvas classes and the transaction
 * details in Main, and then tells the Main midlet which page to show or refresh and which dialog
 * to raise. Most callbacks first clear busy and pending flags, so a waiting screen accepts input
 * again whatever the outcome. The latest status, the OTP values and the recharge message are kept
 * in statics shared by all callbacks. Operator and amount lists are written into AppResources
 * arrays, with a "Select" entry placed ahead of the text cut from before each entry's first colon.
 */
package unnamed;

import com.alberix.paytm.ui.CardPaymentCanvas;
import com.alberix.paytm.ui.LoginCanvas;
import com.alberix.paytm.ui.Main;
import com.alberix.paytm.ui.MobileRechargeScreen;
import com.alberix.paytm.ui.OtpRechargeCanvas;
import com.alberix.paytm.ui.OtpScreen;
import com.alberix.paytm.ui.PaymentSummaryCanvas;
import com.alberix.paytm.ui.PaymentSummaryCanvas2;
import com.alberix.paytm.ui.PromoCodeCanvas;
import com.alberix.paytm.ui.RegistrationScreen;
import com.alberix.paytm.ui.WaitCanvas;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;

/**
 * One instance is bound to the midlet passed in, and all display changes go through that midlet.
 * The status and OTP values are static, so any second instance would share and overwrite them.
 */
public final class ServerResponseHandler implements FeedListener {
    private Main midlet = null;
    /**
     * Set true only by the exception callback and never cleared in this class, so after one
     * connection failure it stays true for any reader.
     */
    public static boolean networkError = false;
 
    /**
     * Each status-based callback overwrites this before branching, so it always holds the status
     * of whichever reply arrived last.
     */
    private static String responseStatus = "";    
	/**
	 * These three are filled only for an "Existing" user on a successful device check. Otherwise
	 * they keep their previous or empty values.
	 */
	private static String lastMobileNumber = "";    
	private static String lastOperatorName = "";   
	private static String amountText = "";
	/**
	 * Parallel arrays copied from the device-check card vectors. They stay null until that
	 * callback runs for an existing user.
	 */
	private static String[] cardNumbers, cardExpiries;
	 
	public ServerResponseHandler(Main midlet) {
		this.midlet = midlet;
    }
	
	/**
	 * Only the first screen in this chain whose active flag is set has its pending flags reset and
	 * is refreshed, so the order decides which screen recovers when several flags are on. The
	 * offline dialog is shown in every case, even when no flag matches.
	 */
	public final void notifyException(ValidationException e) {
		System.out.println(" IN notifyException......................");	
		// These are set outside the chain, so they are reset whether or not any screen flag
		// matches.
		WaitCanvas.busy = false;
		networkError = true;
		if(OtpRechargeCanvas.freshNavigation) {
			OtpRechargeCanvas.awaitingResponse = false;
			OtpRechargeCanvas.waitFirstFrame = true;
			midlet.otpRechargeScreen.refresh();
		} else if(OtpScreen.initialized) {
			OtpScreen.waitScreenFirstFrame = true;
			OtpScreen.otpPending = false;
			midlet.otpRechargeScreenCommonMsg.refresh();
		} else if(CardPaymentCanvas.ready) {
			CardPaymentCanvas.loadingDialogShown = false;
			CardPaymentCanvas.firstLoad = true;
			midlet.creditCardPaymentPage.refresh();
		} else if(PaymentSummaryCanvas.showMenuFlag) {
			PaymentSummaryCanvas.cardPaymentPending = false;
			PaymentSummaryCanvas.canRender =true;
			midlet.allPaymentOptions.refresh();
		} else if(PaymentSummaryCanvas2.promoFlowActive) {
			PaymentSummaryCanvas2.paymentInProgress = false;
			PaymentSummaryCanvas2.cashPayPending = true;
			midlet.fullPaytmCashPage.refresh();
		} else if(PromoCodeCanvas.cashFlowActive) {
			PromoCodeCanvas.promoSubmitted = false;
			PromoCodeCanvas.firstPromoPass = true;
			midlet.promoCodeInputPage.redraw();
		}  else if(MobileRechargeScreen.active) {
			MobileRechargeScreen.rechargeInProgress = false;
			MobileRechargeScreen.firstRunPending = true;
			midlet.mobileRechargeScreen.refresh();
		} else if(LoginCanvas.ready) {
			LoginCanvas.processing = false;
			LoginCanvas.showWaitOnce = true;
			midlet.loginPage.refresh();
		} else if(RegistrationScreen.fieldsEnabled) {
			RegistrationScreen.submitting = false;
			RegistrationScreen.showOverlay = true;
			midlet.registrationPage.refresh();
		}
		midlet.showForeverDialog("Oops! Looks like your phone is not connected to the internet. Please switch on your GPRS/WiFi and try again.");
	}
	 	
	/**
	 * Only a "Success" or an empty status reaches the login page at the end. "Failure" and any
	 * other status return early. A "New" user stores nothing. An "Existing" user has the mobile
	 * number, operator name and amount saved, and both card vectors are copied into arrays sized from them,
	 * so an empty vector gives an empty array.
	 */
	public final void notifyIMEICheckFeed(String _status,String _userType,String _mobileNumber,String _operatorName,String _amount,Vector _cardNumber,Vector _cardExpiry,String _upgrade,String _newAppVersion,String _installUrl) {
		responseStatus = _status;

		// The status compare is exact after trimming. " Success " matches, but "success" falls
		// through to the last branch and returns without showing any page.
		if(responseStatus.trim().equals("Success"))  {	 
			if(_userType.trim().equals("New")) {
			} else if(_userType.trim().equals("Existing")) {			
				lastMobileNumber = _mobileNumber.trim();
				lastOperatorName = _operatorName.trim();
				amountText = _amount.trim();
				if(amountText.length()!=0){
					float total = Float.parseFloat(amountText);
					int tot = (int)total;
				}
	     	 // An Existing reply must carry both vectors non-null, even when it has no cards,
	     	 // because their sizes are read here.
	     	 System.out.println("_cardNumber.size().."+_cardNumber.size());
		 	cardNumbers = new String[_cardNumber.size()];
		    _cardNumber.copyInto(cardNumbers);
		    cardExpiries = new String[_cardExpiry.size()];
		    _cardExpiry.copyInto(cardExpiries);
		    midlet.saveMobileLastTxn.setCircle(_installUrl);
		}
	 	 
			// The upgrade check sits outside the user-type test, so any successful reply, New or
			// Existing, can raise the "1" or "2" dialog before the login page is shown.
			if(_upgrade.trim().equals("1"))  { 
				midlet.showDialogUpdateVer("Application current version is now unsupported, please update your app!");
			} else if(_upgrade.trim().equals("2"))  { 
				midlet.showDialogUpdateVer1("Application current version upgraded some new features, please update you app!");
			}			  
			// Success leaves Main.loadingFlag untouched, unlike the Failure and empty-status
			// branches, which clear it.
			Main.responseFlag = true;
		} else if(responseStatus.trim().equals("Failure")) {		
			Main.loadingFlag=false;
			midlet.showDialog("IMEI number is not valid!");				
			return;
		} else{
			if(responseStatus.trim().equals("") || responseStatus.trim() == null)  {		
				Main.loadingFlag=false;
				Main.responseFlag = true;
				if(_upgrade.trim().equals("1"))  { 
					midlet.showDialogUpdateVer("Application current version is now unsupported, please update your app!");
				} else if(_upgrade.trim().equals("2"))  { 
					midlet.showDialogUpdateVer1("Application current version upgraded some new features, please update you app!");
				}
				
			} else {
				return;
			}
			 
		 
			}
		 	midlet.showLoginPage();
		
		
	}
	
	/**
	 * Handles the reply to a card payment submit. Success stores the OTP details in the public
	 * statics and picks the OTP screen from the default message; any other status returns to the
	 * card page.
	 */
	public final void notifySubmitRechargeCheckFeed(String _status, String _bankName, String _cardNumber, String _transactionId, String _smsNumber, String _smsKeyword, String _otpValidity, String _defaultMsg){
		responseStatus = _status;
		if(responseStatus.trim().equals("Success")){
			// These statics are overwritten only on Success, so a failed reply leaves the previous
			// reply's values in place.
			otpBankName = _bankName; otpCardNumber = _cardNumber; otpTransactionId = _transactionId; otpSmsNumber = _smsNumber;
			otpSmsKeyword = _smsKeyword; otpValidity = _otpValidity; defaultMsg = _defaultMsg;
			CardPaymentCanvas.loadingDialogShown = false;
			WaitCanvas.busy = false;
			WaitCanvas.busy =false;
			System.out.println("defaultMsg=>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>"+defaultMsg);
			// A blank message, such as "   " trimmed to length 0, selects the plain OTP entry
			// screen. Any text selects the common-message variant, whose first-frame flag is set
			// before it is shown.
			if(defaultMsg.trim().length() == 0){
				System.out.println("in length  = 0, defaultMsg=>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>"+defaultMsg);
				OtpRechargeCanvas.waitFirstFrame = true;
				midlet.showOTPRechargeScreen();
				midlet.otpRechargeScreen.refresh();	
			} else{	
				System.out.println("in length  != 0, defaultMsg=>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>"+defaultMsg);
				OtpScreen.waitScreenFirstFrame = true;
				midlet.showOTPRechargeScreenCommonMsg();
				midlet.otpRechargeScreenCommonMsg.refresh();
			}
		} else {
			CardPaymentCanvas.loadingDialogShown = false;
			CardPaymentCanvas.firstLoad = true;
			WaitCanvas.busy = false;
			// The card page is refreshed only when it is ready, but the dialog always appears. It
			// joins status and message with no separator, so "Failure" and "Card blocked" show as
			// "FailureCard blocked".
			if(CardPaymentCanvas.ready) midlet.creditCardPaymentPage.refresh();
			midlet.showForeverDialog(responseStatus+_defaultMsg);
		}
	}
	public final void notifyRechargeCheckFeed(String _status, String _rechargeMessage) {
		System.out.println("in notifyRechargeCheckFeed" + _status+" -  "+_rechargeMessage);
		responseStatus = _status;
		rechargeMessage = _rechargeMessage;
		// All busy flags are cleared before branching, so every outcome, including an unknown
		// status, releases the waiting screens.
		OtpRechargeCanvas.awaitingResponse = false;
		MobileRechargeScreen.rechargeInProgress  = false;
		CardPaymentCanvas.loadingDialogShown = false;
		WaitCanvas.busy = false;
		if(responseStatus.trim().equals("Success")){
			// On Success the recharge screen is dropped and rebuilt. The failure branches reshow
			// it without dropping it first.
			if(MobileRechargeScreen.active) {
			midlet.mobileRechargeScreen = null;
			midlet.showMobileRechargeScreen();
			midlet.mobileRechargeScreen.refresh();
			}
			midlet.showForeverDialog("SUCCESS: "+rechargeMessage);
		} else if(responseStatus.trim().equals("Recharge Failure")) {
			if(MobileRechargeScreen.active) {
			midlet.showMobileRechargeScreen();
			midlet.mobileRechargeScreen.refresh();
			}
			midlet.showForeverDialog(rechargeMessage);
		} else if(responseStatus.trim().equals("Failure")) {
			System.out.println("in failure" + _status+" -  "+_rechargeMessage);
			if(MobileRechargeScreen.active) {
				midlet.showMobileRechargeScreen();		
				midlet.mobileRechargeScreen.refresh();
			}
			midlet.showForeverDialog(rechargeMessage);
		} else if(responseStatus.trim().equals("Payment Failure")) {
			// A payment failure does not depend on the recharge screen flag. It empties the shared
			// payment input field, resets its cursor and sends the user back to card entry.
			OtpScreen.waitScreenFirstFrame = true;
			OtpScreen.otpPending = false;
			PaymentInputField.text = ""; PaymentInputField.cursorPos = 0;
			CardPaymentCanvas.firstLoad = true;
			midlet.showCreditCardPaymentPage();
			midlet.creditCardPaymentPage.refresh();
			midlet.showForeverDialog(rechargeMessage);
		} else {
			// Any status not listed above, including an empty one, shows the timeout text and
			// ignores the server message.
			System.out.println("in last else" + _status+" -  "+_rechargeMessage);
			if(MobileRechargeScreen.active) {
				midlet.showMobileRechargeScreen();		
				midlet.mobileRechargeScreen.refresh();	 
			}
			midlet.showForeverDialog("Aarrrgh! It's taking too long to connect to Cashly server. Please try after sometime."); 
		}
	}
	
	public final void notifyLoginFeed(String _status,String _sessionId, String _customerId, String _nickName, String _reason, String _type,String _message) {
		responseStatus = _status;
		// The ids are stored before the status is checked, so even a failed login overwrites the
		// ones in the current transaction details.
		Main.currentTransactionDetails.setSessionId(_sessionId);
		Main.currentTransactionDetails.setCustomerId(_customerId);
		if(responseStatus.trim().equalsIgnoreCase("Success")){ 
			// Only type "0" may sign in. Any other type is sent back to a rebuilt login page with
			// the reseller message.
			if(_type.trim().equalsIgnoreCase("0")){				
				Main.responseFlag = true;
				Main.isSignedIn = true;
				// The sign-in marker and both ids are passed to Main.createDeviceIDRMS under the
				// keys Sign, Sid and Cid.
				Main.createDeviceIDRMS("Sign", "1");
				Main.createDeviceIDRMS("Sid", _sessionId);
				Main.createDeviceIDRMS("Cid", _customerId);
				// Without the upper sign-in press, the flow continues straight into a cash-details
				// request for a Topup, whose reply arrives in the cash callback below. With it,
				// the user lands on a fresh recharge screen.
				if(!Main.upperSignedInPressed) {
					Main.upperSignedInPressed = false;
					AppController.getInstance().getPaytmCashDetails(Main.currentTransactionDetails.getCustomerId(),Main.currentTransactionDetails.getTransactionAmount(),"mobileNumber", Main.currentTransactionDetails.getSessionId(),Main.currentTransactionDetails.getPayerName(),"Topup",Main.currentTransactionDetails.getPaymentMode(),"","");
				} else{
					midlet.mobileRechargeScreen = null;
					midlet.showMobileRechargeScreen();
					midlet.mobileRechargeScreen.refresh();
				}
			} else {
				midlet.loginPage = null;
				midlet.showLoginPage();
				midlet.loginPage.refresh();
				midlet.showForeverDialog("User of type reseller is not allowed to login via mobile. Please login via cashly.example website.");
			}
		} else if(responseStatus.trim().equalsIgnoreCase("failure"))  {			
			// The reason is matched case-insensitively against two fixed texts. An unknown-user
			// reason leads to registration, and every other reason leads back to login.
			if(_reason.equalsIgnoreCase("Invalid Password")) {
				midlet.loginPage = null;
				midlet.showLoginPage();
				midlet.loginPage.refresh();
				midlet.showDialog("Login Failed!..... " + _reason);
			} else if(_reason.equalsIgnoreCase("error username does not exists")) {
				Main.responseFlag = true;				
				midlet.registrationPage = null;
				midlet.showRegistrationPage();
				midlet.registrationPage.refresh();
				midlet.showDialog("User is not registered!....., Please signup first");
			} else {
				midlet.loginPage = null;
				midlet.showLoginPage();
				midlet.loginPage.refresh();
				midlet.showDialog("Login Failed..............");
			}			
		}
  }
	
	/**
	 * Unlike login, the ids are stored only on Success.
	 */
	public final void notifyRegistrationFeed(String _status,String _sessionId, String _customerId, String _errorMessage) {
	responseStatus = _status;
	// These flags are cleared first, so the registration screen is released whatever the status.
	RegistrationScreen.submitting = false;
	WaitCanvas.busy = false;
	if(responseStatus.trim().equals("Success")) {			
			Main.currentTransactionDetails.setSessionId(_sessionId);
			Main.currentTransactionDetails.setCustomerId(_customerId);
			Main.responseFlag = true;		
			Main.isSignedIn = true;
			Main.createDeviceIDRMS("Sign", "1");
			Main.createDeviceIDRMS("Sid", _sessionId);
			Main.createDeviceIDRMS("Cid", _customerId);
			if(!Main.upperSignedInPressed)	{
				Main.upperSignedInPressed = false;
				AppController.getInstance().getPaytmCashDetails(Main.currentTransactionDetails.getCustomerId(),Main.currentTransactionDetails.getTransactionAmount(),"mobileNumber", Main.currentTransactionDetails.getSessionId(),Main.currentTransactionDetails.getPayerName(),"Topup",Main.currentTransactionDetails.getPaymentMode(),"","");
			} else{
				midlet.showMobileRechargeScreen();
				midlet.mobileRechargeScreen.refresh();
			}
	} else if(responseStatus.trim().equalsIgnoreCase("failure")) {		
			Main.loadingFlag = false;
			Main.responseFlag = true;
			midlet.registrationPage = null;
			midlet.showRegistrationPage();
			midlet.registrationPage.refresh();
			midlet.showDialog("Registration Failed! " + _errorMessage);
	} else {
			Main.loadingFlag = false;
			Main.responseFlag = true;
			midlet.registrationPage = null;
			midlet.showRegistrationPage();
			midlet.registrationPage.refresh();
			midlet.showDialog("Registration Failed! ");
	}
  }
	
	/**
	 * Reached after login or registration start a cash lookup. The mobile number, nick name and
	 * reason are only logged.
	 */
	public final void notifyPaytmCash( String _status, String _mobileNumber, long _paytmCashamount, long _transationAmount, String _nickName, String _reason) {
		// Every busy or pending flag that a payment screen may have set is cleared, because this
		// reply can follow several different flows.
		WaitCanvas.busy = false;
		LoginCanvas.processing = false;
		MobileRechargeScreen.rechargeInProgress = false;
		PromoCodeCanvas.promoSubmitted = false; 
		PaymentSummaryCanvas.cardPaymentPending = false; 
		PaymentSummaryCanvas2.paymentInProgress = false;
		
		String statusValue = _status;
		Main.currentTransactionDetails.setPaytmCashAmount(_paytmCashamount);
		Main.currentTransactionDetails.setTransactionAmount(_transationAmount);
		// The amounts are stored before recalculateTotals, so the totals are computed from this
		// reply.
		Main.currentTransactionDetails.recalculateTotals();
		System.out.println("notifyPaytmCash : >>>>>>> status = "+statusValue+", mobileNumber = "+_mobileNumber+", paytmCashamount = "+_paytmCashamount+", transationAmount = "+_transationAmount+", nickName = "+_nickName+", reason = "+_reason);
		long actual = _transationAmount;
		// A postpaid recharge on the active recharge screen is compared with 10 added. An amount
		// of 200 against a balance of 205 becomes 210, which is above the balance, so the
		// all-options page is chosen.
		if(MobileRechargeScreen.active && MobileRechargeScreen.isPostpaid) actual += 10;
		
		// The checks run in order: not signed in wins over everything, then a pending promo code,
		// then whether a successful reply's balance covers the amount. Equal values count as
		// covered, so 200 against a balance of 200 opens the cash-only page.
		if(!Main.isSignedIn){
			midlet.showLoginPage();
		} else if (MobileRechargeScreen.promoCodeApplied){
			PromoCodeCanvas.cashFlowActive = true;
			midlet.promoCodeInputPage = null;
			midlet.showPromoCodePage();
			midlet.promoCodeInputPage.redraw();
		} else if ( statusValue.trim().equals("Success")  && actual <= _paytmCashamount){
			Main.responseFlag = true;
			midlet.showUseOnlyPaytmCashPage();	
			midlet.fullPaytmCashPage.refresh();  
		} else {
			Main.loadingFlag = false;
			Main.responseFlag = true;
			midlet.showUseAllPayOptionsPage();	
			midlet.allPaymentOptions.refresh();
		}
	}
	
	public final void notifyGetDTHOperators(String[] _operators) {
		// The array is stored as given. The amount-list callback later replaces this same
		// subtitles array.
		AppResources.subtitles = _operators;
	}
	
	public final void notifyGetDataCardOperators(String[] _dataCardOperators) {
		// Shares hints with the postpaid data-card list, so whichever of the two replies arrives
		// last decides its content.
		AppResources.hints = _dataCardOperators;
	}
	
	public final void notifyGetDTHOperAmountList(String[] _amountList) {
		// Each entry must contain a colon, because the label is the text before the first one. For
		// example, "Gold:299" gives "Gold", while an entry with no colon makes substring throw.
		// The full entry at index i matches label i+1, since position 0 holds "Select".
		AppResources.errors = _amountList;
		AppResources.subtitles = new String[AppResources.errors.length+1];
		AppResources.subtitles[0] = "Select";
		for(int i = 0;i < AppResources.errors.length; i++) {
			AppResources.subtitles[i+1] = AppResources.errors[i].substring(0,AppResources.errors[i].indexOf(":"));
		}
	}
	
	public final void notifyGetCircleList(String[] _circleList) {		
		// Only logs each circle name. Nothing is stored.
		String[] _circle = _circleList;		
		for (int i = 0; i < _circle.length; i++) {
			System.out.println("CircleName"+i+">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>"+_circle[i]);			
		}		
	}

	public final void notifyGetPostPaidDCOperList(String[] _operators) {
		// Same layout as the amount list: full entries go in optionNames, and hints gets "Select"
		// followed by the text before each first colon.
		AppResources.optionNames = _operators;
		AppResources.hints = new String[AppResources.optionNames.length + 1];		
		AppResources.hints[0] = "Select";
		for (int i = 0; i < AppResources.optionNames.length; i++) {
			AppResources.hints[i + 1] = AppResources.optionNames[i].substring(
					0, AppResources.optionNames[i].indexOf(":"));
		}
	}

	public final void notifyGetPostPaidMobileOperList(String[] _operators) {
		// A one-element reply replaces just the first title and keeps the rest, so titles {Select,
		// A, B} with reply {Z} become {Z, A, B}. When titles is still null, the reply becomes the
		// whole array.
		if (_operators.length == 1) {
			if (AppResources.titles == null) {
				AppResources.titles = _operators;
			} else {
				String[] _cl = new String[AppResources.titles.length - 1];
				for (int i = 0; i < AppResources.titles.length - 1; i++) {
					_cl[i] = AppResources.titles[i + 1];
				}
				AppResources.titles = new String[_cl.length + 1];
				AppResources.titles[0] = _operators[0];
				for (int i = 0; i < _cl.length; i++) {
					AppResources.titles[i + 1] = _cl[i];
				}
			}
		} else {
			// A longer reply rebuilds titles from scratch, with "Select" first and then the text
			// before each colon. The full entries are kept in optionValues.
			AppResources.optionValues = _operators;
			AppResources.titles = new String[AppResources.optionValues.length + 1];
			AppResources.titles[0] = "Select";
			for (int i = 0; i < AppResources.optionValues.length; i++) {
				AppResources.titles[i + 1] = AppResources.optionValues[i]
						.substring(0, AppResources.optionValues[i].indexOf(":"));
			}
		}		
		// Runs after any branch, so the recharge screen is always a new instance.
		OptionListCanvas opl = new OptionListCanvas(midlet, 1);
		// The list canvas is only repainted here and not kept in any field.
		opl.repaint();
		midlet.mobileRechargeScreen = null;
		midlet.showMobileRechargeScreen();
	}
	    
	/**
	 * Set by the submit callback on Success and left unchanged otherwise. They are public for use
	 * by other classes.
	 */
	public static String defaultMsg = "";
	public static String otpBankName = "";
	public static String otpTransactionId = "";
	public static String otpSmsNumber = "";
	public static String otpSmsKeyword = "";
	public static String otpValidity = "";
	public static String otpCardNumber = "";
	
	/**
	 * Stores the promo result in the transaction details, then chooses the page by whether the
	 * cash balance covers the amount. When the promo is a discount, the discount is added to the
	 * balance before that check.
	 */
	public final void notifyGetPromoCode(boolean _isValid, long _promoAmount, boolean _isDiscount,String _promoCode, String _msg) {
		WaitCanvas.busy = false;
		PaymentSummaryCanvas.cardPaymentPending = false;
		PromoCodeCanvas.promoSubmitted = false;
		Main.currentTransactionDetails.setPromoAmount(_promoAmount);
		Main.currentTransactionDetails.setPromoValid(_isValid);
		Main.currentTransactionDetails.setPromoIsDiscount(_isDiscount);
		Main.currentTransactionDetails.setPromoCode(_promoCode);
		
		long payable = 0;
		// With a balance of 80 and a discount of 30, payable is 110, so a 100 amount is covered
		// and the cash-only page follows. Without the discount flag, 80 is below 100 and the user
		// is sent to all payment options.
		if(_isDiscount) payable = Main.currentTransactionDetails.getPaytmCashAmount() + Main.currentTransactionDetails.getDiscount();
		else payable = Main.currentTransactionDetails.getPaytmCashAmount();
		long actual = Main.currentTransactionDetails.getTransactionAmount();
		if(MobileRechargeScreen.active && MobileRechargeScreen.isPostpaid) actual += 10;
		
		// An invalid code is checked first, regardless of amounts, and reopens the promo page with
		// payOptionsShown set.
		if(_isValid == false) {
			PromoCodeCanvas.payOptionsShown = true;
			midlet.showPromoCodePage();
			midlet.promoCodeInputPage.redraw();
			midlet.showDialog("Invalid or expired promocode applied");
		} else if(actual <= payable) {
			// On the covered path, a zero or negative promo amount marks cash-only use and shows
			// the generic success text. A positive amount clears that mark and describes the
			// cash-back or discount.
			if(_promoAmount <= 0){
				Main.currentTransactionDetails.setUsePaytmCashOnly(true);
				PromoCodeCanvas.payOptionsShown = false;
				Main.responseFlag = true;
				midlet.showUseOnlyPaytmCashPage();	
				midlet.fullPaytmCashPage.refresh();
				// In every branch, a non-blank server message replaces the built-in text, and a
				// null or blank one falls back to it.
				if(_msg != null && !_msg.trim().equalsIgnoreCase("")) {
					midlet.showDialog(_msg);
				} else {
					midlet.showDialog("Promocode applied successfully");
				}
			} else{
				Main.currentTransactionDetails.setUsePaytmCashOnly(false);
				PromoCodeCanvas.payOptionsShown = false;
				Main.responseFlag = true;
				midlet.showUseOnlyPaytmCashPage();	
				midlet.fullPaytmCashPage.refresh();
				if(!_isDiscount) {
					if(_msg != null && !_msg.trim().equalsIgnoreCase("")) {
						midlet.showDialog(_msg);
					} else {
						midlet.showDialog("Promo cash-back of <Rs. "+_promoAmount+"> will be added to your Cashly cash once the order is successful.");
					}
				} else if(_isDiscount) {
					if(_msg != null && !_msg.trim().equalsIgnoreCase("")) {
						midlet.showDialog(_msg);
					} else {
						midlet.showDialog("Promo discount of <Rs."+_promoAmount + " discount> applied.");
					}
				}
			}
		} else if(_promoAmount > 0){ // paytmcash is less than transaction amount, but promo amount > 0
			Main.currentTransactionDetails.setUsePaytmCashOnly(false);
			PromoCodeCanvas.payOptionsShown = false;
			midlet.showUseAllPayOptionsPage();	
			midlet.allPaymentOptions.refresh();
			if(!_isDiscount) {
				if(_msg != null && !_msg.trim().equalsIgnoreCase("")) {
					midlet.showDialog(_msg);
				} else {
					midlet.showDialog("Promo cash-back of <Rs. "+_promoAmount+"> will be added to your Cashly cash once the order is successful.");
				}
			} else if(_isDiscount) {
				if(_msg != null && !_msg.trim().equalsIgnoreCase("")) {
					midlet.showDialog(_msg);
				} else {
					midlet.showDialog("Promo discount of <Rs."+_promoAmount + " discount> applied.");
				}
			}
		} else { // paytmcash less than transaction amount, and promo amount is also zero
			Main.currentTransactionDetails.setUsePaytmCashOnly(true);
			PromoCodeCanvas.payOptionsShown = false;
			midlet.showUseAllPayOptionsPage();	
			midlet.allPaymentOptions.refresh();
			if(_msg != null && !_msg.trim().equalsIgnoreCase("")) {
				midlet.showDialog(_msg);
			} else {
				midlet.showDialog("Promocode applied successfully");
			}
		}
	}
	
	/**
	 * Written by both recharge callbacks before they branch.
	 */
	private static String rechargeMessage ="";
	
	/**
	 * Handles a recharge paid from wallet cash and mirrors the card recharge callback. The
	 * difference is that a payment failure returns to the cash-only page, and cashPayPending is
	 * set true for every status.
	 */
	public final void notifyGetRechargeThroughPaytmCashFeed(String _status, String _rechargeMessage){
		responseStatus = _status;
		rechargeMessage = _rechargeMessage;
		OtpRechargeCanvas.awaitingResponse = false;
		MobileRechargeScreen.rechargeInProgress  = false;
		PaymentSummaryCanvas2.paymentInProgress = false;
		PaymentSummaryCanvas2.cashPayPending = true;
		WaitCanvas.busy = false;
		if(responseStatus.trim().equals("Success")){
			if(MobileRechargeScreen.active) {
			midlet.mobileRechargeScreen = null;
			midlet.showMobileRechargeScreen();
			midlet.mobileRechargeScreen.refresh();
			}
			midlet.showForeverDialog("SUCCESS: "+rechargeMessage);
		} else if(responseStatus.trim().equals("Failure")) {
			System.out.println("in failure" + _status+" -  "+_rechargeMessage);
			if(MobileRechargeScreen.active) {
			midlet.showMobileRechargeScreen();
			midlet.mobileRechargeScreen.refresh();
			}
			midlet.showForeverDialog(rechargeMessage);
		} else if(responseStatus.trim().equals("Recharge Failure")) {
			System.out.println("in failure" + _status+" -  "+_rechargeMessage);
			if(MobileRechargeScreen.active) {
				midlet.showMobileRechargeScreen();		
				midlet.mobileRechargeScreen.refresh();
			}
			midlet.showForeverDialog(rechargeMessage);
		} else if(responseStatus.trim().equals("Payment Failure")) {
			PaymentSummaryCanvas2.cashPayPending = true;
			midlet.showUseOnlyPaytmCashPage();
			midlet.fullPaytmCashPage.refresh();
			midlet.showForeverDialog(rechargeMessage);
		} else {
			if(MobileRechargeScreen.active) {
				midlet.showMobileRechargeScreen();		
				midlet.mobileRechargeScreen.refresh();	 
			}
			midlet.showForeverDialog("Aarrrgh! It's taking too long to connect to Cashly server. Please try after sometime."); 
		}
	}
	/**
	 * A non-empty token stores the order id under ORDER, opens the browser through platformRequest
	 * with the encoded token, and then ends the midlet. The midlet is ended even if
	 * platformRequest throws, because that exception is only printed.
	 */
	public final void notifyGetTransactionToken(String _token, String _orderId)	{
		if (_token.length() > 0) {
			midlet.showForeverDialog("Application will be closed and phone browser will be opened for transaction!");
			Main.createDeviceIDRMS("ORDER",_orderId);
			try {
				midlet.platformRequest("https://api.cashly.example/process_pg.html?token="+encodeQueryValue(_token)+"&clientType=javantapp&client=javantapp");
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
			}
			midlet.destroyApp(true);
			midlet.notifyDestroyed();
		} else {
			midlet.showForeverDialog("This order cannot be processed now!.Try later!");
		}
	}
	
	/**
	 * Percent-encodes the UTF-8 bytes of a value for a query string. Letters, digits and - _ . ~
	 * pass through unchanged, and every other byte becomes % plus two uppercase hex digits. For
	 * example, a space gives %20 and "a+b" gives a%2Bb.
	 */
	public static String encodeQueryValue(String value) {
		byte[] bytes;
		try {
			bytes = value.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Falls back to the platform default charset if UTF-8 is unavailable.
			bytes = value.getBytes();
		}
		String hex = "0123456789ABCDEF";
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			// Masking with 0xFF turns the signed byte into 0 to 255. A byte such as 0xC3 then
			// gives high digit 12 ('C') and low digit 3, producing %C3 instead of a negative
			// index.
			int c = bytes[i] & 0xFF;
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
					|| c == '-' || c == '_' || c == '.' || c == '~') {
				sb.append((char) c);
			} else {
				sb.append('%').append(hex.charAt(c >> 4)).append(hex.charAt(c & 0x0F));
			}
		}
		return sb.toString();
	}
	
	/**
	 * Stores the order number, number, amount and both statuses; the date, operator and user
	 * message are not stored. It then shows the status page and only after that overwrites the
	 * ORDER entry with "0".
	 */
	public final void notifyGetOrderStatusDetails(String _orderNo, String _number,	String _operator, String _rechargeAmount,	String _date, String _paymentStatus,	String _rechargeStatus, String _userMessage) {
		Main.currentTransactionDetails.setOrderId(_orderNo);
		Main.currentTransactionDetails.setOrderMobileNumber(_number);
		Main.currentTransactionDetails.setRechargeAmount(_rechargeAmount);
		Main.currentTransactionDetails.setPaymentStatus(_paymentStatus);
		Main.currentTransactionDetails.setRechargeStatus(_rechargeStatus);
		midlet.showOrderStatusPage();
		midlet.orderStatus.refresh();
		Main.createDeviceIDRMS("ORDER",""+"0");
	}
	
}
