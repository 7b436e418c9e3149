/*
 * Reacts to the locator view model's LiveData, with the mode choosing how each value is read. Mode
 * 0 shows a one-time message event as a snackbar and clears loading. Mode 1 shows or dismisses a
 * progress dialog from a Boolean. Mode 2 handles a one-time load event by republishing items and
 * placing a marker for each store. Any other mode renders an ItemNameData list. Values are cast
 * without checks, so each observer must watch data of the matching type.
 */
package locator.ui

import android.view.View
import androidx.lifecycle.Observer
import app.session.SessionState
import app.util2.AppConstants.AppUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.locator.LocatorFragment
import app.item.ItemNameData
import locators.ui.LocatorInfoWindowAdapter
import locators.ui.LocatorListAdapter

class LocatorObserver(val fragment : LocatorFragment, val mode : Int) : Observer<Any?> {

    override fun onChanged(res: Any?) {
        when (mode) {
            0 -> {
                (res as Event<*>).getContentIfNotHandled()?.run {
                    fragment.locatorViewModel.apply {
                        firstLoad = true
                        loading.value = false
                    }
                    // The event payload must be a String, or this cast throws.
                    AppUtils.showSnackbar(fragment.requireView(), this as String)
                }
            }

            1 -> {
                if (res as Boolean) fragment.showProgressDialog(R.string.loading)
                else fragment.dismissProgressDialog()
            }

            2 -> {
                (res as Event<*>).getContentIfNotHandled()?.run {
                    val locatorViewModel = fragment.locatorViewModel
                    locatorViewModel.apply {
                        // firstLoad ends false after a load event and true after a message event
                        // in mode 0.
                        firstLoad = false
                        loading.value = false
                    }
                    with(locatorViewModel) {
                        // The event's content is not read here; stores come from the view model,
                        // and getContentIfNotHandled keeps a repeated delivery from adding markers
                        // twice.
                        publishStoreItems()
                        val infoWindowAdapter = LocatorInfoWindowAdapter(fragment.requireContext())
                        fragment.map.setInfoWindowAdapter(infoWindowAdapter)
                        // Only index 0 moves the camera; with three stores the map centers on the
                        // first at zoom 15 and the others just get markers.
                        for ((index, store) in stores.withIndex()) {
                            // coordinates are stored as [longitude, latitude]
                            val latLng = LatLng(store.getCoordinates()!![1], store.getCoordinates()!![0])
                            if (index == 0) fragment.map.moveCamera(
                                CameraUpdateFactory.newLatLngZoom(
                                    latLng,
                                    15f
                                )
                            )
                            val markerOptions = MarkerOptions()
                                .position(latLng)
                                .icon(
                                    AppUtils.toBitmapDescriptor(
                                        R.drawable.ic_walmart,
                                        fragment.requireContext())
                                )
                            val marker = fragment.map.addMarker(markerOptions)
                            // The store is kept on the marker so it can later be read back from
                            // it.
                            marker?.tag = store
                            fragment.map.setOnInfoWindowClickListener(fragment)
                        }
                    }
                }
            }

            else -> {
                val f = fragment.locatorFragmentBinding
                // The list is rendered only while the subtitle reads the map string; otherwise the
                // value is ignored.
                if (f.subtitle.text == fragment.resources.getString(R.string.map)) {
                    val list = res as List<ItemNameData>
                    if (list.isNotEmpty()) {
                        f.list.visibility = View.VISIBLE
                        f.rootLayout.visibility = View.GONE
                        // Row clicks pass an index that the handler looks up in the view model's
                        // listItems, not in this list.
                        val appClickListener = OpenStoreInMapsHandler(fragment)
                        f.list.adapter = LocatorListAdapter(list, appClickListener)
                    } else {
                        f.list.visibility = View.GONE
                        f.rootLayout.visibility = View.VISIBLE
                        // An empty list shows the store-unavailable text while submitting and the
                        // not-enabled text otherwise.
                        if (SessionState.submitting)
                            f.title.text = fragment.resources.getText(R.string.walmart_store_na)
                        else
                            f.title.text =
                                fragment.resources.getText(R.string.cash_pickup_loc_not_enabled)
                    }
                }
            }
        }
    }
}
