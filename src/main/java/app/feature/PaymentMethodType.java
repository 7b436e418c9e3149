/*
 * Payment methods, each with a display label, a payment type key and an account type index, passed
 * in that order, so SAME_DAY_ACH has key 7 and index 3. The three rapid! entries all have index 0,
 * so the index alone cannot tell them apart. Every key is distinct and can.
 */
package app.feature;

public enum PaymentMethodType {
    SyroLio("Cash Pickup", 3, 4),
    ACH("ACH", 2, 2),
    SAME_DAY_ACH("Same Day ACH", 7, 3),
    DebitCard("Debit Card", 1, 1),
    RapidInstant("rapid! Instant", 4, 0),
    RapidPersonalized("rapid! Personalized", 5, 0),
    SIXTEEN_DIGIT_RAPID("16 Digit Rapid", 6, 0);

    private final int accountTypeIndex;
    private final String paymentType;
    private final int paymentTypeKey;

    private PaymentMethodType(String paymentType, int paymentTypeKey, int accountTypeIndex) {
        this.paymentType = paymentType;
        this.paymentTypeKey = paymentTypeKey;
        this.accountTypeIndex = accountTypeIndex;
    }

    public final int getAccountTypeIndex() {
        return this.accountTypeIndex;
    }

    public final String getPaymentType() {
        return this.paymentType;
    }

    public final int getPaymentTypeKey() {
        return this.paymentTypeKey;
    }
}
