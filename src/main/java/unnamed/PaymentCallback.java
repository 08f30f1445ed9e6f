package unnamed;

import java.util.Vector;

/**
 * Callbacks for payment results; every value arrives as a String, with lists passed as Vectors.
 */
public interface PaymentCallback {
    public void onPaymentDetails(String postPaidBillStatus, String prepaidBillStatus, String minLoadAmount, String topupPrice, String billPrice, Vector operators, Vector operatorBearers, String currency, String mobileNumber, String operator);
    public void onPaymentSubmit(String Status, String Message, String Currency, String TransactionDetail, String DeveloperFee, String ZeroFee, String Balance, String OperatorMaintenance);
    public void onMessage(String message, String messages);
    public void onCancel();
}
