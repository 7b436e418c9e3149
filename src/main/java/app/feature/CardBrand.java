/*
 * Card brands mapped to integer keys that do not follow declaration order; for example, Rapid is 4
 * and Unknown is 0.
 */
package app.feature;

public enum CardBrand {
    ACH(8),
    VisaCard(10),
    MasterCard(11),
    SyroLio(16),
    Rapid(4),
    Unknown(0);

    private final int cardBrandKey;

    private CardBrand(int cardBrandKey) {
        this.cardBrandKey = cardBrandKey;
    }

    public final int getCardBrandKey() {
        return this.cardBrandKey;
    }
}
