/*
 * Hands each UI request to one PaytmApiClient through a single instance created when the class
 * loads. The only additions are one console print in checkLogin and the arguments dropped in
 * getPaytmCashDetails. initialize must run before any forwarding method: service stays null until
 * then, so each call would throw a NullPointerException. The methods return nothing. The
 * FeedListener given to initialize goes to the client's constructor, and calling initialize again
 * replaces the client.
 */
package unnamed;

/**
 * Entry point for all business operations.
 * Forwards every request to the PaytmApiClient.
 */
public final class AppController {

    /**
     * Data service used to communicate with the remote.
     */
    private PaytmApiClient service;

    /**
     * Self reference (singleton)
     */
    private static AppController instance = new AppController();

    /**
     * Private, so the instance made at class load is the only one, and getInstance hands it out.
     */
    private AppController() {
    }

    public static AppController getInstance() {
        return instance;
    }

    /**
     * Creates the service with the given callback handler.
     * @param observer the callback handler
     */
    public final void initialize(FeedListener observer) {
        // Builds a new client on every call and drops the previous one.
        service = new PaytmApiClient(observer);
    }

    public final void doRecharge(String customerId, String transactionId, String otp) {
        service.doRecharge(customerId, transactionId, otp);
    }

    public final void submitRechargeTransaction(String customerId, String mobileNumber, String amount,
            String operator, String cardNumber, String cardExpiry, String cvv) {
        // Card details go to the client as given, with no checks here.
        service.submitRechargeTransaction(customerId, mobileNumber, amount, operator, cardNumber,
                cardExpiry, cvv);
    }

    public final void submitOrder(String sessionId, String mobileNumber, String amount, String operator,
            String promoCodeId, String rechargeType, String plan, String circle,
            String serviceType) {
        // Forwards to doRechargeThroughPaytmCash with the nine arguments in the same order.
        service.doRechargeThroughPaytmCash(sessionId, mobileNumber, amount, operator, promoCodeId,
                rechargeType, plan, circle, serviceType);
    }

    public final void submitPayment(String deviceId, String sessionId, String paymentMode,
            String totalAmount, String rechargeType, String plan, String mobileNumber,
            String operatorName, String promoCodeId, String serviceType) {
        // Forwards to processPayment with the ten arguments in the same order.
        service.processPayment(deviceId, sessionId, paymentMode, totalAmount, rechargeType, plan,
                mobileNumber, operatorName, promoCodeId, serviceType);
    }

    public final void getOrderStatus(String orderNo, String token) {
        service.getOrderStatus(orderNo, token);
    }

    public final void checkLogin(String login, String password) {
        // Prints a debug line to standard output before the credentials are forwarded.
        System.out.println("In UI Controller.......getLoginCheck");
        service.authenticate(login, password);
    }

    public final void register(String login, String password, String email) {
        // Registration goes to getUserFields with login, password and email unchanged.
        service.getUserFields(login, password, email);
    }

    /**
     * Only the first string, the amount and the third string are passed on.
     */
    public final void getPaytmCashDetails(String customerId, long amount, String mobileNumber,
            String sessionId, String payerName, String rechargeType, String paymentMode,
            String unused1, String unused2) {
        // The client receives customerId, amount and sessionId. mobileNumber, payerName,
        // rechargeType, paymentMode and the last two strings are dropped.
        service.getPaytmCashDetails(customerId, amount, sessionId);
    }

    public final void getOperatorCircle(String mobileNumber) {
        service.getOperatorCircle(mobileNumber);
    }

    /**
     * Get all circles
     */
    public final void getCircleList() {
        service.getCircleList();
    }

    /**
     * Get all DTH operators
     */
    public final void getDthOperators() {
        service.getDthOperators();
    }

    /**
     * Get all data card operators
     */
    public final void getDataCardOperators() {
        service.getDataCardOperators();
    }

    public final void processPromoCode(String promoCode, String customerId, String circle,
            String operatorId, String productType, String plan, String channel, String totalAmount,
            String rechargeValue, String cashBackAmount, String mobileNumber, String email) {
        // Forwards all twelve promo-code arguments in the same order to processPromoCode.
        service.processPromoCode(promoCode, customerId, circle, operatorId, productType, plan,
                channel, totalAmount, rechargeValue, cashBackAmount, mobileNumber, email);
    }
}
