/*
 * Shows a rewards screen with three swipeable pages and matching tabs, with a back arrow and the
 * drawer-only navigation mode. onCreateView creates the view model through a Kodein-injected
 * factory and inflates the binding. onActivityCreated runs after onCreateView in the Android
 * lifecycle, so both are ready when it uses them. It fills the view model's page factory list and
 * tab labels, connects the pager to the tab layout, and copies the card id from the arguments. It
 * also registers the fragment with the view model as a cash-back callback listener.
 */
package com.belrarix.rapidpay.screen.rewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.databinding.TabsBinding
import app.common.enums.NavVisibilityMode
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import pager.CardPagerAdapter
import rewards.RewardsCashBackCallback
import rewards.RewardsFragmentArgs
import app.rewards.CashBackFragmentFactory
import app.rewards.RewardsViewModel
import app.rewards.RedeemedRewardsFragmentFactory
import app.rewards.RewardsViewModelFactory

class RewardsFragment : BaseFragment() {

    override val kodein by closestKodein()

    /**
     * Resolved from the closest Kodein container on first access, which happens in onCreateView.
     */
    private val rewardsViewModelFactory: RewardsViewModelFactory by instance()

    lateinit var rewardsViewModel: RewardsViewModel

    lateinit var rewardsFragmentBinding: TabsBinding

    private lateinit var rewardsPagerAdapter: CardPagerAdapter
    private lateinit var viewPager: ViewPager2

    override val navigationVisibility: NavVisibilityMode
        get() = NavVisibilityMode.ShowOnlyDrawer

    override val isShowBackArrow get(): Boolean = true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setToolbarTitle(resources.getString(R.string.rewards), false)
        rewardsViewModel.listener = RewardsCashBackCallback(this)

        rewardsPagerAdapter = CardPagerAdapter(this, 1)

        // add fragments
        val fragmentList = rewardsViewModel.fragmentProviders
        // Clearing first keeps the list at three entries if this runs again while the view model
        // survives, such as when the view is recreated.
        fragmentList.clear()
        // Indices 0 and 1 give two cash-back pages, and the redeemed page added below is position
        // 2.
        for (ix in 0 until 2) {
            fragmentList.add(CashBackFragmentFactory(rewardsViewModel, ix))
        }
        fragmentList.add(RedeemedRewardsFragmentFactory(rewardsViewModel))

        when (rewardsPagerAdapter.kind) {
            0 -> {
                rewardsPagerAdapter.items = fragmentList
            }
            else -> {
                rewardsPagerAdapter.items = fragmentList
            }
        }
        val rootView = requireView()
        viewPager = rootView.findViewById(R.id.rewards_pager)
        viewPager.adapter = rewardsPagerAdapter

        val offers = rewardsViewModel.labels
        // The labels need one entry per page, in page order, because the mediator reads
        // labels[position] for positions 0 to 2. Each count is formatted as 0.
        offers.clear()
        offers.add(String.format(resources.getString(R.string.new_offer), 0))
        offers.add(String.format(resources.getString(R.string.available_offer), 0))
        offers.add(String.format(resources.getString(R.string.redeemed_offer), 0))
        TabLayoutMediator(rewardsFragmentBinding.tabLayout, viewPager) { tab, position ->
            tab.text = rewardsViewModel.labels[position]
        }.attach()

        // card id from the navigation arguments, empty when it was not passed
        val args = requireArguments()
        // If the check finds no argument, the card id is an empty string.
        val cardId = if (com.google.android.gms.internal.clearcut.BundleArgsChecker.hasArgument(RewardsFragmentArgs::class.java, args, "cardId")) {
            args.getString("cardId")
        } else ""
        // A null from getString becomes the text "null" through toString, not an empty string.
        rewardsViewModel.cardId = cardId.toString()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view model is scoped to this fragment, so the same instance is returned while the
        // fragment exists.
        rewardsViewModel = ViewModelProvider(this, rewardsViewModelFactory)[RewardsViewModel::class.java]
        rewardsFragmentBinding = TabsBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            bindActions()
            refreshTabs()
        }
        return rewardsFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the alert appears each time the screen returns to the
        // foreground.
        showAlert("CashBack Rewards", RewardsFragment::class.simpleName.toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
