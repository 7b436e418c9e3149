package app.rewards

import androidx.fragment.app.Fragment

import com.belrarix.rapidpay.screen.rewards.CashBackFragment

import pager.FragmentProvider

class CashBackFragmentFactory(private val viewModel: RewardsViewModel, private val position: Int) :
    FragmentProvider {
    /**
     * Reads listener and cardId when the fragment is built, so both lateinit fields must be set on
     * the view model first.
     */
    override fun createFragment(): Fragment = CashBackFragment(
        viewModel.listener,
        position,
        viewModel.cardId,

    )
}
