/*
 * Relays LiveData updates from the employer search view model to the EmployerSearchFragment's
 * views, choosing the reaction by an integer type fixed at construction. One Observer class serves
 * many streams, so each branch casts the untyped value to what that stream carries, and a
 * mismatched type fails with ClassCastException. Event-wrapped branches act only on content not
 * yet handled, so a value replayed after re-observation is ignored. Result branches read the lists
 * the view model already holds and either show progress or error states or ask the fragment to
 * fill suggestions, while the selection branch builds EmployerDetails and navigates to the kiosk
 * profile.
 */
package app.melmetix.listeners

import android.view.View
import androidx.lifecycle.Observer
import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.kioskrecipientenroll.EmployerSearchFragment
import com.belrarix.rapidpay.screen.kioskrecipientenroll.model.EmployerDetails
import java.util.Locale

/**
 * observerType selects the when branch; any value other than 0 to 10 falls into the else branch,
 * which treats the value as a type layout error resource.
 */
class EmployerSearchObserver(
    private val fragment: EmployerSearchFragment,
    private val observerType: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (observerType) {
            // Employer results arrived: with an empty list both groups are hidden and progress is
            // shown; otherwise progress is removed and the suggestions are filled.
            0 -> {
                val responseEvent = t as Event<Unit>
                val viewModel = fragment.employerSearchViewModel
                responseEvent.contentIfNotHandled?.let { matchFound ->
                    viewModel.isEditable.value = false
                    if(viewModel.employerData.isEmpty()) {
                        fragment.setProgressVisibility(View.VISIBLE)
                        fragment.employerSearchFragmentBinding.firstGroup.visibility = View.INVISIBLE
                        fragment.employerSearchFragmentBinding.secondGroup.visibility = View.INVISIBLE
                    }else {
                        fragment.setProgressVisibility(View.GONE)
                        fragment.populateEmployerSuggestions()
                    }
                }
            }
            // The value is a string resource id resolved through the fragment's resources;
            // requireView throws if the fragment has no view at that moment.
            1 -> {
                AppUtils.showSnackbar(fragment.requireView(),fragment.resources.getString(t as Int))
            }
            // Reads nothing from the value, so every emission locks editing and hides the second
            // group.
            2 -> {
                val viewModel = fragment.employerSearchViewModel
                viewModel.isEditable.value = false
                fragment.employerSearchFragmentBinding.secondGroup.visibility = View.INVISIBLE
            }
            // A message event shows its text, and progress is shown again only when no employers
            // are loaded yet.
            3 -> {
                val viewModel = fragment.employerSearchViewModel
                (t as Event<String>).contentIfNotHandled?.let { messageText ->
                    viewModel.isEditable.value = false
                    AppUtils.showSnackbar(fragment.requireView(),messageText)
                    if(viewModel.employerData.isEmpty()) {
                        fragment.setProgressVisibility(View.VISIBLE)
                    }
                }
            }
            // Shows the second group together with the empty state.
            4 -> {
                val viewModel = fragment.employerSearchViewModel
                (t as Event<Unit>).contentIfNotHandled?.let { openBottomSheetText ->

                    viewModel.isEditable.value = false
                    fragment.employerSearchFragmentBinding.secondGroup.visibility = View.VISIBLE
                    fragment.setEmptyStateVisible(true)
                }
            }
            // Division results: an empty list marks the bank layout as errored; otherwise the
            // error is cleared before the suggestions are filled. Branch 6 does the same for
            // locations on the type layout.
            5 -> {
                val viewModel = fragment.employerSearchViewModel
                (t as Event<Unit>).contentIfNotHandled?.let { matchFound ->
                    viewModel.isEditable.value = false
                    if(viewModel.divisionData.isEmpty()) {
                        fragment.setResultError(true, fragment.employerSearchFragmentBinding.bankLayout)
                    }else{
                        fragment.setResultError(false, fragment.employerSearchFragmentBinding.bankLayout)
                        fragment.populateDivisionSuggestions()
                    }
                }
            }
            6 -> {
                val viewModel = fragment.employerSearchViewModel
                (t as Event<Unit>).contentIfNotHandled?.let { matchFound ->
                    viewModel.isEditable.value = false
                    if(viewModel.locationData.isEmpty()) {
                        fragment.setResultError(true, fragment.employerSearchFragmentBinding.typeLayout)
                    }else{
                        fragment.setResultError(false, fragment.employerSearchFragmentBinding.typeLayout)
                        fragment.populateLocationSuggestions()
                    }
                }
            }
            // Snapshots the current selection into EmployerDetails before navigating, so the
            // details passed on match what was chosen at that moment; selectedEmployer fields
            // become null when nothing is selected, and autoValidationType is lowercased with the
            // root locale.
            7 -> {
                val viewModel = fragment.employerSearchViewModel
                (t as Event<Unit>).contentIfNotHandled?.let { enableNextButton ->
                    viewModel.employerDetails = EmployerDetails(
                        employerId = viewModel.employerId,
                        divisionCode = viewModel.divisionCode,
                        isValid = viewModel.isValid,
                        locationCode = viewModel.locationCode,
                        onlySupportFullSsn = viewModel.selectedEmployer?.onlySupportFullSsn,
                        autoValidationType = viewModel.selectedEmployer?.autoValidationType?.lowercase(Locale.ROOT),
                        enableEmployeeId = viewModel.selectedEmployer?.enableEmployeeId
                    )
                    // Calling toString on a null value gives the text "null", so input is never a
                    // null reference.
                    val input = viewModel?.employerInputLiveData?.value.toString()
                    val employerId = viewModel.employerId.toString()
                    // A missing terms id is sent as 0.
                    val termsId = viewModel.termsId ?: 0
                    val employerDetails = viewModel.employerDetails
                    fragment.navigateTo(
                        ActionEmployerSearchToKioskProfile(
                            input,
                            employerId,
                            termsId,
                            employerDetails
                        )
                    )
                }
            }
            // The value must be a non-null Boolean: true shows the loading indicator with the
            // loading text, false hides it.
            8 -> {
                if(t as Boolean){
                    fragment.showLoading(R.string.loading)
                }else{
                    fragment.hideLoading()
                }
            }
            // A null resource id clears the account layout error and disables its error state;
            // otherwise the resource text becomes the error. Branch 10 and the else branch do the
            // same for the bank and type layouts.
            9 -> {
                val accountNameErrorResourceId = t as Int?

                if (accountNameErrorResourceId == null) {
                    fragment.employerSearchFragmentBinding.accountLayout.error = null
                    fragment.employerSearchFragmentBinding.accountLayout.isErrorEnabled = false
                } else {
                    fragment.employerSearchFragmentBinding.accountLayout.error = fragment.resources.getString(accountNameErrorResourceId)
                }
            }
            10 -> {
                val accountNameErrorResourceId = t as Int?

                if (accountNameErrorResourceId == null) {
                    fragment.employerSearchFragmentBinding.bankLayout.error = null
                    fragment.employerSearchFragmentBinding.bankLayout.isErrorEnabled = false
                } else {
                    fragment.employerSearchFragmentBinding.bankLayout.error = fragment.resources.getString(accountNameErrorResourceId)
                }
            }
            else -> {
                val accountNameErrorResourceId = t as Int?

                if (accountNameErrorResourceId == null) {
                    fragment.employerSearchFragmentBinding.typeLayout.error = null
                    fragment.employerSearchFragmentBinding.typeLayout.isErrorEnabled = false
                } else {
                    fragment.employerSearchFragmentBinding.typeLayout.error = fragment.resources.getString(accountNameErrorResourceId)
                }
            }
        }

    }
}
