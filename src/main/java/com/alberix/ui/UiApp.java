package com.alberix.ui;

import java.util.Vector;

import javax.microedition.midlet.MIDlet;

import unnamed.AppController;
import unnamed.FeedListener;
import unnamed.ValidationException;

/**
 * FeedListener that only writes each callback to standard output. It keeps no state and updates no
 * screen.
 */
public class UiApp extends MIDlet implements FeedListener
{
    /**
     * Because registration happens in the constructor, AppController holds this MIDlet before
     * startApp runs.
     */
    public UiApp() {
        AppController.getInstance().initialize(this);
    }
    
    public void notifyException(final String methodName, final ValidationException applicationException) {
        System.out.println("ApplicationException1: " + applicationException);
    }
    
    public void notifyException(final ValidationException applicationException) {
        System.out.println("ApplicationException: " + applicationException);
    }
    
    /**
     * The lifecycle methods do nothing. startApp can run again after pauseApp, so any work added
     * here must tolerate repeats.
     */
    protected void startApp() {
    }
    
    protected void pauseApp() {
    }
    
    protected void destroyApp(final boolean unconditional) {
    }
    
    public void notifyIMEICheckFeed(final String resultCode, final String message1, final String message2, final String message3, final String message4, final Vector vector1, final Vector vector2, final String message5, final String message6, final String message7) {
        System.out.println("resultCode:" + resultCode + ":" + message1 + ":" + message2 + ":" + message3 + ":" + message4 + ":" + vector1 + ":" + vector2 + ":" + message5 + ":" + message6 + ":" + message7);
    }
    
    public void notifySubmitRechargeCheckFeed(final String resultCode, final String message1, final String message2, final String message3, final String message4, final String message5, final String message6, final String message7) {
        System.out.println("resultCode in SubmitRechargecheck:" + resultCode + ":" + message1 + ":" + message2 + ":" + message3 + ":" + message4 + ":" + message5 + ":" + message6 + ":" + message7);
        // message7 must not be null, since trim() is called on it. A blank or whitespace-only
        // value skips the two extra log lines.
        if (message7.trim().length() != 0) {
            System.out.println("defaultMsg..." + message7.trim());
            System.out.println("defaultMsg.trim().length()..." + message7.trim().length());
        }
    }
    
    public void notifyRechargeCheckFeed(final String resultCode, final String message1) {
        System.out.println("resultCode in rechargecheck:" + resultCode + ":" + message1);
    }
    
    public void notifyLoginFeed(final String resultCode, final String message1, final String message2, final String message3, final String message4, final String message5, final String message6) {
        // Only resultCode and the first four messages are written. message5 and message6 are
        // accepted but not logged.
        System.out.println("notifyLoginFeed >>>>> resultCode:" + resultCode + ":" + message1 + ":" + message2 + ":" + message3 + ":" + message4);
    }
    
    public void notifyRegistrationFeed(final String resultCode, final String message1, final String message2, final String message3) {
        System.out.println("NotifyRegistrationFeed >>>>> resultCode:" + resultCode + ":" + message1 + ":" + message2 + ":" + message3);
    }
    
    public void notifyPaytmCash(final String resultCode, final String message1, final long amount1, final long amount2, final String message2, final String message3) {
        System.out.println("notifyPaytmCash >>>>> resultCode:" + message1 + ":" + amount1 + ":" + ":" + amount2 + message2 + ":" + message3);
    }
    
    public void notifyGetMobileOperators(final String[] operators) {
        // toString() on an array prints its type and identity hash, not its entries, and a null
        // array throws. The same holds for the other list callbacks below.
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
    
    public void notifyGetPromoCode(final boolean promoValid, final long discountAmount, final boolean promoFlag, final String message1, final String message2) {
        // Only the discount amount is logged. The flags and both messages are ignored.
        System.out.println("notifyGetPromoCode Discount Amount = >>>>> " + discountAmount);
    }
    
    public void notifyGetRechargeThroughPaytmCashFeed(final String message1, final String message2) {
        System.out.println("notifyGetRechargeThroughPaytmCashFeed status : statusMessage = >>>>> " + message1 + ":" + message2);
    }
    
    public void notifyGetDTHOperAmountList(final String[] amounts) {
        System.out.println("notifyGetDTHOperAmountList >>>>>" + amounts.toString());
    }
    
    public void notifyGetTransactionToken(final String resultCode, final String message) {
        // Only the result code is logged, not the token message.
        System.out.println("notifyGetTransactionToken >>>>>" + resultCode);
    }
    
    public void notifyGetOrderStatusDetails(final String resultCode, final String orderId, final String status, final String message1, final String message2, final String message3, final String txnId, final String message) {
        System.out.println("notifyGetTransactionToken >>>>>" + resultCode + "," + orderId + "," + status);
    }
}
