/*
 * Builds the redeemed-rewards pager page from the view model's cardId, which must be set before
 * createFragment runs.
 */
package app.rewards

import androidx.fragment.app.Fragment

import com.belrarix.rapidpay.screen.rewards.RedeemedRewardsFragment

import pager.FragmentProvider

class RedeemedRewardsFragmentFactory(private val viewModel: RewardsViewModel) : FragmentProvider {
    override fun createFragment(): Fragment = RedeemedRewardsFragment(cardId = viewModel.cardId)
}
