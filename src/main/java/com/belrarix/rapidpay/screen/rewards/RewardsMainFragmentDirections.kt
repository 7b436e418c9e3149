/*
 * Navigation from rewards main to rewards. cardId defaults to an empty string and may be null.
 */
package com.belrarix.rapidpay.screen.rewards

import androidx.navigation.NavDirections
import rewards.ActionRewardsMainToRewards

class RewardsMainFragmentDirections private constructor() {
    companion object {
        fun actionRewardsMainToRewards(cardId: String? = ""): NavDirections = ActionRewardsMainToRewards(cardId)
    }
}
