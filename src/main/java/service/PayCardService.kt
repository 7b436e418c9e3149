package service

/**
 * The service a pay card is picked for; its type travels as the "PayCardServiceKey" argument of
 * the card selection sheet.
 */
enum class PayCardService(val type: Int) {
    FSV(0),
    DIRECT_DEPOSIT(1),
    MAKE_A_TRANSFER(2),
    SAVINGS(3),
    REPLACE_CARD(4),
    ALERT(5),
    EMPLOYER_DRIVEN_VIRTUAL_CARD(6)
}
