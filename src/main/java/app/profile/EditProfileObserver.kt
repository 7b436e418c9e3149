/*
 * Routes each LiveData update from the edit-profile screen to one UI change, with one instance per
 * observed value. Index 0 shows a loading dialog and 2 moves a cursor. Indices 3 to 5 consume
 * one-shot Event values to fill the state dropdown, show a success dialog or show an error
 * snackbar. The remaining indices pass a nullable Int error to setLayoutError for one input
 * layout. Every cast is unchecked, so the observed value's type must match the index or onChanged
 * throws.
 */
package app.profile

import android.widget.ArrayAdapter
import androidx.lifecycle.Observer
import ach.FragmentItemClickListener
import app.util2.AppConstants
import app.util2.DialogClickListener2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.profile.EditProfileFragment

// caseIndex selects which of the fragment's LiveData values this observer handles
class EditProfileObserver(
    private val fragment: EditProfileFragment,
    private val caseIndex: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (caseIndex) {
            0 -> {
                // Only true acts here; false leaves any dialog up, and a null value throws on this
                // non-null cast.
                val isLoading = value as Boolean
                if (isLoading) fragment.showProgressDialog(R.string.loading)
            }
            1 -> {
                // Cases 1 and 6 to 13 all follow this pattern, each bound to a single input
                // layout.
                val error = value as Int?
                fragment.setLayoutError(fragment.editProfileFragmentBinding.txtInputApt, error)
            }
            2 -> {
                val index = value as Int?
                val hasAddress = fragment.editProfileViewModel.street.value != null
                // The index goes to stateInput only when the last edit was "line1" and street is
                // set, or to emailInput when it was "line2" and city is set; otherwise it is
                // ignored, and index!! throws if null reaches either branch.
                if (fragment.editProfileViewModel.lastEditedField == "line1" && hasAddress) {
                    fragment.editProfileFragmentBinding.stateInput.setSelection(index!!)
                } else {

                    if (fragment.editProfileViewModel.lastEditedField == "line2" && fragment
                            .editProfileViewModel
                            .city
                            .value != null
                    ) {
                        fragment.editProfileFragmentBinding.emailInput.setSelection(index!!)
                    }
                }
            }
            3 -> {
                val event = value as Event<Unit>
                // Runs only when the event yields content; states.value must be non-null by then
                // or the !! throws.
                event.getContentIfNotHandled()?.let {
                    val states =
                        ArrayAdapter(
                            fragment.requireContext(),
                            android.R.layout.simple_spinner_dropdown_item,
                            fragment.editProfileViewModel.states.value!!
                        )
                    // When errorCode is set, the state whose stateKey equals it is stored as
                    // selectedState and written into the dropdown text; first throws
                    // NoSuchElementException if no state matches.
                    if (fragment.editProfileViewModel.errorCode.value != null) {
                        val selectState = fragment
                            .editProfileViewModel
                            .states
                            .value?.first {
                                it.stateKey == fragment
                                    .editProfileViewModel
                                    .errorCode.value
                            }
                        fragment.editProfileViewModel.selectedState.value = selectState
                        fragment
                            .editProfileFragmentBinding
                            .stateDropdown
                            .setText(selectState.toString())
                    }
                    // The adapter and click listener are attached after any preselected text has
                    // been written.
                    fragment
                        .editProfileFragmentBinding
                        .stateDropdown
                        .setAdapter(states)
                    fragment
                        .editProfileFragmentBinding
                        .stateDropdown
                        .onItemClickListener = FragmentItemClickListener(fragment, 9)
                    // The progress dialog is dismissed only once the dropdown is filled.
                    fragment.dismissProgressDialog()
                }
            }
            4 -> {
                val event = value as Event<Unit>
                val content = event.getContentIfNotHandled()
                content?.let {
                    fragment.dismissProgressDialog()
                    val title = fragment.resources.getString(R.string.success)
                    val msg = fragment.resources.getString(R.string.profile_success)
                    // The success dialog ignores back presses and outside touches, so it closes
                    // through the OK button handled by DialogClickListener2.
                    MaterialAlertDialogBuilder(fragment.requireContext())
                        .setTitle(title)
                        .setMessage(msg)
                        .setPositiveButton(
                            fragment.resources.getString(R.string.ok),
                            DialogClickListener2(fragment, 10)
                        )
                        .setCancelable(false)
                        .setBackground(
                            fragment.resources.getDrawable(
                                R.drawable.alert_dialog,
                                null
                            )
                        )
                        .show()
                }
            }
            5 -> {
                val event = value as Event<String>
                event.getContentIfNotHandled()?.let {
                    fragment.dismissProgressDialog()
                    // Marks the form invalid, then shows the event's message text in a snackbar.
                    fragment.editProfileViewModel.formValid.value = false
                    AppConstants.AppUtils.showSnackbar(
                        fragment.requireView(),
                        it
                    )
                }
            }
            6 -> {
                val error = value as Int?
                fragment.setLayoutError(fragment.editProfileFragmentBinding.txtInputEmail, error)
            }
            7 -> {
                val error = value as Int?
                fragment.setLayoutError(fragment.editProfileFragmentBinding.txtInputConfirmEmail, error)
            }
            8 -> {
                val error = value as Int?
                fragment.setLayoutError(fragment.editProfileFragmentBinding.txtInputPhoneNumber, error)
            }
            9 -> {
                val error = value as Int?
                fragment.setLayoutError(fragment.editProfileFragmentBinding.txtInputDob, error)
            }
            10 -> {
                val error = value as Int?
                fragment.setLayoutError(fragment.editProfileFragmentBinding.txtInputSsn, error)
            }
            11 -> {
                val error = value as Int?
                fragment.setLayoutError(fragment.editProfileFragmentBinding.txtInputCity, error)
            }
            12 -> {
                val error = value as Int?
                fragment.setLayoutError(fragment.editProfileFragmentBinding.txtInputStreetAddress, error)
            }
            13 -> {
                val error = value as Int?
                fragment.setLayoutError(fragment.editProfileFragmentBinding.txtInputState, error)
            }
            else -> {
                // Any index not listed above, not only 14, lands here and targets the zip code
                // layout.
                val error = value as Int?
                fragment.setLayoutError(fragment.editProfileFragmentBinding.txtInputZipcode, error)
            }
        }
    }

}
