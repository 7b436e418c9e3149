/*
 * Responds to clicks on the ATM screen, keeping search, list/map and location state in the
 * fragment's view model between clicks. The open-search branch fills the dialog from the view
 * model and then wires its clear and submit buttons to new listeners with codes 3 and 4, so those
 * buttons respond only after a signed-in user has opened the dialog once. The fields city,
 * zipCode, street, isInitialLoad and validateOnSearch are read and written across branches, so one
 * click changes how a later one behaves.
 */
package app.atm.listener

import ach.FragmentItemClickListener
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import com.google.android.gms.maps.CameraUpdateFactory
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.atm.AtmFragment
import app.session.SessionState
import app.customcard.ui.EmptyAction
import app.util2.AppConstants

// action picks the handler: 0 opens the search dialog, 1 toggles list/map, 2 centers the map,
// 3 clears the search, anything else runs the search
class AtmClickListener(val fragment: AtmFragment, val action: Int) :
    View.OnClickListener {
    /**
     * Only watchers that this same instance added can be detached later; another listener instance
     * holds its own references.
     */
    private var nameWatcher: LocationTextWatcher? = null
    private var numberWatcher: LocationTextWatcher? = null
    /**
     * The view argument is ignored; the branch depends only on the action code given at
     * construction.
     */
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // When no user is signed in, this click does nothing, and the clear and submit
                // buttons are not wired.
                if (SessionState.isUserSignedIn) {
                    // The view model's states list must already hold a value, because it is forced
                    // non-null here.
                    val adapter = ArrayAdapter(
                        fragment.requireContext(),
                        android.R.layout.simple_spinner_dropdown_item, fragment.atmViewModel.states.value!!
                    );
                    fragment.searchBinding.bankDropdown.setAdapter(adapter)
                    // Passing false sets the text without filtering, so the dropdown list does not
                    // pop open.
                    fragment.searchBinding.bankDropdown.setText(fragment.atmViewModel.state, false)
                    // A null city or zip code shows as empty text.
                    fragment.searchBinding.nameInput.setText(fragment.atmViewModel.city ?: "")
                    fragment.searchBinding.numberInput.setText(fragment.atmViewModel.zipCode ?: "")
                    fragment.searchBinding.bankDropdown.onItemClickListener =
                        FragmentItemClickListener(fragment, 2)
                    // Every time this runs it replaces the watchers added on the previous run.
                    nameWatcher?.let { fragment.searchBinding.nameInput.removeTextChangedListener(it) }
                    numberWatcher?.let { fragment.searchBinding.numberInput.removeTextChangedListener(it) }
                    // The new watcher is stored before it is registered, so the next run can
                    // remove exactly this one.
                    fragment.searchBinding.nameInput.addTextChangedListener(
                        LocationTextWatcher(
                            fragment.searchBinding.nameInput,
                            fragment
                        ).also { nameWatcher = it }
                    )
                    fragment.searchBinding.numberInput.addTextChangedListener(
                        LocationTextWatcher(
                            fragment.searchBinding.numberInput,
                            fragment
                        ).also { numberWatcher = it }
                    )
                    // The dialog is shown only while isInitialLoad is true, and the flag is then
                    // cleared. Clear and a successful submit set it back to true, so the next open
                    // shows the dialog again.
                    if (fragment.atmViewModel.isInitialLoad) {
                        fragment.searchDialog.show()
                        fragment.atmViewModel.isInitialLoad = false
                    }
                    fragment.searchBinding.clearIcon.setOnClickListener(
                        AtmClickListener(
                            fragment,
                            3
                        )
                    )
                    fragment.searchBinding.submitButton.setOnClickListener(
                        AtmClickListener(
                            fragment,
                            4
                        )
                    )
                }
            }

            // The current mode is read from the toggle label: if it shows the list string, the
            // views switch and the label becomes map; otherwise the reverse happens.
            1 -> {
                val text = fragment.atmFragmentBinding.separator
                    .findViewById<TextView>(R.id.txt_toggle).text
                if (text == fragment.resources.getString(R.string.list)) {
                    fragment.setToggleText(R.string.map, R.drawable.ic_map)
                    fragment.setViewsVisibility(View.GONE, View.VISIBLE)
                    fragment.atmFragmentBinding.startDivider.visibility =
                        View.GONE
                    // Without location permission and with city, street and zip all empty, both
                    // views are hidden and a message is shown. It returns before building items,
                    // so buildLocationItems runs only with permission or with some search field
                    // set.
                    if (!fragment.hasLocationPermission()) {
                        if (fragment.atmViewModel.zipCode.isNullOrEmpty() &&
                            fragment.atmViewModel.street.isNullOrEmpty() &&
                            fragment.atmViewModel.city.isNullOrEmpty()
                        ) {
                            fragment.setViewsVisibility(View.GONE, View.GONE)
                            fragment.atmFragmentBinding.startDivider.visibility =
                                View.VISIBLE
                            (fragment.findCachedViewById(R.id.txt_msg) as TextView)
                                .text = fragment.atmFragmentBinding.startDivider.resources.getText(R.string.location_not_enabled)
                            return
                        }
                    }
                    fragment.atmViewModel.buildLocationItems()
                } else {
                    fragment.setToggleText(R.string.list, R.drawable.ic_list)
                    fragment.setViewsVisibility(View.VISIBLE, View.GONE)
                }

            }

            2 -> {
                // With permission and no search fields, the camera moves to the user's position at
                // zoom 15. With any field set, the search is reset instead. Without permission, an
                // alert is shown.
                if (fragment.hasLocationPermission()) {
                    if (fragment.atmViewModel.zipCode.isNullOrEmpty() &&
                        fragment.atmViewModel.street.isNullOrEmpty() &&
                        fragment.atmViewModel.city.isNullOrEmpty()
                    ) {
                        fragment.map.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                fragment.atmViewModel.userLatLng, 15f
                            )
                        )
                    } else {
                        fragment.resetSearch()
                    }
                } else {
                    AppConstants.AppUtils.showHtmlDialog(
                        fragment.requireContext(),
                        fragment.resources.getString(R.string.alert),
                        fragment.resources.getString(R.string.location_alert),
                        fragment.resources.getString(R.string.ok),
                        EmptyAction
                    )
                }
            }

            3 -> {
                // Setting isInitialLoad makes the next open-search click show the dialog again.
                fragment.atmViewModel.validateOnSearch = false
                fragment.atmViewModel.isInitialLoad = true
                // When all three fields are already empty, nothing is reset, but the dialog is
                // still dismissed below.
                if (fragment.atmViewModel.zipCode.isNullOrEmpty() &&
                    fragment.atmViewModel.street.isNullOrEmpty() &&
                    fragment.atmViewModel.city.isNullOrEmpty()
                ) {
                } else {
                    fragment.resetSearch()
                    // When the my-location layer is off, the list is rebuilt from an empty
                    // location set.
                    if (!fragment.map.isMyLocationEnabled) {
                        fragment.atmViewModel.locations = ArrayList()
                        fragment.atmViewModel.buildLocationItems()
                    }
                }
                fragment.searchDialog.dismiss()
            }

            else -> {
                // validateOnSearch stays true only while this submit is checked. If validation
                // fails, it is left true and the dialog stays open.
                fragment.atmViewModel.validateOnSearch = true
                fragment.atmViewModel.city = fragment.searchBinding.nameInput.text?.toString()
                fragment.atmViewModel.zipCode = fragment.searchBinding.numberInput.text?.toString()
                if (fragment.atmViewModel.validateSearch()) {
                    fragment.atmViewModel.isInitialSearch = true
                    fragment.atmViewModel.isInitialLoad = true
                    fragment.atmFragmentBinding.separator.findViewById<TextView>(R.id.txt_search_hint).visibility =
                        View.GONE
                    fragment.atmFragmentBinding.separator.findViewById<TextView>(R.id.txt_search).visibility =
                        View.VISIBLE

                    // The summary shows the zip when it is present, otherwise "city, street". For
                    // example, city Springfield and street Main St give "Springfield, Main St".
                    if (fragment.atmViewModel.zipCode.isNullOrEmpty()) {
                        fragment.atmFragmentBinding.separator.findViewById<TextView>(R.id.txt_search).text =
                            fragment.atmViewModel.city + ", " + fragment.atmViewModel.street
                    } else {
                        fragment.atmFragmentBinding.separator.findViewById<TextView>(R.id.txt_search).text =
                            fragment.atmViewModel.zipCode
                    }
                    // the map may not have been set up yet; only clear it when it exists
                    try {
                        // Only the lateinit access failure is caught and ignored.
                        fragment.map.clear()
                    } catch (e: UninitializedPropertyAccessException) {
                    }
                    // The fragment is passed as the map-ready callback, so it handles the reloaded
                    // map.
                    fragment.mapFragment.getMapAsync(fragment)
                    fragment.atmViewModel.validateOnSearch = false
                    fragment.searchDialog.dismiss()
                }
            }
        }
    }
}
