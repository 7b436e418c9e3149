/*
 * Callback that asks the rewards fragment to refresh all rewards.
 */
package rewards

import com.belrarix.rapidpay.screen.rewards.RewardsMainFragment

class RewardsRefreshAction(private val fragment: RewardsMainFragment) : () -> Unit {

    override fun invoke() {
        fragment.refreshRewards()
    }
}
