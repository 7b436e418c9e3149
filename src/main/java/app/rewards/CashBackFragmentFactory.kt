package app.rewards

import androidx.fragment.app.Fragment

import com.belrarix.rapidpay.screen.rewards.CashBackFragment

import pager.FragmentProvider

class CashBackFragmentFactory(private val viewModel: RewardsViewModel, private val position: Int) :
    FragmentProvider {
    /**
     * Reads cardId when the fragment is built, so that lateinit field must be set on the view model
     * first; the page reads the listener from the view model when it needs it.
     */
    override fun createFragment(): Fragment = CashBackFragment(
        position,
        viewModel.cardId,

    )
}
