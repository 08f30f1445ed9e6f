/*
 * Builds requests to a recharge and payment web service, queues them, and turns each reply into a
 * call on a FeedListener. Each public request method joins its arguments into a URL under BASE_URL
 * and passes it, with an integer request id and an optional POST form, to sendRequest. sendRequest
 * escapes spaces and enqueues the request on the shared ContextHolder instance, with this object
 * as the callback. When a reply arrives, onResponse rejects some HTTP error codes and empty
 * bodies, then switches on the request id to parse the body as tag-delimited text or as JSON, and
 * reports the fields to the listener. The static fields cardNumbers, cardExpiries and
 * requestAmount are shared by all instances, so overlapping calls see each other's values.
 */
package unnamed;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PaytmApiClient implements RequestCallback {  
	/**
	 * Receives every parsed result and every reported error; the constructor is the only place it
	 * is set, so a null listener makes every handler throw when it tries to report.
	 */
	private FeedListener listener=null;
	
	/**
	 * Request ids: each sender passes one to sendRequest, and the switch in onResponse uses it as
	 * a case label to choose the parser, so the values must stay distinct.
	 */
	private static final int IMEI_CHECK_ID = 1;
	private static final int SUBMIT_RECHARGE_ID = 2;
	private static final int DO_RECHARGE_ID = 3;
	private static final int LOGIN_ID = 4;
	private static final int GET_USER_FIELDS = 5;
	private static final int GET_PAYTM_CASH_DETAILS_ID = 6;
	private static final int GET_OPERATOR_CIRCLE_ID = 7;
	private static final int GET_POST_PAID_MOBILE_OPER_ID = 8;
	private static final int GET_DC_OPER_ID = 9;
	private static final int GET_CIRCLE_LIST = 10;
	private static final int GET_PROMO_CODE_ID = 11;
	private static final int GET_RECHARGE_THROUGH_PAYTM_CASH = 12;
	private static final int GET_DTH_OPERATOR_LIST=13;
	private static final int GET_POSTPAID_MOBILE_OPERATOR_LIST=14;
	private static final int GET_DTH_OPER_AMOUNT_LIST=15;
	private static final int GET_TRANSACTION_TOKEN_ID=16;
	private static final int GET_ORDER_STATUS_DTL_ID=17;
	
	/**
	 * Read once when the class loads: the system property api.base.url if set, otherwise the
	 * default host; setting the property later changes nothing, because every URL below is built
	 * from it at that moment.
	 */
	private static final String BASE_URL =System.getProperty("api.base.url")==null ? "https://api.paytm.com" : System.getProperty("api.base.url");
	
	/**
	 * The login is appended directly after the trailing slash, so LOGIN_URL and
	 * GET_USER_FIELDS_URL must end with one.
	 */
	private static final String LOGIN_URL=BASE_URL+"/auth/ws/YOUR_API_KEY/user/";
	private static final String GET_USER_FIELDS_URL=BASE_URL+"/auth/ws/YOUR_API_KEY/user/";
	/**
	 * URLs ending in "?" or "&" expect the caller to append name=value pairs; those without either
	 * are sent unchanged.
	 */
	private static final String GET_PAYTM_CASH_DETAILS_URL=BASE_URL+"/getPaytmCashDetails.html?";
	private static final String GET_OPERATOR_CIRCLE_URL=BASE_URL+"/getOperCircleList.html?client=javantapp&";
	private static final String GET_CIRCLE_LIST_URL=BASE_URL+"/getCircleList.html?client=javantapp";
	private static final String GET_PROMO_CODE_URL=BASE_URL+"/process_promocode.html?";
	private static final String GET_RECHARGE_THROUGH_PAYTM_CASH_URL=BASE_URL+"/services/doRechargeThrouPaytmcash?";
	private static final String GET_DTH_OPERATOR_LIST_URL=BASE_URL+"/getOperCircleList.html?product_type=3&operator=ALL&client=javantapp";
	private static final String GET_POSTPAID_MOBILE_OPERATOR_LIST_URL=BASE_URL+"/getOperCircleList.html?product_type=1&operator=ALL&client=javantapp";
	private static final String GET_POST_PAID_DATACARD_URL=BASE_URL+"/getOperCircleList.html?product_type=2&operator=ALL&client=javantapp";
	private static final String GET_TRANSACTION_TOKEN_URL=BASE_URL+"/pgprocess.html?";
	private static final String GET_ORDER_STATUS_DTL_URL=BASE_URL+"/getOrderStatus.html?client=javantapp&version=1.1&";
	private static final String DO_RECHARGE=BASE_URL+"/services/doRecharge?";
	private static final String SUBMIT_RECHARGE=BASE_URL+"/services/submitRechargeTransaction?";
	
	/**
	 * Replaced with new Vectors on every IMEI-check reply and handed to the listener, so a
	 * listener that keeps them sees no later changes.
	 */
	private static Vector cardNumbers = null;
	private static Vector cardExpiries=null;
	/**
	 * Set by getPaytmCashDetails and echoed back to notifyPaytmCash when the reply arrives; a
	 * second call before that reply overwrites it.
	 */
	private static long requestAmount=0;
	
	
	public PaytmApiClient(FeedListener listener){
		this.listener=listener;
	}

	/**
	 * Values are concatenated unescaped, and sendRequest only turns spaces into %20, so a value
	 * holding "&", "=" or "#" would split or cut the query; the reply is read by the
	 * DO_RECHARGE_ID case from its status and statusMessage tags.
	 */
	public final void doRecharge(String customerID,String paytmId,String oneTimePassword){
		String url=DO_RECHARGE
				+"customerID="+customerID+"&"
				+"paytmId="+paytmId+"&"
				+"otp="+oneTimePassword+"&"
				+"client="+"javantapp";
				sendRequest(url, DO_RECHARGE_ID, null);
	}
	
	/**
	 * Only the card fields pass through encodeQueryValue; the reply is read by the
	 * SUBMIT_RECHARGE_ID case, which pulls the one-time-password details that doRecharge later
	 * needs.
	 */
	public final void submitRechargeTransaction(String customerID,String mobileNumber,String amount,String operatorName,String cardNumber,String cardExpiry,String cvvNumber){
		String url=SUBMIT_RECHARGE
				+"customerID="+customerID+"&"
				+"msisdn="+mobileNumber+"&"
				+"rcv="+amount+"&"
				+"operatorName="+operatorName+"&"
				+"client="+"javantapp";
				// the card data goes in the body of a POST, out of the URL that servers and proxies log
				sendRequest(url, SUBMIT_RECHARGE_ID, "ccNo="+ServerResponseHandler.encodeQueryValue(cardNumber)+"&"
						+"expDate="+ServerResponseHandler.encodeQueryValue(cardExpiry)+"&"
						+"cvv="+ServerResponseHandler.encodeQueryValue(cvvNumber));
	}
	
	/**
	 * Arguments are mapped onto differently named parameters: rechargePlan is sent as
	 * operatorName, promocodeId as promoCode and serviceType as recharge.
	 */
	public final void doRechargeThroughPaytmCash(String sessionId,String mobileNumber,String recharge,String rechargePlan,String promocodeId,String stype,String plan,String circle,String serviceType) {
		String url=GET_RECHARGE_THROUGH_PAYTM_CASH_URL
		+"sessionID="+sessionId+"&"
		+"msisdn="+mobileNumber+"&"
		+"rcv="+recharge+"&"
		+"operatorName="+rechargePlan+"&"
		+"stype="+stype+"&"
		+"plan="+plan+"&"
		+"promoCode="+promocodeId+"&"
		+"circle="+circle+"&"
		+"recharge="+serviceType+"&"
		+"client="+"javantapp";
		sendRequest(url, GET_RECHARGE_THROUGH_PAYTM_CASH, null);
		
	}
	
	/**
	 * circleBox, selBank, couponID and userip are always sent empty, and paytmcashused is always
	 * true; the caller's couponId travels as promocodeid, and the reply yields the ORDER_ID and
	 * token read by the GET_TRANSACTION_TOKEN_ID case.
	 */
	public final void processPayment(String deviceId,String sessionId,String paymentMode,String totalAmount,String stype,String plan,String mobileNumber,String operatorName,String couponId,String serviceType){
		String url=GET_TRANSACTION_TOKEN_URL+"deviceid="+deviceId+"&"
		+"recharge="+serviceType+"&"
		+"sessionID="+sessionId+"&"
		+"paymentMode="+paymentMode+"&"
		+"circleBox="+""+"&"
		+"rechargeAmount="+totalAmount+"&"
		+"stype="+stype+"&"
		+"clientType="+"javantapp"+"&"
		+"selBank="+""+"&"
		+"version="+"1.1"+"&"
		+"client="+"javantapp"+"&"
		+"plan="+plan+"&"
		+"paytmcashused="+"true"+"&"
		+"mobileNumber="+mobileNumber+"&"
		+"promocodeid="+couponId+"&"
		+"couponID="+""+"&"
		+"Operator="+operatorName+"&"
		+"userip="+"";
		
		sendRequest(url, GET_TRANSACTION_TOKEN_ID, null);
	}
	
	// the password, URL-encoded by the login page, goes in the body of a POST, out of the URL
	public final void authenticate( String login, String password) {
		// The login becomes part of the path without escaping; the JSON reply is read by the
		// LOGIN_ID case.
		String url = LOGIN_URL+login;
		sendRequest(url, LOGIN_ID, "pswd="+password);
	}

	public final void getUserFields( String login, String password,String email) {
		// Unlike authenticate, this method encodes the password itself; the reply goes through the
		// GET_USER_FIELDS case to notifyRegistrationFeed.
		String url = GET_USER_FIELDS_URL+login+"/getfields&email="+email;
		sendRequest(url, GET_USER_FIELDS, "pswd="+ServerResponseHandler.encodeQueryValue(password));
	}

	public final void getPaytmCashDetails(String customerId,long amount,String sessionId){
		// Stored before sending because the reply handler has no other way to learn the requested
		// amount.
		this.requestAmount=amount;
		String url=GET_PAYTM_CASH_DETAILS_URL
		+"customerID="+customerId+"&"
		+"sessionID="+sessionId+"&"
		+"client="+"javantapp";
		sendRequest(url, GET_PAYTM_CASH_DETAILS_ID, null);
	}


	public final void getCircleList() {
		String url = GET_CIRCLE_LIST_URL;
		sendRequest(url, GET_CIRCLE_LIST, null);
	}
	
	public final void getDthOperators(){
		String url = GET_DTH_OPERATOR_LIST_URL;
		sendRequest(url, GET_DTH_OPERATOR_LIST, null);
	}

	/**
	 * An empty number asks for the whole postpaid mobile operator list, and any other number asks
	 * for that number's operator; a null number throws NullPointerException at equals before
	 * anything is sent.
	 */
	public final void getOperatorCircle(String mobileNo) {
		if(mobileNo.equals(""))
		{
			String url = GET_POSTPAID_MOBILE_OPERATOR_LIST_URL;
			sendRequest(url, GET_POSTPAID_MOBILE_OPERATOR_LIST, null);
		}
		else
		{
		String url=GET_OPERATOR_CIRCLE_URL+"number="+mobileNo;
		sendRequest(url, GET_OPERATOR_CIRCLE_ID, null);
		}
	}

	public final void getDataCardOperators() {
		// The request id is GET_DTH_OPER_AMOUNT_LIST, so the reply is parsed into
		// "name:min#amounts" strings and reported through notifyGetDTHOperAmountList.
		String url = GET_POST_PAID_DATACARD_URL;
		sendRequest(url, GET_DTH_OPER_AMOUNT_LIST, null);
	}

	public final void getOrderStatus(String orderNo,String token){
		// The token travels as the session parameter.
		String url=GET_ORDER_STATUS_DTL_URL+"orderno="+orderNo+"&session="+token;
		sendRequest(url, GET_ORDER_STATUS_DTL_ID, null);
	}
	
	public final void processPromoCode(String promocode,String customerId,String circle,String operatorId,String cpype,String plan,String channel,String totalAmount,String rechargevalue,String cashBackAmount,String mobileNo,String email){
		// cpype is sent as product and cashBackAmount as paytmcash; every value is appended
		// unescaped apart from the spaces that sendRequest escapes.
		String url = GET_PROMO_CODE_URL+"promocode="+promocode+"&"
		+"customerid="+customerId+"&"
		+"circle="+circle+"&"
		+"operator="+operatorId+"&"
		+"product="+cpype+"&"
		+"plan="+plan+"&"
		+"channel="+channel+"&"
		+"totalAmount="+totalAmount+"&"
		+"recharge_amount="+rechargevalue+"&"
		+"paytmcash="+cashBackAmount+"&"
		+"mobilenumber="+mobileNo+"&"
		+"emailid="+email;
		sendRequest(url, GET_PROMO_CODE_ID, null);
	}
	
	
	
public final void onResponse(HttpRequestBuilder requestObj, SmsMessage response) 
{  
	// Every Throwable raised below, including JSONException from a missing key and
	// NumberFormatException from a bad number, is rethrown unchanged by rethrow, so this method
	// does not report a failed parse to the listener.
	try {
		int respCode = response.getType(); 
		byte data[] = response.getPayload(); 
		int requestId = requestObj.getRequestId(); 
		System.out.println("****requestId:responseCode:dataLength..."+requestId+":"+respCode+":"+data.length);
		// Only 400–408 and 500–505 are treated as errors; any other code, such as 409 or 302,
		// falls through and its body is parsed.
		if(respCode >= 400 && respCode <= 408)  
		{
			throw new Exception("Server Error.........");
		}
		else if(respCode >= 500 && respCode <= 505)  
		{ 
			throw new Exception("GetWay Error....");
		}
		// An empty body is refused before parsing, because every case below expects at least one
		// tag or a JSON object.
		if(data.length==0)   
		{
			throw new Exception("Error. No data found....");
		}
		
		switch(requestId) 
		{
		// Tag-delimited reply: extractTag returns "" for a missing tag, so an absent field becomes
		// an empty string rather than an error.
		case IMEI_CHECK_ID : 
				{
					String status = "";
					String userType ="";
					String mobileNo ="";
					String operName ="";
					String rechageVale ="";
					String responseData = new String(data);
					// New vectors for each reply, so the static card lists never mix cards from
					// two replies.
					cardNumbers = new Vector();
					cardExpiries = new Vector();
					status= extractTag(responseData,"status");
					userType= extractTag(responseData,"userType");
					String upgradeVlue= extractTag(responseData,"upgrade");
					String newAppVersion= extractTag(responseData,"newAppVer");
					String appVersionURL=extractTag(responseData,"installURL");
					String lastTxn=extractTag(responseData,"lastTransaction");
					System.out.println("lastTxn: "+lastTxn);
					if(lastTxn==null)
						break;
					mobileNo=extractTag(lastTxn,"mobileNumber");
					operName=extractTag(lastTxn,"operatorName");
					rechageVale=extractTag(lastTxn,"rechargeValue");
					//cardList
					while((responseData).indexOf("<cardDetail>")!=-1){
						int startindx=responseData.indexOf("<cardDetail>");
						int endindx=responseData.indexOf("</cardDetail>");
						String cardNos="";
						if(startindx>=0  && endindx>=0)
						{
							cardNos=responseData.substring(startindx,endindx+"</cardDetail>".length());
							responseData=responseData.substring(endindx+"</cardDetail>".length());
						}else
						{
							// Without a closing tag the text is never shortened, so this break is
							// what ends the loop.
							break;
						}
						String cardNumber=extractTag(cardNos,"cardNumber");
						String cardExpiry=extractTag(cardNos,"cardExpiry");
						// Blank values are skipped on their own, so the two vectors line up index
						// for index only when every card has both a number and an expiry.
						if(!cardNumber.trim().equals("") || cardNumber.trim().length()!=0)
							cardNumbers.addElement(cardNumber.trim());
						if(!cardExpiry.trim().equals("") || cardExpiry.trim().length()!=0)
							cardExpiries.addElement(cardExpiry.trim());
					}
		listener.notifyIMEICheckFeed(status, userType,mobileNo,operName,rechageVale ,cardNumbers,cardExpiries,upgradeVlue,newAppVersion,appVersionURL );
		}
		break;
		case SUBMIT_RECHARGE_ID :
		{
			String responseData = new String(data);
			String status = extractTag(responseData,"status");
			System.out.println("Status = "+status);
			// The details are nested: bankName, cardNumber, the transaction id and the SMS fields
			// sit inside otpDetails, and defaultMessage sits inside the otp tag; if otpDetails is
			// missing, every inner field comes out "".
			String otpDetail=extractTag(responseData,"otpDetails");
			System.out.println("otpDetails ="+otpDetail);
			String bankName=extractTag(otpDetail,"bankName");
			System.out.println("bankName ="+bankName);
			String cardNumber=extractTag(otpDetail,"cardNumber");
			System.out.println("cardNumber1 ="+cardNumber);
			String payTmTxnId =extractTag(otpDetail,"payTMTransactionId");
			System.out.println("payTMTransactionId ="+payTmTxnId);
			String smsNumber =extractTag(otpDetail,"smsNumber");
			System.out.println("smsNumber ="+smsNumber);
			String smsKeyword =extractTag(otpDetail,"smsKeyword");
			System.out.println("smsKeyword ="+smsKeyword);
			String otpVlidity = extractTag(otpDetail,"otp");
			System.out.println("otpValidity ="+otpVlidity);
			String defaultMsg = extractTag(otpVlidity,"defaultMessage");
			System.out.println("defaultMsg ="+defaultMsg);
			listener.notifySubmitRechargeCheckFeed( status,bankName,cardNumber,payTmTxnId,smsNumber,smsKeyword,otpVlidity,defaultMsg);
		}
		break;
		case DO_RECHARGE_ID :
		{
			String responseData = new String(data);
			String status = extractTag(responseData,"status");
			String message =extractTag(responseData,"statusMessage");
			listener.notifyRechargeCheckFeed(status,message);
		}
		break;
		case LOGIN_ID :
		{
			String status = "";
			String sessionID="";
			String regisID ="";
			String nickName ="";
			String reasonVal="";
			String responseData = new String(data);
			String typeVal="";
			String errorDetailMessage="";
			try{
				// The branch is chosen by the number of keys: more than 3 is a login result,
				// exactly 1 holds only "failed" (e.g. {"failed":"x"} gives reasonVal "x" and
				// status "Failure"), and 2 or 3 hold "failed" and "status".
				JSONObject  jsonObject = new JSONObject(responseData);
				if(jsonObject.length()>3)
				{
						sessionID = jsonObject.getString("sessionID");
						if(sessionID!=null && !sessionID.equals(""))
						{
								// Set before the remaining keys are read, so if one of them is
								// missing, the JSONException caught below still leaves status
								// "Success" with the later fields "".
								status="Success";
								regisID=jsonObject.getString("customer_registrationID");
								nickName=jsonObject.getString("nickName");
								typeVal=jsonObject.getString("type");
								errorDetailMessage=jsonObject.getString("message");
						}
				}else if(jsonObject.length()==1)
				{
					reasonVal = jsonObject.getString("failed");
					status = "Failure";
				} else { 
					reasonVal = jsonObject.getString("failed");
					status = jsonObject.getString("status");
				}
				}catch (JSONException e) {
					e.printStackTrace();
				}
			
			listener.notifyLoginFeed(status,sessionID,regisID,nickName,reasonVal,typeVal,errorDetailMessage );
		}
		break;
		case GET_USER_FIELDS :
		{
			String status = "";
			String sessionID="";
			String regisID ="";
			String message ="";
			String responseData = new String(data);
			JSONObject  jsonObject=null ;
			try{
				jsonObject = new JSONObject(responseData);
				try{
					// More than 3 keys means the registration succeeded and carries a session; a
					// shorter object is expected to carry message and status instead.
					if(jsonObject.length()>3)
					{	
						sessionID = jsonObject.getString("sessionID");
						regisID=jsonObject.getString("customer_registrationID");
						status="Success";
						System.out.println("Registration>>....>>>+++++");
						System.out.println("IN Case GetCircleLIst :<<,, "+sessionID);
						} else
						{
							message = jsonObject.getString("message");
								status = jsonObject.getString("status");
						}
					}catch(NullPointerException ne){
							message = jsonObject.getString("message");
								status = jsonObject.getString("status");
						}
					}catch (JSONException e) {
					e.printStackTrace();
					// a reply that is no JSON leaves jsonObject null, and status "": a failure
					if(jsonObject!=null){
					message = jsonObject.getString("message");
							status = jsonObject.getString("status");
					}
				}
			listener.notifyRegistrationFeed(status,sessionID,regisID,message );
		}
		break;
		
		case GET_PAYTM_CASH_DETAILS_ID :
		{
			String responseData = new String(data);
						String status = "";
						long cashBackBal = 0;
						
				try{
					JSONObject  jsonObject = new JSONObject(responseData);
						// The balance sits inside an object under the key "0"; an empty value or
						// the literal text "null" counts as 0, e.g. "250" gives 250, and a
						// non-numeric value throws NumberFormatException out through the outer
						// catch.
						JSONObject responseStr= jsonObject.getJSONObject("0");
						try{
							String balanceStr = responseStr.getString("PaytmcashBalance");
							if(balanceStr!=null && !balanceStr.equals("") && !balanceStr.equals("null")){
								cashBackBal=Long.parseLong(balanceStr);
							}else
								cashBackBal = 0;
							status = "Success";
						}catch(NullPointerException n)
						{
							 status = "Failure";
							 cashBackBal = 0;
							 n.printStackTrace();
						}
						
						
				}catch (JSONException e) {
					e.printStackTrace();
				}
				// The second, fifth and sixth arguments are fixed strings, not values from the
				// reply; requestAmount is whatever the last getPaytmCashDetails call stored.
				listener.notifyPaytmCash( status,"mobileNo",cashBackBal ,this.requestAmount,"nickName","reason");
		}
		break;
		case GET_OPERATOR_CIRCLE_ID :
		{
			String responseData = new String(data);
						// The normal result is a one-element array holding the "Operator" value,
						// reported through notifyGetPostPaidMobileOperList.
						JSONObject jsnObj = new JSONObject(responseData);
						JSONArray names=jsnObj.names();
						JSONArray values=jsnObj.toJSONArray(names);
						String[] operDetails = null;
						operDetails = new String[1];
						operDetails[0] =  jsnObj.getString("Operator");
						// Fallback list: "Select" first, then the values other than
						// "operator_name", taken from the last key to the first.
						if(operDetails[0]==null){
							operDetails = new String[jsnObj.length()];
							int count=1;
							(operDetails)[0]="Select";
							for(int index=values.length()-1;index>=0;index--){
								if(!values.getString(index).equals("operator_name")){
									operDetails[count] = values.getString(index);
									count++;
								}
				}
			}
			listener.notifyGetPostPaidMobileOperList(operDetails);
		}
		break;
		
		case GET_POST_PAID_MOBILE_OPER_ID :
		{
			String responseData = new String(data);
			JSONObject jsonMainnObj=null,jsonObject = null;
			jsonMainnObj=new JSONObject(responseData);
			// One slot more than the key count, because "Select" takes index 0 ahead of one
			// operator per key.
			String[] operDetails = new String[jsonMainnObj.length()+1];
			operDetails[0]="Select";
			String operName="";
			int count=1;
			JSONArray names =jsonMainnObj.names();
			JSONArray values=jsonMainnObj.toJSONArray(names);
			
			// Each top-level value is itself the text of a JSON object whose "operator" field is
			// taken, walking from the last name to the first; e.g. two keys give ["Select",
			// second, first].
			for(int index=jsonMainnObj.length()-1;index>=0;index--){
							jsonObject = new JSONObject(values.getString(index));
							operName=jsonObject.getString("operator");
							operDetails[count] = operName;
								count++;	
		}
			listener.notifyGetDTHOperators(operDetails);
		}
		break;
		case GET_DTH_OPERATOR_LIST :
		{
			String responseData = new String(data);
			String[] operDetails=null;
				JSONObject jsnObj= new JSONObject(responseData);
				JSONArray jsnAryOpers=jsnObj.getJSONArray("operators");
			 	// Each operator becomes one string
			 	// "name:min#a1,a2…$postpaid|$prepaid@special|@topupOnly"; e.g. name X, min 10,
			 	// amounts [10,20], not postpaid, special gives "X:10#10,20$prepaid@special".
			 	operDetails= new String[jsnAryOpers.length()];
				for(int index=0;index<jsnAryOpers.length();index++){
				JSONObject obj= jsnAryOpers.getJSONObject(index);
				operDetails[index]=obj.getString("name")+":"+obj.getString("min_recharge")+"#";
				JSONArray amountArray=obj.getJSONArray("recharge_amount");
				for(int i=0;i<amountArray.length();i++){
					// The comma goes before every amount after the first, so the list has no
					// trailing comma; an empty amount array leaves the string ending in "#".
					if(i>0)
							operDetails[index]=operDetails[index]+ ",";
					operDetails[index]=operDetails[index]+ amountArray.getString(i);
				}
				if(obj.getBoolean("isPostPaid"))
					operDetails[index]=operDetails[index]+"$postpaid";
				else
					operDetails[index]=operDetails[index]+"$prepaid";
				if(obj.getBoolean("isSpecial"))
					operDetails[index]=operDetails[index]+"@special";
				else
					operDetails[index]=operDetails[index]+"@topupOnly";
			}
				listener.notifyGetPostPaidDCOperList(operDetails);
		}
		break;
		case GET_DTH_OPER_AMOUNT_LIST :
		{
			String responseData = new String(data);
			String[] operDetails=null;
				JSONObject jsnObj= new JSONObject(responseData);
				JSONArray jsnAryOpers=jsnObj.getJSONArray("operators");
			 	// Same "name:min#a1,a2" format as the operator list above, without the $ and @
			 	// flags.
			 	operDetails= new String[jsnAryOpers.length()];
				for(int index=0;index<jsnAryOpers.length();index++){
				JSONObject obj= jsnAryOpers.getJSONObject(index);
				operDetails[index]=obj.getString("name")+":"+obj.getString("min_recharge")+"#";
				JSONArray amountArray=obj.getJSONArray("recharge_amount");
				for(int i=0;i<amountArray.length();i++){
					if(i>0)
							operDetails[index]=operDetails[index]+ ",";
					operDetails[index]=operDetails[index]+ amountArray.getString(i);
				}
				System.out.println("DTH Operator info : "+operDetails[index]);
			}
				listener.notifyGetDTHOperAmountList(operDetails);
		}
		break;
		case GET_POSTPAID_MOBILE_OPERATOR_LIST:
		{
			String responseData = new String(data);
			String[] operDetails=null;
			JSONObject jsnObj= new JSONObject(responseData);
			JSONArray jsnAryOpers=jsnObj.getJSONArray("operators");
		 	// Same encoding as the GET_DTH_OPERATOR_LIST case, with the flags; only the listener
		 	// method differs.
		 	operDetails= new String[jsnAryOpers.length()];
			for(int index=0;index<jsnAryOpers.length();index++){
			JSONObject obj= jsnAryOpers.getJSONObject(index);
			operDetails[index]=obj.getString("name")+":"+obj.getString("min_recharge")+"#";
			JSONArray amountArray=obj.getJSONArray("recharge_amount");
			for(int i=0;i<amountArray.length();i++){
				if(i>0)
						operDetails[index]=operDetails[index]+ ",";
				operDetails[index]=operDetails[index]+ amountArray.getString(i);
			}
			if(obj.getBoolean("isPostPaid"))
				operDetails[index]=operDetails[index]+"$postpaid";
			else
				operDetails[index]=operDetails[index]+"$prepaid";
			if(obj.getBoolean("isSpecial"))
				operDetails[index]=operDetails[index]+"@special";
			else
				operDetails[index]=operDetails[index]+"@topupOnly";
			System.out.println("Mobile post paid operator info : "+operDetails[index]);
			}
			listener.notifyGetPostPaidMobileOperList(operDetails);
		}
			break;
		case GET_PROMO_CODE_ID :
		{
			String responseData = new String(data);
						 System.out.println("IN Case GetPromoCode : "+ responseData);
						long discount=0;
						boolean valid=false,instant=false;
						String promoId="",responseVal="";	
						JSONObject jsonObject = new JSONObject(responseData);
						// Both branches read valid, discount, instant and promo_id; message is
						// taken only when present and is "" otherwise. The discount arrives as a
						// string, so "10.5" throws NumberFormatException and the listener is not
						// called.
						if(jsonObject.has("message")){
							valid=jsonObject.getBoolean("valid");
							discount=Long.parseLong(jsonObject.getString("discount"));
							instant=jsonObject.getBoolean("instant");
							promoId=jsonObject.getString("promo_id");
							responseVal=jsonObject.getString("message");
							listener.notifyGetPromoCode(valid,discount,instant,promoId,responseVal);
						}else
							{
							valid=jsonObject.getBoolean("valid");
							discount=Long.parseLong(jsonObject.getString("discount"));
							instant=jsonObject.getBoolean("instant");
							responseVal="";
							promoId=jsonObject.getString("promo_id");
							listener.notifyGetPromoCode(valid,discount,instant,promoId,responseVal);
					}
	}
		break;
		
		case GET_RECHARGE_THROUGH_PAYTM_CASH: {
			String responseData = new String(data);
			// Tag-delimited like the IMEI check, so missing tags give "".
			String status = extractTag(responseData, "status");
			String message = extractTag(responseData, "statusMessage");
			listener.notifyGetRechargeThroughPaytmCashFeed(status,message);
		}
		break;
		case GET_CIRCLE_LIST :
		{
			String responseData = new String(data);
			JSONObject jsnObj = new JSONObject(responseData);      
			JSONArray names=jsnObj.names();
			System.out.println("IN Case GetCircleLIst :<<,, "+names);
			JSONArray values=jsnObj.toJSONArray(names);
			// Sized to the key count: one value, the "Circle Name" header, is skipped and "Select"
			// takes its slot; e.g. {"Circle Name", "Delhi", "Mumbai"} gives
			// ["Select","Delhi","Mumbai"].
			String[] operDetails = new String[jsnObj.length()];
			operDetails[0]="Select";
			int count=1;
			for(int index=0;index<values.length();index++){
				if(!values.getString(index).equals("Circle Name")){
						// The match ignores case and is replaced by the short form "MP CG".
						if(values.getString(index).equalsIgnoreCase("Madhya Pradesh Chhattisgarh"))
						{	operDetails[count]= "MP CG";
						}
						else
						{	operDetails[count]= values.getString(index);
						}
							count++;
				}
				}
			listener.notifyGetCircleList(operDetails);
		}
		break;
		
		case GET_DC_OPER_ID:
				{
				String responseData = new String(data);
				JSONObject jsnObj = new JSONObject(responseData);      
				JSONArray names=jsnObj.names();
				JSONArray values=jsnObj.toJSONArray(names);
				// Same sizing rule as the circle list, with "operator_name" as the skipped value
				// and the values walked from last to first.
				String[] operDetails = new String[jsnObj.length()];
				operDetails[0]="Select";
				int count=1;
				for(int index=values.length()-1;index>=0;index--){
					if(!values.getString(index).equals("operator_name")){
						operDetails[count] = values.getString(index);
						count++;
					}
					}
				listener.notifyGetDataCardOperators(operDetails);
				}
			break;
		case GET_TRANSACTION_TOKEN_ID : 
			{
			String responseData = new String(data);
			String token="";
			String orderId="";
			JSONObject jsnObj= new JSONObject(responseData);
			// The token is read only when a non-empty ORDER_ID came with it; otherwise the
			// listener gets "" for the token.
			if(jsnObj.has("ORDER_ID")){
				orderId = jsnObj.getString("ORDER_ID");
			}
			if(orderId!=null && orderId.length()>0 && jsnObj.has("token")){
				token = jsnObj.getString("token");
			}
			listener.notifyGetTransactionToken(token,orderId);
			}
			break;
		case GET_ORDER_STATUS_DTL_ID :
		{
			String responseData = new String(data);
			JSONObject jsnObj= new JSONObject(responseData);
			String orderNo="";
			String rechargeAmount="";
			String number="";
			String operator="";
			String txDate="";
			String payTMStatus="";
			String userMessage ="";
			String innovativeStatus="";
			// Each field stays "" when its key is absent, so a partial status reply still reaches
			// the listener.
			if(jsnObj.has("orderNo")){
				orderNo = jsnObj.getString("orderNo");
			}
		if(jsnObj.has("RechargeAmount")){
				rechargeAmount=jsnObj.getString("RechargeAmount");
			}
			if(jsnObj.has("Number")){
				number = jsnObj.getString("Number");
			}
			if(jsnObj.has("Operator")){
				operator= jsnObj.getString("Operator");
			}
			if(jsnObj.has("tindate")){
				txDate= jsnObj.getString("tindate");
			}
			if(jsnObj.has("userMessage")){
				userMessage= jsnObj.getString("userMessage");
			}
			if(jsnObj.has("pgstatus")){
				payTMStatus= jsnObj.getString("pgstatus");
			}
			if(jsnObj.has("instatus")){
				innovativeStatus= jsnObj.getString("instatus");
			}
			if(orderNo!=null && orderNo.length()>0){
				jsnObj.has("token");
			}
			listener.notifyGetOrderStatusDetails(orderNo,number,operator,rechargeAmount,txDate,payTMStatus,innovativeStatus,userMessage);
		}
		break;
		default:
			break;
		}
	} catch (Throwable e) {
		// rethrow never returns; the throw keyword is there only so the compiler sees this path
		// end.
		throw rethrow(e);
	}
} 

public final void onError(HttpRequestBuilder request, Exception error) {
		// Transport failures get here instead of onResponse, and are reported as a
		// ValidationException with code 6 and the failing request id.
		System.out.println("error() called..requestId:"+request.getRequestId()+"eXCEPTION:"+error.toString());
		listener.notifyException(new ValidationException(6, request.getRequestId()));
	}

public final void onComplete(HttpRequestBuilder request) {
		// Reported on the same notifyException channel as errors, but with code 8.
		listener.notifyException(new ValidationException(8, request.getRequestId()));
}


	// form: the URL-encoded form data of a POST, sent in its body; null sends a GET
	private void sendRequest(String url, int requestId , String form){
		 System.out.println("CommonFeedRetriver :   REQUEST ID: "+requestId);
		
		 // A null URL is reported with code 5 and nothing is queued.
		 if(url == null){
			listener.notifyException(new ValidationException(5, requestId));
			return;
		}
		// Only spaces are escaped; every other character, including "&" inside a value, is sent
		// unchanged.
		url = encodeSpaces(url);
		HttpRequestBuilder request = new  HttpRequestBuilder( url,  requestId); 
		if(form!=null)
			request.setPostBody(form);
		// Registers this object as the callback, so onResponse, onError and onComplete run here
		// for the reply.
		ContextHolder.getInstance().enqueue(request, this, false);
	}
		
	// returns the text between <tag> and </tag>, or "" when the tag is missing
	private static String extractTag(String responseData, String tag) {
		// Finds the first opening and first closing tag, so for a nested tag of the same name the
		// text ends at the inner closing tag; if the closing tag comes first, substring throws
		// StringIndexOutOfBoundsException.
		int startIx = responseData.indexOf("<" + tag + ">");
		int sndIx =  responseData.indexOf("</" + tag + ">");
		if(startIx >= 0 && sndIx >= 0)
		{
			System.out.println("Getfield name ==="+responseData.substring(startIx+tag.length()+2, sndIx));
			// The offset skips the opening tag: for "status" it is 6 + 2 = 8, the length of
			// "<status>".
			return responseData.substring(startIx+tag.length()+2, sndIx);
		}
		else
			return "";
	}
	// replaces every space with %20
	private static String encodeSpaces(String data)
	{
		StringBuffer encode = new StringBuffer();
		// For example, "a b" becomes "a%20b".
		for (int i=0; i<data.length(); i++) {
		    char ch = data.charAt(i);
		   
		    switch (ch)
		    {
		        case ' ':
		            encode.append("%20");
		            break;
		      
		        default:
		        	encode.append(ch); 
		        	break;
		    }
		}
		return encode.toString();
	}

	// lets a checked exception pass through a method that does not declare it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site, so the compiler does not require
		// callers to declare checked exceptions; because of erasure the cast does nothing at run
		// time, and the original throwable is thrown unchanged.
		throw (T) thrown;
	}
}
