package rewards

import androidx.navigation.NavDirections

class RedeemedRewardsFragmentDirections private constructor() {
    companion object {
        /** From the redeemed tab (inside the rewards screen) to the expired offers of the card. */
        fun gotoExpiredOffers(cardId: String?): NavDirections = ActionRewardsToExpired(cardId)
    }
}
