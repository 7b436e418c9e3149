/*
 * Handles item taps in the employer search screen's dropdowns, and type chooses which list was
 * tapped: 0 is employer, 1 is location, and any other value is division. Each branch ignores
 * position and id. It finds the first list entry whose name equals the current value of the
 * matching LiveData in employerSearchViewModel, then writes the result back to that view model and
 * updates fragment state. Only the employer branch starts network work: it launches
 * getTermsAndConditions in viewModelScope when the chosen employer has kiosk enabled.
 */
package app.melmetix.listeners

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import melmetix.viewmodel.getTermsAndConditions
import android.view.View
import android.widget.AdapterView
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.KioskTermsAndConditionsRequest
import com.belrarix.rapidpay.screen.kioskrecipientenroll.EmployerSearchFragment

class EmployerSearchItemClickListener(
    private val fragment: EmployerSearchFragment,
    private val type: Int
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (type) {
            0 -> {
                fragment.hideKeyboard()
                fragment.resetSearch()
                // If no entry matches, selectedEmployer is null, which makes isValid false below;
                // when names are duplicated, the first entry wins.
                val selectedEmployer = fragment.employerSearchViewModel.employerData.firstOrNull {
                    it.organization == fragment.employerSearchViewModel.employerNameLiveData.value
                }
                fragment.employerSearchViewModel.selectedEmployer = selectedEmployer
                fragment.employerSearchViewModel.isValid =
                    fragment.employerSearchViewModel.selectedEmployer?.isEnableKiosk ?: false
                fragment.setEmptyStateVisible(fragment.employerSearchViewModel.isValid)
                if (fragment.employerSearchViewModel.isValid) {
                    fragment.employerSearchViewModel.isEditable.value = true
                    fragment.employerSearchViewModel.viewModelScope.launch { fragment.employerSearchViewModel.getTermsAndConditions(
                        KioskTermsAndConditionsRequest().apply {
                            organizationKey =
                                fragment.employerSearchViewModel.updateSelectedEmployer().toInt()
                            phoneNumber =
                                fragment.employerSearchViewModel.employerInputLiveData.value?.let {
                                    it.filter { c ->
                                        c.isDigit()
                                    }
                                }
                        }
                    ) }
                }
            }
            1 -> {
                val selectedLocation =
                    fragment.employerSearchViewModel.locationData.firstOrNull {
                        it.locationName == fragment.employerSearchViewModel.locationLiveData.value
                    }

                // locationCode becomes null when no location name matches.
                fragment.employerSearchViewModel.locationCode =
                    selectedLocation?.locationId
            }
            else -> {
                // Choosing a division clears the pending employer and location names and the typed
                // text before input is enabled again.
                fragment.pendingLocationName = null
                fragment.pendingEmployerName = null
                fragment.employerSearchFragmentBinding.typeInput.setText(null)

                val selectedDivision =
                    fragment.employerSearchViewModel.divisionData.firstOrNull {
                        it.divisionName == fragment.employerSearchViewModel.divisionLiveData.value
                    }

                fragment.employerSearchViewModel.divisionCode = selectedDivision?.divisionId

                fragment.setInputEnabled(true)
            }
        }

    }
}
