package com.belrarix.rapidpay.screen.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.screen.disbursement.DisbursementFragment
import com.belrarix.rapidpay.screen.dorvizo.DorviZoFragment
import com.belrarix.rapidpay.screen.welvevio.WelveVioFragment
import app.common.enums.NavVisibilityMode
import app.databinding.HomeTabsBinding
import app.home.coroutines.HomeViewModel
import app.home.coroutines.HomeViewModelFactory
import app.home.coroutines.fetchProductConstant
import app.home.coroutines.getStatesCoroutine
import app.session.SessionPrefs
import app.session.SessionState
import app.util2.AppConstants.AppUtils
import home.navigation.HomeFragmentArgs
import home.navigation.HomeObserver
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import pager.CardPagerAdapter
import pager.FragmentProvider

/**
 * The landing screen after login: one tab per product the user has (available wages, pay cards,
 * payout accounts), announcements once a day, and the daily refresh.
 */
class HomeFragment : BaseFragment() {

    override val kodein: Kodein by closestKodein()
    private val homeViewModelFactory: HomeViewModelFactory by instance()
    lateinit var homeViewModel: HomeViewModel
    lateinit var homeFragmentBinding: HomeTabsBinding
    override val navigationVisibility = NavVisibilityMode.ShowBothBottomNavAndDrawer

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        homeViewModel = ViewModelProvider(this, homeViewModelFactory).get(HomeViewModel::class.java)
        homeFragmentBinding = HomeTabsBinding.inflate(inflater, container, false)
        homeFragmentBinding.lifecycleOwner = viewLifecycleOwner
        return homeFragmentBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setToolbarTitle(resources.getString(R.string.home), true)
        // the drawer header: the user's name and e-mail, and available wages once accruals are in
        updateNavigationHeader()
        val args = HomeFragmentArgs.fromBundle(arguments ?: Bundle())
        // The page list lives in the view model, so it is rebuilt for each new view.
        homeViewModel.items.clear()
        homeViewModel.names.clear()
        // The on-demand page lists the accruals that have wages or tips available (WelveVioViewModel.loadAvailableWages).
        if (SessionState.accruals?.any { it.isOnDemandWagesEligible || it.isOnDemandTipsEligible } == true) {
            homeViewModel.items.add(FragmentProvider {
                WelveVioFragment().apply { arguments = Bundle().apply { putBoolean("isAvailableWage", args.isAvailableWage) } }
            })
            homeViewModel.names.add(resources.getString(R.string.txt_onDemand))
        }
        homeViewModel.items.add(FragmentProvider { DorviZoFragment() })
        homeViewModel.names.add(resources.getString(R.string.txt_rapid_payCard))
        // DisbursementFragment lists the companies without a pay card, so it needs one of them.
        if (SessionState.companies?.any { !it.isPayCardAssociated } == true) {
            homeViewModel.items.add(FragmentProvider { DisbursementFragment() })
            homeViewModel.names.add(resources.getString(R.string.txt_disbursement))
        }

        val pagerAdapter = CardPagerAdapter(this, 0)
        pagerAdapter.items = homeViewModel.items
        val viewPager = homeFragmentBinding.root.findViewById<ViewPager2>(R.id.viewPager_home1)
        val tabLayout = homeFragmentBinding.root.findViewById<TabLayout>(R.id.tabLayout)
        if (viewPager != null) {
            viewPager.adapter = pagerAdapter
            if (tabLayout != null) {
                TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                    tab.text = homeViewModel.names[position]
                }.attach()
                // A single product needs no tab strip.
                tabLayout.visibility = if (homeViewModel.items.size > 1) View.VISIBLE else View.GONE
            }
        }

        homeViewModel.loading.observe(viewLifecycleOwner, HomeObserver(this, 0))
        homeViewModel.messages.observe(viewLifecycleOwner, HomeObserver(this, 1))
        // States and announcements are loaded once per view model; later views reuse them.
        if (homeViewModel.initialLoad) {
            homeViewModel.initialLoad = false
            homeViewModel.loading.value = true
            homeViewModel.viewModelScope.launch { homeViewModel.getStatesCoroutine() }
            homeViewModel.viewModelScope.launch { homeViewModel.fetchProductConstant() }
        } else {
            // Nothing loads again for a later view: the flag still holds the first load's true,
            // which the new observer would show as a Loading that no announcement closes.
            homeViewModel.loading.value = false
        }
    }

    override fun onResume() {
        super.onResume()
        showAlert("Home", HomeFragment::class.simpleName.toString())
    }

    /**
     * Runs once the announcements are done with: on the first visit of a new day the date is
     * stored and the main state (accruals) is reloaded.
     */
    fun checkDailyRefresh() {
        val today = AppUtils.formatToday(AppUtils.US_DATE_PATTERN)
        if (SessionPrefs.getInstance().currentDate != today) {
            SessionPrefs.savePref(today, "RP_CURRENT_DATE")
            SessionPrefs.getInstance().currentDate = today
            refreshMainState()
        }
    }
}
