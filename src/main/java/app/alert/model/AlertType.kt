package app.alert.model

import com.belrarix.rapidpay.R

/**
 * Card alert types: code is the alert code the server sends in each alert, title the heading
 * shown for it.
 */
enum class AlertType(val code: Int, val title: Int) {
    POS_PRE_AUTHORIZATION(1, R.string.alert),
    PURCHASE_DECLINE(2, R.string.alert),
    INFO_MESSAGE(3, R.string.alert),
    LOAD(4, R.string.alert),
    CARD_MAILINGS(5, R.string.alert),
    CARD_NOT_PRESENT(6, R.string.alert),
    FOREIGN(7, R.string.alert),
    LOW_BAL(8, R.string.alert),
    ACCOUNT_DEBIT(9, R.string.alert)
}
