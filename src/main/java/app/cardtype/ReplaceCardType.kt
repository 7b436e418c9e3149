package app.cardtype

import com.belrarix.rapidpay.R

/**
 * Delivery options of a card replacement: id orders the fee rows, type is the server's
 * deliveryType, days the delivery time shown, textId the days label.
 */
enum class ReplaceCardType(val id: Int, val type: String, val days: String, val textId: Int) {
    NON_EXPEDITED(0, "NonExpedited", "7-10", R.string.txt_days),
    STANDARD(1, "Standard", "3-5", R.string.txt_days),
    SATURDAY(2, "Saturday", "2", R.string.txt_days_sat),
    RUSH(3, "Rush", "1-2", R.string.txt_days)
}
