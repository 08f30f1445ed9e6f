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
     * The single instance is built eagerly when the class loads, so getInstance never returns
     * null.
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
        // Every forwarding method below dereferences service, so initialize must run first or
        // those calls throw NullPointerException. Calling it again replaces the client and, with
        // it, the observer.
        service = new PaytmApiClient(observer);
    }

    public final void saveRecord(String merchant, String number, String values) {
        service.doRecharge(merchant, number, values);
    }

    public final void submitRechargeTransaction(String customerId, String mobileNumber, String amount,
            String operator, String cardNumber, String cardExpiry, String cvv) {
        service.submitRechargeTransaction(customerId, mobileNumber, amount, operator, cardNumber,
                cardExpiry, cvv);
    }

    public final void submitOrder(String token, String userId, String merchantId, String amount,
            String cashValue, String cardNumber, String ifsc, String accountHolder,
            String accountNumber) {
        service.doRechargeThroughPaytmCash(token, userId, merchantId, amount, cashValue,
                cardNumber, ifsc, accountHolder, accountNumber);
    }

    public final void submitPayment(String token, String userId, String bankTransactionId,
            String orderId, String paymentMode, String cardScheme, String txStatus,
            String storeId, String bankId, String bankName) {
        service.processPayment(token, userId, bankTransactionId, orderId, paymentMode, cardScheme,
                txStatus, storeId, bankId, bankName);
    }

    public final void storeValue(String key, String value) {
        service.getOrderStatus(key, value);
    }

    public final void checkLogin(String c, String prevPage) {
        System.out.println("In UI Controller.......getLoginCheck");
        service.authenticate(c, prevPage);
    }

    public final void storeField(String c, String currentPage, String extra) {
        service.getUserFields(c, currentPage, extra);
    }

    /**
     * Only the first string, the amount and the third string are passed on.
     */
    public final void sendWithAmount(String c, long amount, String n1, String n2, String n3,
            String n4, String n5, String n6, String n7) {
        service.getPaytmCashDetails(c, amount, n2);
    }

    public final void fetchScreen(String url) {
        service.getOperatorCircle(url);
    }

    /**
     * Get all circles
     */
    public final void flush() {
        service.getCircleList();
    }

    /**
     * Get all DTH operators
     */
    public final void clearState() {
        service.getDthOperators();
    }

    /**
     * Get all data card operators
     */
    public final void reset() {
        service.getDataCardOperators();
    }

    public final void submitTransaction(String o1, String o2, String o3, String o4, String o5,
            String o6, String o7, String o8, String o9, String o10, String o11, String o12) {
        // All twelve strings are passed on unchanged and in the same order.
        service.processPromoCode(o1, o2, o3, o4, o5, o6, o7, o8, o9, o10, o11, o12);
    }
}
