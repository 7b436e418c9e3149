/*
 * Turns each emission from the ATM screen's LiveData into a UI update on the fragment. The
 * constructor's number decides both how the untyped value is cast and which views change. One-shot
 * messages arrive wrapped in Event and are read through getContentIfNotHandled, so a value already
 * handled is skipped on redelivery. The branches cover snackbar messages, map resets, the progress
 * dialog, marker rebuilds, the location list and search field errors.
 */
package app.atm.listener

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.lifecycle.Observer
import app.util2.AppConstants
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.atm.AtmFragment
import app.item.ItemNameData
import locators.ui.LocatorListAdapter

/**
 * Observes one of the [AtmFragment]'s LiveData sources; [eventId] selects which one this instance handles.
 */
class AtmLiveDataObserver(private val fragment: AtmFragment, private val eventId: Int) :
    Observer<Any?> {
    /**
     * Each branch casts result without a check, so a source whose value type does not match its
     * eventId throws ClassCastException here.
     */
    override fun onChanged(result: Any?) {
        when (eventId) {
            0 -> {
                (result as Event<String?>).getContentIfNotHandled()?.let {
                    // The state field's dropdown height is set to zero before the snackbar is
                    // shown.
                    fragment.atmFragmentBinding.separator.findViewById<AutoCompleteTextView>(R.id.edt_state)
                        .setDropDownHeight(0)
                    AppConstants.helper.showSnackbar(fragment.requireView(), it)
                }
            }

            1 -> {
                (result as Event<String?>).getContentIfNotHandled()?.let {
                    // The map is cleared before markers are added again, so no earlier markers
                    // remain alongside the new ones.
                    fragment.map.clear()
                    fragment.addAtmMarkers()
                    fragment.apply {
                        // Sets isInitialStatesLoad to true, where branch 3 sets it to false, and
                        // resets search validity in both.
                        atmViewModel.isInitialStatesLoad = true
                        atmViewModel.searchValidity.value = false
                    }
                    AppConstants.helper.showSnackbar(fragment.requireView(), it)
                }
            }

            2 -> {
                // This is a non-null Boolean cast, so a null emission throws instead of hiding the
                // dialog.
                if (result as Boolean) {
                    fragment.showProgressDialog(R.string.loading)
                } else {
                    fragment.dismissProgressDialog()
                }
            }

            3 -> {
                (result as Event<*>).getContentIfNotHandled()?.let {
                    fragment.apply {
                        // Rebuilds the location items and markers without clearing the map first,
                        // unlike branch 1.
                        atmViewModel.buildLocationItems()
                        addAtmMarkers()
                        atmViewModel.isInitialStatesLoad = false
                        atmViewModel.searchValidity.value = false
                    }
                }
            }

            4 -> {
                val locations = result as List<ItemNameData>
                // The list is handled only while the toggle's text equals R.string.map. Any other
                // label makes this branch ignore the emission.
                if (fragment.atmFragmentBinding.separator.findViewById<TextView>(R.id.txt_toggle).text == fragment.resources.getString(R.string.map)) {
                    if (locations.isNotEmpty()) {
                        fragment.atmFragmentBinding.listView.visibility = View.VISIBLE
                        fragment.atmFragmentBinding.startDivider.visibility = View.GONE
                        // Each row click uses its position to look up an item in
                        // atmViewModel.locationItems, not in the locations list passed to the
                        // adapter.
                        val adapter = LocatorListAdapter(locations) { pos ->
                            fragment.atmViewModel.locationItems.value?.get(pos)?.let { item ->
                                val name = fragment.atmViewModel.locationName
                                val url =
                                    "https://www.google.com/maps/search/?api=1&query=${if (item.name == name) "" else "${item.name},"}${item.street},${item.city},${item.state},${item.zipCode}&z=11"
                                // An ACTION_VIEW intent lets whatever app handles the URL open the
                                // search.
                                Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                                    fragment.startActivity(this)
                                }
                            }
                        }
                        fragment.atmFragmentBinding.listView.adapter = adapter
                    } else {
                        // An empty list hides the list view and shows startDivider, which holds
                        // the message.
                        fragment.atmFragmentBinding.listView.visibility = View.GONE
                        fragment.atmFragmentBinding.startDivider.apply {
                            visibility = View.VISIBLE
                            // With location permission, the message is the no-results text.
                            // Without it, the message says location is not enabled.
                            if (fragment.hasLocationPermission()) {
                                fragment.requireView().findViewById<TextView>(R.id.txt_msg)
                                    .setText(
                                        this.resources.getText(R.string.atm_store_na)
                                    )
                            } else {
                                fragment.requireView().findViewById<TextView>(R.id.txt_msg)
                                    .setText(this.resources.getText(R.string.location_not_enabled))
                            }
                        }

                    }
                }
            }

            5 -> {
                // Branches 5, 6 and 7 each pass a nullable string resource id to setLayoutError
                // for the bank, number and name layouts.
                fragment.setLayoutError(
                    fragment.searchBinding.bankLayout,
                    (result as Int?)
                )
            }

            6 -> {
                fragment.setLayoutError(
                    fragment.searchBinding.numberLayout,
                    (result as Int?)
                )
            }

            7 -> {
                fragment.setLayoutError(
                    fragment.searchBinding.nameLayout,
                    (result as Int?)
                )
            }

            else -> {
                (result as Int?)?.let {
                    // Any eventId not matched above lands here. A non-null resource id is shown in
                    // errorText, and null hides it.
                    val msg = fragment.resources.getString(it)
                    fragment.searchBinding.errorText.apply {
                        this.text = msg
                        visibility = View.VISIBLE
                    }
                } ?: run {
                    fragment.searchBinding.errorText.visibility = View.GONE
                }
            }
        }
    }
}
