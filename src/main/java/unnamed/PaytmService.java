package unnamed;

/**
 * Singleton entry point that forwards the app's requests to the API client.
 */
public final class PaytmService
{

	private static PaytmService me =  new PaytmService();
	private ApiClient sender;
	private PaytmService ()
	{
	}
	
	public static PaytmService getInstance()
	{
		return me;
	}

	public final void setListener(PaymentCallback receiver)
	{
		sender=new ApiClient(receiver);
	}
	
	public final void requestImeiCheck(String imei,String platform,String handset,String appVersion,String appVendor)
	{
		sender.requestImeiCheck(imei,platform,handset,appVersion,appVendor);
	}
	
	public final void sendRechargeRequest(String imei,String mobileNumber,String amount,String operator,String cardNumber,String cardExpiry,String cvv)
	{
		sender.submitRechargeTransaction(imei,mobileNumber,amount,operator,cardNumber,cardExpiry,cvv);
	}
	
	public final void sendVerifyRequest(String imei,String transactionId,String otp)
	{
		sender.doRecharge(imei, transactionId, otp);
	}

}
