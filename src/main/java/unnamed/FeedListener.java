/*
 * Callbacks for parsed server replies: an implementer gets each reply as plain arguments rather
 * than a response object, and every method returns void, so results reach the app only through
 * what the implementer does with them. Failures arrive separately through notifyException.
 */
package unnamed;

import java.util.Vector;

/**
 * Receives the replies PaytmApiClient parses, one method for each kind of request, and its
 * failures.
 */
public interface FeedListener {

    /**
     * Takes a ValidationException; failures come here instead of through a reply method.
     */
    void notifyException(ValidationException e);

    /**
     * Saved card numbers and their expiries arrive as two separate Vectors, not as one list of
     * pairs.
     */
    void notifyIMEICheckFeed(String status, String userType, String mobileNumber, String operatorName,
            String rechargeValue, Vector cardNumbers, Vector cardExpiries, String upgrade,
            String newAppVersion, String installUrl);

    void notifySubmitRechargeCheckFeed(String status, String bankName, String cardNumber,
            String transactionId, String smsNumber, String smsKeyword, String otpValidity,
            String defaultMessage);

    void notifyRechargeCheckFeed(String status, String message);

    void notifyLoginFeed(String status, String sessionId, String customerId, String nickName,
            String reason, String type, String message);

    void notifyRegistrationFeed(String status, String sessionId, String customerId, String message);

    /**
     * Balance and requested amount arrive as longs, while the recharge feeds pass their values as
     * strings.
     */
    void notifyPaytmCash(String status, String mobileNumber, long balance, long requestAmount,
            String nickName, String reason);

    void notifyGetDTHOperators(String[] operators);

    void notifyGetDataCardOperators(String[] operators);

    void notifyGetDTHOperAmountList(String[] operators);

    void notifyGetCircleList(String[] circles);

    void notifyGetPostPaidDCOperList(String[] operators);

    void notifyGetPostPaidMobileOperList(String[] operators);

    /**
     * The promo reply gives a validity flag, the discount as a long and an instant flag alongside
     * its id and message.
     */
    void notifyGetPromoCode(boolean valid, long discount, boolean instant, String promoId,
            String message);

    void notifyGetRechargeThroughPaytmCashFeed(String status, String message);

    void notifyGetTransactionToken(String token, String orderId);

    void notifyGetOrderStatusDetails(String orderNo, String number, String operator,
            String rechargeAmount, String date, String paymentStatus, String rechargeStatus,
            String userMessage);
}
