/*
 * Handles the clicks of one fragment's search, list/map toggle, recenter, clear and submit
 * controls. Each control gets its own instance, and the integer given at construction picks the
 * branch. Most branches read or write the search terms and flags on the fragment's view model,
 * then change view visibility or the map. Branch 0 fits new action 3 and 4 instances onto the
 * dialog's clear and submit buttons, so those buttons only respond after the search dialog has
 * been prepared once.
 */
package app.galberix

import android.text.TextUtils
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import app.session.SessionState
import ach.FragmentItemClickListener
import app.util2.AppConstants
import com.google.android.gms.maps.CameraUpdateFactory
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.galberix.GalbeRixFragment

/**
 * Click handler shared by the reload center screen; [action] selects which view was clicked:
 * 0 opens the search dialog, 1 toggles list/map, 2 centers on the user, 3 clears the search,
 * anything else submits the search.
 */
class GalbeRixClickListener(
    private val fragment: GalbeRixFragment,
    private val action: Int
) : android.view.View.OnClickListener {

    /**
     * Watchers added by this same instance's previous tap. They are null until the first tap, so
     * there is nothing to remove then.
     */
    private var nameWatcher: LocationTextWatcher? = null
    private var numberWatcher: LocationTextWatcher? = null

    override fun onClick(view: android.view.View?) {
        when (action) {
            0 -> {
                // When SessionState.confirmed is false the dialog is neither filled nor shown.
                if (SessionState.confirmed) {
                    val context = fragment.requireContext()
                    val viewModel = fragment.galbeRixViewModel
                    // Throws if states holds no value yet.
                    val data = viewModel.states.value!!
                    val adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, data)
                    fragment.searchBinding.bankDropdown.setAdapter(adapter)
                    fragment.searchBinding.bankDropdown.setText(SessionState.selectedState, false)
                    // A null city or zip code is shown as an empty field.
                    fragment.searchBinding.nameInput.setText(viewModel.city ?: "")
                    fragment.searchBinding.numberInput.setText(viewModel.zipCode ?: "")
                    // Each tap replaces the pair of LocationTextWatcher instances attached by the
                    // previous tap, because addTextChangedListener adds to the existing watchers
                    // rather than replacing them.
                    fragment.searchBinding.bankDropdown.setOnItemClickListener(FragmentItemClickListener(fragment, 10))
                    nameWatcher?.let { fragment.searchBinding.nameInput.removeTextChangedListener(it) }
                    numberWatcher?.let { fragment.searchBinding.numberInput.removeTextChangedListener(it) }
                    val newNameWatcher = LocationTextWatcher(fragment.searchBinding.nameInput, fragment)
                    val newNumberWatcher = LocationTextWatcher(fragment.searchBinding.numberInput, fragment)
                    fragment.searchBinding.nameInput
                        .addTextChangedListener(newNameWatcher)
                    fragment.searchBinding.numberInput
                        .addTextChangedListener(newNumberWatcher)
                    nameWatcher = newNameWatcher
                    numberWatcher = newNumberWatcher
                    // locationEnabled acts as a one-shot gate: it is cleared once the dialog
                    // shows, and only actions 3 and 4 set it true again. A repeated tap before
                    // clearing or submitting refreshes the fields but does not re-show the dialog.
                    if (viewModel.locationEnabled) {
                        fragment.searchDialog.show()
                        viewModel.locationEnabled = false
                    }
                    fragment.searchBinding.clearIcon.setOnClickListener(GalbeRixClickListener(fragment, 3))
                    fragment.searchBinding.submitButton.setOnClickListener(GalbeRixClickListener(fragment, 4))
                }
            }
            1 -> {
                val buttonView: TextView = fragment.galbeRixFragmentBinding.footerView.findViewById(R.id.txt_toggle)
                // The toggle label doubles as the current mode. When it reads the list string, it
                // flips to the map string and the second content area becomes visible, otherwise
                // the first.
                if (buttonView.text == fragment.resources.getString(R.string.list)) {
                    fragment.setToggleState(R.string.map, R.drawable.ic_map)
                    fragment.setContentVisibility(View.GONE, View.VISIBLE)
                    val headerView = fragment.galbeRixFragmentBinding.headerView
                    headerView.visibility = View.GONE
                    // With no permission and none of zip code, address or city set, both areas are
                    // hidden and the header shows the location message. The return skips
                    // buildListItems.
                    if (!fragment.hasLocationPermission() &&
                        TextUtils.isEmpty(fragment.galbeRixViewModel.zipCode) &&
                        TextUtils.isEmpty(fragment.galbeRixViewModel.address) &&
                        TextUtils.isEmpty(fragment.galbeRixViewModel.city)
                    ) {
                        fragment.setContentVisibility(View.GONE, View.GONE)
                        headerView.visibility = View.VISIBLE
                        (fragment.findCachedViewById(R.id.txt_msg) as TextView)
                            .text = headerView.resources.getText(R.string.location_not_enabled)
                        return
                    }
                    fragment.galbeRixViewModel.buildListItems()
                } else {
                    fragment.setToggleState(R.string.list, R.drawable.ic_list)
                    fragment.setContentVisibility(View.VISIBLE, View.GONE)
                }
            }
            2 -> {
                if (fragment.hasLocationPermission()) {
                    // With no search terms, the camera centers on userLatLng at zoom 15. Otherwise
                    // the active search is reset instead. map!! throws if the map is not ready
                    // yet.
                    if (TextUtils.isEmpty(fragment.galbeRixViewModel.zipCode) &&
                        TextUtils.isEmpty(fragment.galbeRixViewModel.address) &&
                        TextUtils.isEmpty(fragment.galbeRixViewModel.city)
                    ) {
                        fragment.map!!
                            .moveCamera(CameraUpdateFactory.newLatLngZoom(fragment.galbeRixViewModel.userLatLng, 15.0f))
                        return
                    }
                    fragment.resetSearch()
                } else {
                    // Without permission only an alert appears, and its OK action does nothing.
                    AppConstants.AppUtils.showHtmlDialog(
                        fragment.requireContext(),
                        fragment.resources.getString(R.string.alert),
                        fragment.resources.getString(R.string.location_alert),
                        fragment.resources.getString(R.string.ok),
                        {}
                    )
                }
            }
            3 -> {
                fragment.galbeRixViewModel.validateInput = false
                fragment.galbeRixViewModel.locationEnabled = true
                // Reset happens only if at least one term is set. If the my-location layer is off,
                // the center list is emptied and rebuilt so earlier results disappear.
                if (!TextUtils.isEmpty(fragment.galbeRixViewModel.zipCode) ||
                    !TextUtils.isEmpty(fragment.galbeRixViewModel.address) ||
                    !TextUtils.isEmpty(fragment.galbeRixViewModel.city)
                ) {
                    fragment.resetSearch()
                    if (!fragment.map!!.isMyLocationEnabled) {
                        fragment.galbeRixViewModel.reloadCenters = ArrayList()
                        fragment.galbeRixViewModel.buildListItems()
                    }
                }
                // The dialog is dismissed whether or not anything was reset.
                fragment.searchDialog.dismiss()
            }
            else -> {
                fragment.galbeRixViewModel.validateInput = true
                // Only city and zip code come from the dialog, and address keeps its earlier
                // value.
                fragment.galbeRixViewModel.city = fragment.searchBinding.nameInput.text?.toString()
                fragment.galbeRixViewModel.zipCode = fragment.searchBinding.numberInput.text?.toString()
                // validateInput stays true during validation and is cleared only on success. On
                // failure it remains true and the dialog stays open.
                if (fragment.galbeRixViewModel.validateSearch()) {
                    fragment.galbeRixViewModel.searchEnabled = true
                    fragment.galbeRixViewModel.locationEnabled = true
                    val footerView = fragment.galbeRixFragmentBinding.footerView
                    footerView.findViewById<TextView>(R.id.txt_search_hint)
                        .visibility = View.GONE
                    footerView.findViewById<TextView>(R.id.txt_search)
                        .visibility = View.VISIBLE
                    // A zip code takes priority. For example, an empty zip with city "Austin" and
                    // address "Main St" shows "Austin, Main St", while zip "73301" shows just
                    // "73301".
                    if (TextUtils.isEmpty(fragment.galbeRixViewModel.zipCode)) {
                        footerView.findViewById<TextView>(R.id.txt_search)
                            .text = "${fragment.galbeRixViewModel.city}, ${fragment.galbeRixViewModel.address}"
                    } else {
                        footerView.findViewById<TextView>(R.id.txt_search)
                            .text = fragment.galbeRixViewModel.zipCode
                    }
                    // Old markers are cleared, then getMapAsync calls back the fragment as its
                    // map-ready callback to redraw for the new terms.
                    fragment.map?.clear()
                    fragment.mapFragment.getMapAsync(fragment)
                    fragment.galbeRixViewModel.validateInput = false
                    fragment.searchDialog.dismiss()
                }
            }
        }
    }
}
