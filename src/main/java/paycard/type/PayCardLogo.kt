/*
 * Gives each pay-card service its icon; the constants follow the same order as PayCardType, so a
 * logo's ordinal equals that service's id, from 0 to 7.
 */
package paycard.type

import androidx.annotation.DrawableRes
import com.belrarix.rapidpay.R

/** The icon of each pay-card service. */
enum class PayCardLogo(@DrawableRes val logo: Int) {
    CARD_ACTIVITY(R.drawable.ic_card_activity),
    DIRECT_DEPOSIT(R.drawable.ic_bank),
    SAVINGS(R.drawable.ic_savings),
    MOBILE_WALLET(R.drawable.ic_rapid_card_icon),
    REWARDS(R.drawable.ic_rewards),
    REPLACE_CARD(R.drawable.ic_rapid_card_logo),
    CUSTOM_CARD(R.drawable.ic_company_icon),
    MAKE_A_TRANSFER(R.drawable.ic_make_a_transfer)
}
