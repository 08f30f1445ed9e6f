package unnamed;

import java.util.Vector;

public final class ApiClient implements HttpCallback {

    private PaymentCallback listener = null;

    /**
     * Base address of the service. The system property api.base.url replaces it, e.g. to point
     * the app at a stand-in on this machine.
     */
    private static final String baseUrl = System.getProperty("api.base.url") == null
            ? "https://api.rechargely.example" : System.getProperty("api.base.url");

    /**
     * A vector containing Card Number
     */
    private static Vector cardNumbers;

    /**
     * A vector containing Card Expiry
     */
    private static Vector cardExpiries;

    /**
     * Constructor which assigns instance of PaymentCallback to
     * listener
     */
    public ApiClient(PaymentCallback listener) {
        this.listener = listener;
    }

    /**
     * Prepares URL and sends Request for IMEI Check
     */
    public final void requestImeiCheck(String imeiNumber, String platform,
            String handset, String appVersion, String appVendor) {

        sendRequest(baseUrl + "/services/imeiCheck" + "?imei=" + imeiNumber
                + "&platform=" + platform + "&handset=" + handset
                + "&appVersion=" + appVersion + "&app_vendor=" + appVendor,
                1, null);
    }

    /**
     * Prepares URL and sends Request for Transaction Id; the card data goes in the body of a
     * POST, out of the URL that servers and proxies log
     */
    public final void submitRechargeTransaction(String imeiNumber,
            String mobileNumer, String amount, String operator,
            String cardNumber, String cardExpiry, String cvvNumber) {

        sendRequest(baseUrl + "/services/submitRechargeTransaction"
                + "?imei=" + imeiNumber + "&msisdn=" + mobileNumer + "&rcv="
                + amount + "&operatorName=" + operator,
                2, "ccNo=" + ServerResponseHandler.encodeQueryValue(cardNumber)
                + "&expDate=" + ServerResponseHandler.encodeQueryValue(cardExpiry)
                + "&cvv=" + ServerResponseHandler.encodeQueryValue(cvvNumber));
    }

    /**
     * Prepares URL and sends Request for Recharge
     */
    public final void doRecharge(String imeiNumber, String transactionId,
            String otp) {

        sendRequest(baseUrl + "/services/doRecharge" + "?imei=" + imeiNumber
                + "&paytmId=" + transactionId + "&otp=" + otp,
                3, null);

    }

    /**
     * This method is called when a request is successfully completed
     */
    public final void onSuccess(HttpRequest request, HttpResponse response) {

        System.out.println("ThreadId:" + Thread.currentThread());
        System.out.println("****receive called:");

        int status = response.getStatusCode();

        byte[] responseData = response.getBody();
        int requestType = request.getRequestId();

        System.out.println("****requestId:responseCode:dataLength..."
                + requestType + ":" + status + ":"
                + responseData.length);

        if (status != 200) {

            try {
                throw new ServiceException(3,
                        request.getRequestId());
            } catch (ServiceException e) {
            }
            listener.onCancel();
            return;
        }

        if (responseData.length == 0) {
            try {
                throw new ServiceException(2,
                        request.getRequestId());
            } catch (ServiceException e) {
            }

            listener.onCancel();
            return;
        }

        switch (requestType) {

        case 1: {

            String responseStr = new String(responseData);

            cardNumbers = new Vector();
            cardExpiries = new Vector();

            String status1 = extractTag(responseStr, "status");
            String userType = extractTag(responseStr, "userType");
            String upgrade = extractTag(responseStr, "upgrade");
            String newAppVer = extractTag(responseStr, "newAppVer");
            String installURL = extractTag(responseStr, "installURL");
            String lastTxn = extractTag(responseStr, "lastTransaction");
            System.out.println("lastTxn: " + lastTxn);
            if (lastTxn == null) {
                return;
            }

            String mobileNumber = extractTag(lastTxn, "mobileNumber");
            String operatorName = extractTag(lastTxn, "operatorName");
            String rechargeValue = extractTag(lastTxn, "rechargeValue");

            while (responseStr.indexOf("<cardDetail>") != -1) {
                int start = responseStr.indexOf("<cardDetail>");
                int end = responseStr.indexOf("</cardDetail>");
                System.out.println("index 1 :" + start);
                System.out.println("index 2 :" + end);

                if (start >= 0 && end >= 0) {

                } else {
                    break;
                }

                String cardDetail = responseStr.substring(start, end + 13);// to get the
                                                                // complete
                                                                // <cardDetail
                                                                // data string
                responseStr = responseStr.substring(end + 13);// to delete the
                                                                // <cardDetail
                                                                // data string
                                                                // and enable
                                                                // further
                                                                // execution
                String ccNumber = extractTag(cardDetail, "cardNumber");
                String expiryDate = extractTag(cardDetail, "cardExpiry");

                if ((!ccNumber.trim().equals("")) || (ccNumber.trim().length() != 0)) {
                    cardNumbers.addElement(ccNumber.trim());
                }
                if ((!expiryDate.trim().equals("")) || (expiryDate.trim().length() != 0)) {
                    cardExpiries.addElement(expiryDate.trim());
                }

                System.out.println("vecCCNumbers size: " + cardNumbers.size());
                System.out.println("vecCCExpiry size: " + cardExpiries.size());

            }

            listener.onPaymentDetails(status1, userType, mobileNumber,
                    operatorName, rechargeValue, cardNumbers, cardExpiries,
                    upgrade, newAppVer, installURL);

            break;
        }

        case 2: {
            String responseStr = new String(responseData);
            String status1 = extractTag(responseStr, "status");
            String otpDetailResponse = extractTag(responseStr, "otpDetails");
            String bankName = extractTag(otpDetailResponse, "bankName");
            String cardNumber = extractTag(otpDetailResponse, "cardNumber");
            String transactionId = extractTag(otpDetailResponse,
                    "payTMTransactionId");
            String smsNumber = extractTag(otpDetailResponse, "smsNumber");
            String smsKeyword = extractTag(otpDetailResponse, "smsKeyword");
            String otpValidity = extractTag(otpDetailResponse, "otpValidity");
            String defaultmessage = extractTag(otpDetailResponse,
                    "defaultmessage");

            listener.onPaymentSubmit(status1, bankName, cardNumber,
                    transactionId, smsNumber, smsKeyword, otpValidity,
                    defaultmessage);
            break;
        }

        case 3: {
            String responseStr = new String(responseData);
            String status2 = extractTag(responseStr, "status");
            String statusMessage = extractTag(responseStr, "statusMessage");
            listener.onMessage(status2, statusMessage);
            break;
        }
        }

    }

    /**
     * This method is called when a request is failed
     */
    public final void onFailure(HttpRequest request, Exception e) {

        System.out.println("error() called..requestId:" + request.getRequestId()
                + "eXCEPTION:" + e.toString());

        listener.onCancel();
        try {
            throw new ServiceException(6,
                    request.getRequestId());
        } catch (ServiceException e1) {
        }

    }

    /**
     * This method is triggered if you are trying to cancel submission of
     * request
     */
    public final void onCancelled(HttpRequest request) {

        listener.onCancel();

        try {
            throw new ServiceException(8,
                    request.getRequestId());
        } catch (ServiceException e) {
        }

    }

    /**
     * A method to prepare URL, populate necessary parameters to send the
     * request to server for operation corresponding to the request id
     * 
     * @param urlString
     *            A string containing URL
     * @param requestId
     *            An integer containing the Id corresponding to an operation
     *            which we want to perform.
     * @param form
     *            The URL-encoded form data of a POST, sent in its body; null sends a GET.
     */
    private void sendRequest(String urlString, int requestId, String form) {

        System.out.println("CommonFeedRetriver : "
                + "  REQUEST ID: " + requestId);

        if (urlString == null) {

            try {
                throw new ServiceException(5,
                        requestId);
            } catch (ServiceException e) {
            }
            this.listener.onCancel();
            return;
        } else {

            urlString = encodeSpaces(urlString);
            HttpRequest httpRequest = new HttpRequest(urlString, requestId);
            if (form != null) {
                httpRequest.setPostBody(form);
            }
            RequestSender requestSender;
            requestSender = new RequestSender(httpRequest);

            // now the sender has correct httpRequest and can send it
            requestSender.send(this, false);
        }

    }

    /**
     * A method for parsing the XML/SOAP response
     * 
     * @param xml
     *            An XML string
     * @param tagName
     *            A string to extract data between that tag from XML
     * @return xml A string containing data of the tagname passed
     */
    private static String extractTag(String xml, String tagName) {

        int lStart = xml.indexOf("<" + tagName + ">");
        int lEnd = xml.indexOf("</" + tagName + ">");

        if (lStart >= 0 && lEnd >= 0) {
            lStart += tagName.length() + 2;
            xml = xml.substring(lStart, lEnd);
            return xml;
        }
        return "";
    }

    /**
     * A method for replacing spaces with %20 in the URL
     * 
     * @param url
     *            An string containing the URL
     * @return A StringBuffer converted to string containing url by replacing
     *         space with %20
     */
    private static String encodeSpaces(String url) {
        StringBuffer sb = new StringBuffer();
        char c = ' ';

        for (int i = 0; i < url.length(); i++) {
            switch (c = url.charAt(i)) {
            case ' ':
                sb.append("%20");
                break;
            default:
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
