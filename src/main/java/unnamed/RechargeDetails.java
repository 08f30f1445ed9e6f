/*
 * A mutable holder for one recharge: operator, amount, mobile number and circle, all kept as
 * strings and read or replaced through plain getters and setters.
 */
package unnamed;

public final class RechargeDetails {

    /**
     * Every field starts as an empty string, so a getter returns "" until its setter runs; setters
     * store the given value, null included.
     */
    private String operatorName = "";

    private String rechargeAmount = "";

    private String mobileNumber = "";

    private String circle = "";

    public final String getMobileNumber() {
        return this.mobileNumber;
    }

    public final void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public final String getOperatorName() {
        return this.operatorName;
    }

    public final void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public final String getRechargeAmount() {
        return rechargeAmount;
    }

    public final void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public final String getCircle() {
        return this.circle;
    }

    public final void setCircle(String circle) {
        this.circle = circle;
    }
}
