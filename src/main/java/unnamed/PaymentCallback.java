/*
 * Declares the four callbacks that report payment results: fetched account and card details, a
 * submit result with SMS and OTP data, a status message, or a cancel.
 */
package unnamed;

import java.util.Vector;

public interface PaymentCallback {
    public void onPaymentDetails(String status, String customerType, String mobileNumber, String operatorName, String rechargeValue, Vector cardNumbers, Vector cardExpiries, String upgrade, String newAppVersion, String installUrl);
    public void onPaymentSubmit(String status, String bankName, String cardNumber, String transactionId, String smsNumber, String smsKeyword, String otpValidity, String defaultMessage);
    public void onMessage(String status, String message);
    public void onCancel();
}
