package com.belrarix.rapidpay.screen.locatormain

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayoutMediator
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.screen.atm.AtmFragment
import com.belrarix.rapidpay.screen.galberix.GalbeRixFragment
import com.belrarix.rapidpay.screen.locator.LocatorFragment
import app.common.enums.NavVisibilityMode
import app.databinding.LocatorsBinding
import app.locator.EnableGpsIntentHandler
import app.locator.RequestPermissionsReference
import app.session.SessionState
import app.util2.WalletHelper
import pager.CardPagerAdapter
import pager.FragmentProvider

/**
 * The locators tab of the bottom navigation: ATMs, reload centers and cash pickup stores, one
 * map page each. Location (GPS and the permission) is asked for here once, before the pages use it.
 */
class LocatorMainFragment : BaseFragment() {

    lateinit var locatorMainFragmentBinding: LocatorsBinding
    val permissionRequestCode = 3000
    val gpsRequestCode = 1000
    override val navigationVisibility = NavVisibilityMode.ShowBothBottomNavAndDrawer

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        locatorMainFragmentBinding = LocatorsBinding.inflate(inflater, container, false)
        locatorMainFragmentBinding.lifecycleOwner = viewLifecycleOwner
        return locatorMainFragmentBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setToolbarTitle(resources.getString(R.string.locators), false)
        val names = listOf(
            resources.getString(R.string.atm_location),
            resources.getString(R.string.reload_center),
            resources.getString(R.string.cash_pickup)
        )
        val pagerAdapter = CardPagerAdapter(this, 0)
        pagerAdapter.items = arrayListOf(
            FragmentProvider { AtmFragment() },
            FragmentProvider { GalbeRixFragment() },
            FragmentProvider { LocatorFragment() }
        )
        locatorMainFragmentBinding.viewPager.adapter = pagerAdapter
        // The pages are maps: swiping would fight with panning the map.
        locatorMainFragmentBinding.viewPager.isUserInputEnabled = false
        TabLayoutMediator(locatorMainFragmentBinding.tabLayout, locatorMainFragmentBinding.viewPager) { tab, position ->
            tab.text = names[position]
        }.attach()
        checkLocation()
    }

    /**
     * GPS off: offer the location settings. GPS on without the permission: ask for it.
     */
    private fun checkLocation() {
        val locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        SessionState.isLocationEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (!SessionState.isLocationEnabled) {
            WalletHelper.showPrompt(requireContext(), EnableGpsIntentHandler(this), {})
        } else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            RequestPermissionsReference(this).invoke()
        } else {
            allowLocation()
        }
    }

    /**
     * GPS on and the permission granted: the flags each page reads before it locates the user
     * (ATMs and reload centres: refreshing and submitting; stores: the two location flags, and
     * hasPendingChanges to load the stores around the user).
     */
    private fun allowLocation() {
        SessionState.isLocationEnabled = true
        SessionState.hasLocationPermission = true
        SessionState.refreshing = true
        SessionState.submitting = true
        SessionState.hasPendingChanges = true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            allowLocation()
        }
    }

    override fun onResume() {
        super.onResume()
        showAlert("Locators", LocatorMainFragment::class.simpleName.toString())
    }
}
