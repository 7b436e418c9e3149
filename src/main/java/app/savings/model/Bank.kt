package app.savings.model

/**
 * Banks that issue the savings account, by the issuingBankId the server sends.
 */
enum class Bank(val id: Int) {
    META_BANK(1),
    GREEN_DOT_BANK(2)
}
