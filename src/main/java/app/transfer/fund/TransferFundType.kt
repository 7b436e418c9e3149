package app.transfer.fund

import com.belrarix.rapidpay.R

/**
 * Fund options of the transfer picker. transferFundId is the row's index in the
 * transfer_fund_types string array; CANCEL has no logo.
 */
enum class TransferFundType(val transferFundId: Int, val transferFundLogo: Int?) {
    PAY_CARD(0, R.drawable.ic_rapid_card_icon),
    BANK_ACCOUNT(1, R.drawable.ic_bank),
    SAVINGS_ACCOUNT(2, R.drawable.ic_savings),
    CANCEL(3, null)
}
