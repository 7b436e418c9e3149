package paycard.type

/** The pay-card services, in the order of their labels (R.array.payCard_settings). */
enum class PayCardType(val id: Int) {
    CARD_ACTIVITY(0),
    DIRECT_DEPOSIT(1),
    SAVINGS(2),
    MOBILE_WALLET(3),
    REWARDS(4),
    REPLACE_CARD(5),
    CUSTOM_CARD(6),
    MAKE_A_TRANSFER(7)
}
