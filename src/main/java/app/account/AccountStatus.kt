package app.account

/**
 * Status of a recipient account, matched against recipientAccountStatusKey.
 */
enum class AccountStatus(val key: Int) {
    ACTIVE(1),
    MISSING_DISCLOSURE(3)
}
