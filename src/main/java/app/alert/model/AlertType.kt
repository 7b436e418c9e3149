package app.alert.model

import com.belrarix.rapidpay.R

/**
 * Card alert types: code is the alert code the server sends in each alert, title the heading
 * shown for it.
 */
enum class AlertType(val code: Int, val title: Int) {
    POS_PRE_AUTHORIZATION(1, R.string.alert_title_pos_pre_authorization),
    PURCHASE_DECLINE(2, R.string.alert_title_purchase_decline),
    INFO_MESSAGE(3, R.string.alert_title_info_message),
    LOAD(4, R.string.alert_title_load),
    CARD_MAILINGS(5, R.string.alert_title_card_mailings),
    CARD_NOT_PRESENT(6, R.string.alert_title_card_not_present),
    FOREIGN(7, R.string.alert_title_foreign),
    LOW_BAL(8, R.string.alert_title_low_bal),
    ACCOUNT_DEBIT(9, R.string.alert_title_account_debit)
}
