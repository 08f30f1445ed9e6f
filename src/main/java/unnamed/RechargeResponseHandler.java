package unnamed;

import com.alberix.paytm.ui.Main;
import com.alberix.paytm.ui.OtpRechargeCanvas;
import com.alberix.paytm.ui.ProcessingCanvas;
import com.alberix.paytm.ui.RechargeCanvas4;
import com.alberix.paytm.ui.RechargeCanvas5;

import java.util.Vector;

public final class RechargeResponseHandler implements PaymentCallback
{
	private static String lastStatus = "";
	public  static String customerType = "";
	private static String lastMobileNumber = "";
	private static String lastOperatorName = "";
	private static String lastAmount = "";
	public static String otpCardNumber = "";
	public static String[] cardNumbers;
	public static String[] cardExpiries;
	public static String otpBankName = "";
	public static String otpTransactionId = "";
	public static String otpSmsNumber = "";
	public static String otpSmsKeyword = "";
	public static String otpValidity = "";
	public static String otpDefaultMessage = "";
	private static String lastMessage = "";

	private Main mainUi = null;

	public RechargeResponseHandler(Main mainUi)
	{
		this.mainUi = mainUi;
	}


	public final void onCancel()
	{
		OtpRechargeCanvas.awaitingResponse = false;
		ProcessingCanvas.processing = false;
		RechargeCanvas4.loading = false;
		ProcessingCanvas.processing   = false;
		RechargeCanvas5.loading = false;
		ProcessingCanvas.processing = false;
		RechargeCanvas4.firstLoadingFrame   = true;
		RechargeCanvas5.firstLoad  = true;
		OtpRechargeCanvas.waitFirstFrame = true;

		if(OtpRechargeCanvas.freshNavigation)
		{
			mainUi.otpRechargeScreen.refresh();
		}
		else if(RechargeCanvas4.active)
		{
			mainUi.mobileRechargeNewCardScreen.refresh();
		}
		else if(RechargeCanvas5.active)
		{
			mainUi.mobileRechargeSavedCardScreen.refresh();
		}
		
		Main.loadingFlag = false;
		Main.responseFlag = true;
		
		mainUi.showForeverDialog(
				"We are unable to connect to Paytm server. Please try after sometime.");
	}

	public final void onPaymentDetails(String status, String customerType,
			String mobileNumber,String operatorName,String rechargeValue,Vector cardNumber,Vector cardExpiry,String upgrade,String newAppVersion,String installUrl)
	{
		lastStatus = status;

		if(lastStatus.trim().equals("Success"))
		{
			if(customerType.trim().equals("New"))
			{
				RechargeResponseHandler.customerType = customerType.trim();
			}
			else if(customerType.trim().equals("Existing"))
			{
				RechargeResponseHandler.customerType = customerType.trim();
				lastMobileNumber = mobileNumber.trim();
				lastOperatorName = operatorName.trim();
				lastAmount = rechargeValue.trim();
				mainUi.saveMobileLastTxn.setMobileNumber(lastMobileNumber);

				if(lastAmount.length() != 0)
				{
					float val = Float.parseFloat(lastAmount);
					int a = (int)val;
					String value = a +"";
					mainUi.saveMobileLastTxn.setRechargeAmount(value);
				}
				else
				{
					mainUi.saveMobileLastTxn.setRechargeAmount(lastAmount);
				}

				System.out.println("_cardNumber.size().."+cardNumber.size());
				cardNumbers = new String[cardNumber.size()];
				cardNumber.copyInto(cardNumbers);
				cardExpiries = new String[cardExpiry.size()];
				cardExpiry.copyInto(cardExpiries);
				mainUi.saveMobileLastTxn.setOperatorName(lastOperatorName);
				mainUi.saveMobileLastTxn.setCircle(installUrl);
			}
			Main.responseFlag = true;
			
			mainUi.showMobileRechargeScreen();
			if(upgrade.trim().equals("1"))
			{
				mainUi.showDialogUpdateVer(
						"Application current version is now unsupported, please update your app!");

			}
			else if(upgrade.trim().equals("2"))
			{
				mainUi.showDialogUpdateVer1(
						"Application current version upgraded some new features, please update you app!");
			}
		}
		else if(lastStatus.trim().equals("Failure"))
		{
			Main.loadingFlag = false;
			mainUi.showDialog("IMEI number is not valid!");
		} 
		else if(lastStatus.trim().equals("") || lastStatus.trim() == null)
		{
			Main.loadingFlag = false;
			mainUi.showForeverDialog("Sorry, we are unable to connect to Paytm server. Please try after sometime.");
		}

	}

	public final void onPaymentSubmit(String status,String bankName,String cardNumber,String transactionId,String smsNumber,String smsKeyword,String validity,String defaultMessage)
	{
		lastStatus = status;

		if(lastStatus.trim().equals("Success"))
		{
			otpBankName = bankName;
			otpCardNumber = cardNumber;
			otpTransactionId = transactionId;
			otpSmsNumber = smsNumber;
			otpSmsKeyword = smsKeyword;
			otpValidity = validity;
			otpDefaultMessage = defaultMessage;
			RechargeCanvas5.loading = false;
			ProcessingCanvas.processing = false;
			RechargeCanvas4.loading = false;
			ProcessingCanvas.processing = false;
			OtpRechargeCanvas.waitFirstFrame = true;
			mainUi.showOTPRechargeScreen();
			mainUi.otpRechargeScreen.refresh();
		}
		else if(!(lastStatus.trim().equals("")) && lastStatus.trim() != null)
		{
			RechargeCanvas5.loading = false;
			ProcessingCanvas.processing = false;
			RechargeCanvas4.loading = false;
			ProcessingCanvas.processing = false;
			RechargeCanvas4.firstLoadingFrame   = true;
			RechargeCanvas5.firstLoad  = true;

			if(RechargeCanvas4.active)
			{
				mainUi.mobileRechargeNewCardScreen.refresh();
			}
			else if(RechargeCanvas5.active)
			{
				mainUi.mobileRechargeSavedCardScreen.refresh();
			}
			mainUi.showForeverDialog(lastStatus);
		}
		else if(lastStatus.trim().equals("") || lastStatus.trim() == null)
		{
			RechargeCanvas5.loading = false;
			ProcessingCanvas.processing = false;
			RechargeCanvas4.loading = false;
			ProcessingCanvas.processing   = false;
			RechargeCanvas4.firstLoadingFrame   = true;
			RechargeCanvas5.firstLoad  = true;


			if(RechargeCanvas4.active)
			{
				mainUi.mobileRechargeNewCardScreen.refresh();
			}
			else if(RechargeCanvas5.active)
			{
				mainUi.mobileRechargeSavedCardScreen.refresh();
			}
			mainUi.showForeverDialog("Sorry, we are unable to connect to Paytm server. Please try after sometime.");
		}
	}


	public final void onMessage(String status,String message)
	{
		lastStatus = status;
		lastMessage = message;
		if(lastStatus.trim().equals("Success"))
		{

			OtpRechargeCanvas.awaitingResponse = false;
			ProcessingCanvas.processing = false;
			mainUi.showMobileRechargeScreen();
			mainUi.showForeverDialog(lastMessage);
		}
		else if(lastStatus.trim().equals("Recharge Failure"))
		{
			OtpRechargeCanvas.awaitingResponse = false;
			ProcessingCanvas.processing = false;
			RechargeCanvas4.firstLoadingFrame   = true;
			RechargeCanvas5.firstLoad  = true;

			if(RechargeCanvas5.active)
			{
				mainUi.showMobileRechargeSavedCardScreen();
				mainUi.mobileRechargeSavedCardScreen.refresh();
			}
			else if(RechargeCanvas4.active)
			{
				mainUi.showMobileRechargeNewCardScreen();
				mainUi.mobileRechargeNewCardScreen.refresh();
			}
			mainUi.showForeverDialog(lastMessage);
		}
		else if(lastStatus.trim().equals("Payment Failure"))
		{
			OtpRechargeCanvas.awaitingResponse = false;
			ProcessingCanvas.processing = false;
			RechargeCanvas4.firstLoadingFrame   = true;
			RechargeCanvas5.firstLoad  = true;

			if(RechargeCanvas5.active)
			{
				mainUi.showMobileRechargeSavedCardScreen();
				mainUi.mobileRechargeSavedCardScreen.refresh();
			}
			else if(RechargeCanvas4.active)
			{
				mainUi.showMobileRechargeNewCardScreen();
				mainUi.mobileRechargeNewCardScreen.refresh();
			}
			mainUi.showForeverDialog(lastMessage);
		}
		else if(lastStatus.trim().equals("") || lastStatus.trim() == null)
		{
			OtpRechargeCanvas.awaitingResponse = false;
			ProcessingCanvas.processing = false;
			mainUi.showMobileRechargeScreen();
			mainUi.showForeverDialog("Sorry, we are unable to connect to Paytm server. Please try after sometime.");
		}
	}
}
