package types;

/**
 * FAQ topics; id is the topic's position in the faq_types array (0 opens the card holder FAQ).
 */
public enum FaqCardType {
    CARD_HOLDER(0),
    DISBURSEMENT(1),
    ON_DEMAND(2),
    SAVINGS(3),
    BILL_PAY(4),
    CASH_BACK_REWARDS(5);

    private final int id;

    FaqCardType(int id) {
        this.id = id;
    }

    public final int getId() {
        return id;
    }
}
