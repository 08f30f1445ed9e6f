/*
 * Plain holder for the state of one transaction: each value sits in a private field with getters
 * and setters, and several getters or setters share one field. Only recalculateTotals and
 * clearPromoCode derive or reset values; every other method stores or returns exactly what it is
 * given, null included. Strings start as "" and numbers as 0, so a read before any set gives an
 * empty value, not null.
 */
package unnamed;

/**
 * Details of the transaction in progress, shared by the screens of a recharge.
 * One value read or written under several names has one field; the other names are accessors.
 */
public final class TxnLogDetails {

    private String mobileNumber = "";

    private String loginId = "";

    private String operator = "";

    private String circle = "";

    private String rechargeType = "";

    private String rechargeDetails = "";

    private String planId = "";

    private String productId = "";

    private String email = "";

    private String payerName = "";

    private String paymentMode = "";

    /** Session of the signed-in user; sign-out clears it under any of its names */
    private String sessionId = "";

    private String customerId = "";

    /** Amount of the recharge, also read as the amount and the total amount */
    private long transactionAmount = 0;

    /** Wallet balance, also read as the cash amount */
    private long walletBalance = 0;

    private long usedPaytmCash = 0;

    private long balanceAmount = 0;

    private boolean creditCard = false;

    private String promoCode = "";

    private boolean promoValid = false;

    /** Promo amount, also read as the promo discount and the discount */
    private long promoAmount = 0;

    private boolean promoIsDiscount = false;

    /** Set when the promo brings no amount; its discount line is then not shown */
    private boolean usePaytmCashOnly = false;

    private String orderId = "";

    private String orderMobileNumber = "";

    private String rechargeAmount = "";

    private String paymentStatus = "";

    private String rechargeStatus = "";

    public final String getMobileNumber() { return mobileNumber; }
    public final void setMobileNumber(String mobileNumber) { this.mobileNumber = mobileNumber; }

    public final String getLoginId() { return loginId; }
    public final void setLoginId(String loginId) { this.loginId = loginId; }

    public final String getOperator() { return operator; }
    public final String getOperatorName() { return operator; }
    public final String getCircle() { return circle; }
    public final String getRechargeType() { return rechargeType; }
    public final String getRechargeDetails() { return rechargeDetails; }
    public final String getPlanId() { return planId; }
    public final String getProductId() { return productId; }
    public final String getEmail() { return email; }
    public final String getPayerName() { return payerName; }
    public final String getPaymentMode() { return paymentMode; }

    /**
     * getSsoToken and getUserId return this same field, so a call to any of the five setters below
     * changes what all three getters return.
     */
    public final String getSessionId() { return sessionId; }
    public final String getSsoToken() { return sessionId; }
    public final String getUserId() { return sessionId; }
    public final void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public final void setSessionToken(String sessionId) { this.sessionId = sessionId; }
    public final void setSsoToken(String sessionId) { this.sessionId = sessionId; }
    public final void setUserToken(String sessionId) { this.sessionId = sessionId; }
    public final void setUserId(String sessionId) { this.sessionId = sessionId; }

    public final String getCustomerId() { return customerId; }
    public final void setCustomerId(String customerId) { this.customerId = customerId; }

    /**
     * getAmount and getTotalAmount return this same value unchanged; the total is not reduced by a
     * promo or by wallet use.
     */
    public final long getTransactionAmount() { return transactionAmount; }
    public final long getAmount() { return transactionAmount; }
    public final long getTotalAmount() { return transactionAmount; }
    public final void setTransactionAmount(long transactionAmount) { this.transactionAmount = transactionAmount; }

    /**
     * setPaytmCashAmount is the only setter for the balance, and changing it, or the transaction
     * amount, leaves usedPaytmCash stale until recalculateTotals runs again.
     */
    public final long getPaytmCashAmount() { return walletBalance; }
    public final long getWalletBalance() { return walletBalance; }
    public final void setPaytmCashAmount(long walletBalance) { this.walletBalance = walletBalance; }

    /**
     * The wallet pays what it can of the amount: all of it, or its whole balance when that is less.
     */
    public final void recalculateTotals() {
        // Takes the smaller of balance and amount: with a balance of 300 and an amount of 500 the
        // wallet covers 300; with a balance of 800 it covers the full 500. The result is stored,
        // not computed on read.
        usedPaytmCash = (walletBalance < transactionAmount) ? walletBalance : transactionAmount;
    }

    public final long getUsedPaytmCash() { return usedPaytmCash; }
    /**
     * Stores the balance amount; no method shown reads it.
     */
    public final void setBalanceAmount(long balanceAmount) { this.balanceAmount = balanceAmount; }

    public final boolean isCreditCard() { return creditCard; }
    public final void setCreditCard(boolean creditCard) { this.creditCard = creditCard; }

    /**
     * isPromoApplied and hasPromo read one flag, and getPromoAmount, getPromoDiscount and
     * getDiscount one long, so setting either updates every name at once.
     */
    public final String getPromoCode() { return promoCode; }
    public final void setPromoCode(String promoCode) { this.promoCode = promoCode; }
    public final boolean isPromoApplied() { return promoValid; }
    public final boolean hasPromo() { return promoValid; }
    public final void setPromoValid(boolean promoValid) { this.promoValid = promoValid; }
    public final long getPromoAmount() { return promoAmount; }
    public final long getPromoDiscount() { return promoAmount; }
    public final long getDiscount() { return promoAmount; }
    /**
     * Gives the promo amount as text: an amount of 25 reads as "25", and 0 before any promo reads
     * as "0".
     */
    public final String getCashBack() { return "" + promoAmount; }
    public final void setPromoAmount(long promoAmount) { this.promoAmount = promoAmount; }
    public final boolean isPromoDiscount() { return promoIsDiscount; }
    public final boolean isInstantDiscount() { return promoIsDiscount; }
    public final void setPromoIsDiscount(boolean promoIsDiscount) { this.promoIsDiscount = promoIsDiscount; }
    /**
     * isCashBack and isDiscountHidden both return the usePaytmCashOnly flag.
     */
    public final boolean isCashBack() { return usePaytmCashOnly; }
    public final boolean isDiscountHidden() { return usePaytmCashOnly; }
    public final void setUsePaytmCashOnly(boolean usePaytmCashOnly) { this.usePaytmCashOnly = usePaytmCashOnly; }

    /**
     * Drops the promo code and what it brought.
     */
    public final void clearPromoCode() {
        // Only the code, the validity flag and the amount are reset; promoIsDiscount and
        // usePaytmCashOnly keep their values until set again.
        promoCode = "";
        promoValid = false;
        promoAmount = 0;
    }

    /**
     * getOrderNumber returns the same order id.
     */
    public final String getOrderId() { return orderId; }
    public final String getOrderNumber() { return orderId; }
    public final void setOrderId(String orderId) { this.orderId = orderId; }

    // From the order status reply.
    public final String getOrderMobileNumber() { return orderMobileNumber; }
    public final void setOrderMobileNumber(String orderMobileNumber) { this.orderMobileNumber = orderMobileNumber; }
    public final String getRechargeAmount() { return rechargeAmount; }
    public final void setRechargeAmount(String rechargeAmount) { this.rechargeAmount = rechargeAmount; }
    public final String getPaymentStatus() { return paymentStatus; }
    public final void setPaymentStatus(String paymentStatus) { this.paymentStatus = paymentStatus; }
    public final String getRechargeStatus() { return rechargeStatus; }
    public final void setRechargeStatus(String rechargeStatus) { this.rechargeStatus = rechargeStatus; }
}
