/*
 * Mutable holder for the values of one payment flow: bank and payee names, an OTP code, account
 * and card details, transaction, merchant and session identifiers, customer details, amount,
 * status and error text, timing values and flags. Each field has a plain getter and setter with no
 * validation or conversion. Strings start as empty strings and numbers as 0, so getters return ""
 * or 0 until a setter changes them. Two reset methods put a subset of fields back to those
 * defaults and leave the rest untouched.
 */
package unnamed;

public final class PaymentForm {

    private String bankName = "", payeeName = "", otpCode = "",
            accountName = "", accountId = "";

    /**
     * Times are stored exactly as given. No method computes duration from startTime and endTime,
     * and nothing here keeps the three consistent.
     */
    private long startTime = 0, endTime = 0, duration = 0, timeout = 0;
    /**
     * active starts true, unlike the other flags.
     */
    private boolean otpRequired = false,
            resendAllowed = false,
            active = true;

    private String transactionId = "", merchantId = "", sessionToken = "",
            referenceNumber = "", customerName = "", customerEmail = "",
            amountText = "", statusCode = "", errorMessage = "";


    private String responseText = "", cardType = "", cardHolder = "";

    /**
     * Starts false and changes only through setVerified.
     */
    private boolean verified = false;

    /**
     * Nothing to set up, because every field already has its default.
     */
    public PaymentForm() {
    }

    public final boolean getVerified() {
        return this.verified;
    }

    public final void setVerified(boolean value) {
        this.verified = value;
    }

    public final String getCardType() {
        return this.cardType;
    }

    public final String getCardHolder() {
        return this.cardHolder;
    }

    /**
     * Setters store the reference as passed, including null, and the matching getter then returns
     * that null.
     */
    public final void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public final void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public final String getBankName() {
        return this.bankName;
    }

    public final String getPayeeName() {
        return this.payeeName;
    }

    public final String getOtpCode() {
        return this.otpCode;
    }

    public final void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public final void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public final void setOtpCode(String otpCode) {
        this.otpCode = otpCode;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final String getAccountName() {
        return this.accountName;
    }

    public final void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public final String getAccountId() {
        return this.accountId;
    }

    public final void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public final String getSessionToken() {
        return this.sessionToken;
    }

    public final void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public final String getReferenceNumber() {
        return this.referenceNumber;
    }

    public final void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public final String getMerchantId() {
        return this.merchantId;
    }

    public final void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public final String getResponseText() {
        return this.responseText;
    }

    public final void setResponseText(String responseText) {
        this.responseText = responseText;
    }

    public final String getTransactionId() {
        return this.transactionId;
    }

    public final void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public final String getCustomerName() {
        return this.customerName;
    }

    public final void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public final String getCustomerEmail() {
        return this.customerEmail;
    }

    public final void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public final String getAmountText() {
        return this.amountText;
    }

    public final void setAmountText(String amountText) {
        this.amountText = amountText;
    }

    public final String getStatusCode() {
        return this.statusCode;
    }

    public final void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public final boolean getOtpRequired() {
        return this.otpRequired;
    }

    public final void setOtpRequired(boolean otpRequired) {
        this.otpRequired = otpRequired;
    }

    public final boolean getResendAllowed() {
        return this.resendAllowed;
    }

    public final void setResendAllowed(boolean resendAllowed) {
        this.resendAllowed = resendAllowed;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    /**
     * timeout is stored apart from the other times; no method here compares it with the clock or
     * with startTime.
     */
    public final long getTimeout() {
        return this.timeout;
    }

    public final void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    /**
     * Clears the transaction id, duration, amount and both OTP flags. Bank, payee, account, card,
     * merchant, session and customer data, the start and end times, verified and active keep their
     * values.
     */
    public final void resetPaymentFields() {
        this.transactionId = "";
        this.duration = 0L;
        this.amountText = "";
        this.otpRequired = false;
        this.resendAllowed = false;
    }

    /**
     * Clears the status code, customer name and both times, while customer email, duration and
     * timeout stay as they are. Example: after setStartTime(5) and setDuration(3), this call
     * leaves startTime 0 and duration 3.
     */
    public final void resetMerchantFields() {
        this.statusCode = "";
        this.customerName = "";
        this.endTime = 0L;
        this.startTime = 0L;
    }
}
