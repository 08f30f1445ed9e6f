/*
 * A MIDlet that registers itself with AppController as it is constructed and answers each
 * FeedListener callback by printing the values it receives to standard output. The lifecycle
 * methods are empty, so this class shows no screen and keeps no state of its own. No callback
 * stores or returns anything; each one only turns its arguments into a log line.
 */
package com.alberix.ui;

import java.util.Vector;

import javax.microedition.midlet.MIDlet;

import unnamed.AppController;
import unnamed.FeedListener;
import unnamed.ValidationException;

public class UiApp extends MIDlet implements FeedListener
{
    /**
     * The controller receives this listener during construction, before the MIDlet lifecycle calls
     * startApp.
     */
    public UiApp() {
        AppController.getInstance().initialize(this);
    }
    
    /**
     * methodName is not printed; only the exception's string form appears.
     */
    public void notifyException(final String methodName, final ValidationException applicationException) {
        System.out.println("ApplicationException1: " + applicationException);
    }
    
    public void notifyException(final ValidationException applicationException) {
        System.out.println("ApplicationException: " + applicationException);
    }
    
    /**
     * startApp, pauseApp and destroyApp do nothing, so this class sets no Display content and
     * frees nothing when it is paused or destroyed.
     */
    protected void startApp() {
    }
    
    protected void pauseApp() {
    }
    
    protected void destroyApp(final boolean unconditional) {
    }
    
    public void notifyIMEICheckFeed(final String resultCode, final String userType, final String mobileNumber, final String operatorName, final String rechargeValue, final Vector cardNumbers, final Vector cardExpiries, final String upgrade, final String newAppVersion, final String installUrl) {
        // Every value is joined with colons after resultCode; the two Vectors print through their
        // toString, and a null argument appears as the text null.
        System.out.println("resultCode:" + resultCode + ":" + userType + ":" + mobileNumber + ":" + operatorName + ":" + rechargeValue + ":" + cardNumbers + ":" + cardExpiries + ":" + upgrade + ":" + newAppVersion + ":" + installUrl);
    }
    
    public void notifySubmitRechargeCheckFeed(final String resultCode, final String bankName, final String cardNumber, final String transactionId, final String smsNumber, final String smsKeyword, final String otpValidity, final String defaultMessage) {
        System.out.println("resultCode in SubmitRechargecheck:" + resultCode + ":" + bankName + ":" + cardNumber + ":" + transactionId + ":" + smsNumber + ":" + smsKeyword + ":" + otpValidity + ":" + defaultMessage);
        // defaultMessage must not be null, since trim() is called on it. A blank or whitespace-only
        // value skips the two extra log lines.
        if (defaultMessage.trim().length() != 0) {
            System.out.println("defaultMsg..." + defaultMessage.trim());
            System.out.println("defaultMsg.trim().length()..." + defaultMessage.trim().length());
        }
    }
    
    public void notifyRechargeCheckFeed(final String resultCode, final String message) {
        System.out.println("resultCode in rechargecheck:" + resultCode + ":" + message);
    }
    
    public void notifyLoginFeed(final String resultCode, final String sessionId, final String customerId, final String nickName, final String reason, final String type, final String message) {
        // Only resultCode and the next four values are written. type and message are
        // accepted but not logged.
        System.out.println("notifyLoginFeed >>>>> resultCode:" + resultCode + ":" + sessionId + ":" + customerId + ":" + nickName + ":" + reason);
    }
    
    public void notifyRegistrationFeed(final String resultCode, final String sessionId, final String customerId, final String message) {
        System.out.println("NotifyRegistrationFeed >>>>> resultCode:" + resultCode + ":" + sessionId + ":" + customerId + ":" + message);
    }
    
    public void notifyPaytmCash(final String resultCode, final String mobileNumber, final long balance, final long requestAmount, final String nickName, final String reason) {
        // The text after the label starts with mobileNumber, not resultCode, and requestAmount
        // runs straight into nickName; with balance 500, requestAmount 100 and nickName A, the
        // middle reads 500::100A.
        System.out.println("notifyPaytmCash >>>>> resultCode:" + mobileNumber + ":" + balance + ":" + ":" + requestAmount + nickName + ":" + reason);
    }
    
    public void notifyGetMobileOperators(final String[] operators) {
        // An array's toString gives its type and identity hash, not its elements, so the operator
        // names never reach the log, and a null array throws NullPointerException; the other list
        // callbacks below behave the same way.
        System.out.println("notifyGetMobileOperators >>>>>" + operators.toString());
    }
    
    public void notifyGetDTHOperators(final String[] operators) {
        System.out.println("notifyGetDTHOperators >>>>>" + operators.toString());
    }
    
    public void notifyGetDataCardOperators(final String[] operators) {
        System.out.println("notifyGetDataCardOperators >>>>>" + operators.toString());
    }
    
    public void notifyGetCircleList(final String[] circles) {
        System.out.println("notifyGetCircleList >>>>>" + circles.toString());
    }
    
    public void notifyGetPostPaidDCOperList(final String[] operators) {
        System.out.println("notifyGetPostPaidDCOperList >>>>>" + operators.toString());
    }
    
    public void notifyGetPostPaidMobileOperList(final String[] operators) {
        System.out.println("notifyGetPostPaidMobileOperList >>>>>" + operators.toString());
    }
    
    public void notifyGetPromoCode(final boolean promoValid, final long discountAmount, final boolean instant, final String promoId, final String message) {
        // Only the discount amount is logged. The flags, the promo id and the message are ignored.
        System.out.println("notifyGetPromoCode Discount Amount = >>>>> " + discountAmount);
    }
    
    public void notifyGetRechargeThroughPaytmCashFeed(final String status, final String message) {
        System.out.println("notifyGetRechargeThroughPaytmCashFeed status : statusMessage = >>>>> " + status + ":" + message);
    }
    
    public void notifyGetDTHOperAmountList(final String[] amounts) {
        System.out.println("notifyGetDTHOperAmountList >>>>>" + amounts.toString());
    }
    
    public void notifyGetTransactionToken(final String token, final String orderId) {
        // Only the token is logged, not the order id.
        System.out.println("notifyGetTransactionToken >>>>>" + token);
    }
    
    public void notifyGetOrderStatusDetails(final String orderNo, final String number, final String operator, final String rechargeAmount, final String date, final String paymentStatus, final String rechargeStatus, final String userMessage) {
        // Only orderNo, number and operator are printed, under the same label text that
        // notifyGetTransactionToken uses; the date, the two status fields and userMessage are
        // dropped.
        System.out.println("notifyGetTransactionToken >>>>>" + orderNo + "," + number + "," + operator);
    }
}
