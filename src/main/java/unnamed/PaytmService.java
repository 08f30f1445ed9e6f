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
	
	public final void sendRequest(String v1,String v2,String v3,String v4,String v5)
	{
		sender.requestImeiCheck(v1,v2,v3,v4,v5);
	}
	
	public final void sendRechargeRequest(String v1,String v2,String v3,String v4,String v5,String v6,String v7)
	{
		sender.submitRechargeTransaction(v1,v2,v3,v4,v5,v6,v7);
	}
	
	public final void sendVerifyRequest(String v1,String v2,String v3)
	{
		sender.doRecharge(v1, v2, v3);
	}

}
