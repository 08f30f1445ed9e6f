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
	private static String lastTxnId = "";
	private static String lastMobileNumber = "";
	private static String lastAmount = "";
	public static String otpTxnId = "";
	public static String[] cardNumbers;
	public static String[] cardTokens;
	public static String otpOrderId = "";
	public static String otpCustomerId = "";
	public static String otpAmount = "";
	public static String otpMerchantId = "";
	public static String otpChecksum = "";
	public static String otpToken = "";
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
			String lastTransactionId,String lastUsedNumber,String lastUsedAmount,Vector cardNumber,Vector cardToken,String data,String userEmailId,String userPwd)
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
				lastTxnId = lastTransactionId.trim();
				lastMobileNumber = lastUsedNumber.trim();
				lastAmount = lastUsedAmount.trim();
				mainUi.saveMobileLastTxn.setMobileNumber(lastTxnId);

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
				cardTokens = new String[cardToken.size()];
				cardToken.copyInto(cardTokens);
				mainUi.saveMobileLastTxn.setOperatorName(lastMobileNumber);
				mainUi.saveMobileLastTxn.setCircle(userPwd);
			}
			Main.responseFlag = true;
			
			mainUi.showMobileRechargeScreen();
			if(data.trim().equals("1"))
			{
				mainUi.showDialogUpdateVer(
						"Application current version is now unsupported, please update your app!");

			}
			else if(data.trim().equals("2"))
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

	public final void onPaymentSubmit(String status,String transactionId,String transactionUTID,String rechargeTo,String rechargeAmount,String userId,String MAC,String orderNo)
	{
		lastStatus = status;

		if(lastStatus.trim().equals("Success"))
		{
			otpOrderId = transactionId;
			otpTxnId = transactionUTID;
			otpCustomerId = rechargeTo;
			otpAmount = rechargeAmount;
			otpMerchantId = userId;
			otpChecksum = MAC;
			otpToken = orderNo;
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
