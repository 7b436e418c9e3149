/*
 * Handles taps on the locator screen's controls, with the mode choosing the action. The recenter
 * action moves the camera to the stored user position only when both session flags are set, and
 * otherwise shows an HTML alert dialog. The toggle action keeps no state of its own: it reads the
 * subtitle's text to decide which way to switch labels and visibilities.
 */
package locator.ui

import android.view.View
import app.session.SessionState
import app.util2.AppConstants.AppUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.locator.LocatorFragment
import app.paycard.ui.NoOpCallback

/**
 * Mode 0 recenters the map on the user; any other mode toggles between map and list.
 */
class LocatorClickListener(val fragment : LocatorFragment, val mode : Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // Both flags must be true; if either is false, the alert shows instead. moveCamera
                // jumps to zoom 15 without animation.
                if (SessionState.submitting && SessionState.refreshing) {
                    fragment.map.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            fragment.locatorViewModel.userLatLng,
                            15f
                        )
                    )
                } else {
                    AppUtils.showHtmlDialog(
                        fragment.requireContext(),
                        fragment.resources.getString(R.string.alert),
                        fragment.resources.getString(R.string.location_alert),
                        fragment.resources.getString(R.string.ok), NoOpCallback
                    )
                }
            }

            else -> {
                val f = fragment.locatorFragmentBinding
                // The subtitle string is the only toggle state, so this comparison depends on the
                // exact resource text.
                if (f.subtitle.text == fragment.resources.getString(R.string.list)) {
                    fragment.setStatusText(R.string.map, R.drawable.ic_map)
                    fragment.setMapVisibility(View.GONE, View.VISIBLE)
                    f.rootLayout.visibility = View.GONE
                    // publishStoreItems feeds the list; LocatorObserver's list mode renders items
                    // only while the subtitle matches the map string.
                    if (SessionState.submitting)
                        fragment.locatorViewModel.publishStoreItems()
                    else {
                        // Without the submitting flag, this overrides the visibilities set above:
                        // both views are hidden and the empty-state layout shows the not-enabled
                        // text.
                        fragment.setMapVisibility(View.GONE, View.GONE)
                        f.rootLayout.visibility = View.VISIBLE
                        f.title.text =
                            fragment.resources.getText(R.string.cash_pickup_loc_not_enabled)
                    }
                } else {
                    // Any subtitle other than the list string takes this branch, including an
                    // empty one.
                    fragment.setStatusText(R.string.list, R.drawable.ic_list)
                    fragment.setMapVisibility(View.VISIBLE, View.GONE)
                }
            }
        }
    }
}
