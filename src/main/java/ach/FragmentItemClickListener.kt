/*
 * Handles item picks from an adapter view for many screens and picks the behaviour from the
 * integer type fixed at construction. The held fragment must be of the class that its type's
 * branch casts to, because every branch casts without a check and a mismatch throws
 * ClassCastException. Most branches copy the picked row, found by position or by row id, into
 * fields or LiveData on that screen's view model. Some then call back into the fragment or view
 * model to refresh the screen or start a search or load. Any type outside 0 to 11 goes to the
 * virtual card disclosure branch.
 */
package ach

import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.screen.ach.AchFragment
import com.belrarix.rapidpay.screen.address.AddressFragment
import com.belrarix.rapidpay.screen.atm.AtmFragment
import com.belrarix.rapidpay.screen.billpay.AddPayeeFragment
import com.belrarix.rapidpay.screen.billpay.RecurringPaymentFragment
import com.belrarix.rapidpay.screen.notificationpreferences.NotificationPreferenceFragment
import com.belrarix.rapidpay.screen.welvevio.WelveVioFragment
import com.belrarix.rapidpay.screen.paycard.AddRapidPayCardFragment
import com.belrarix.rapidpay.screen.paycard.PayCardProfileFragment
import com.belrarix.rapidpay.screen.profile.EditProfileFragment
import com.belrarix.rapidpay.screen.galberix.GalbeRixFragment
import com.belrarix.rapidpay.screen.transfer.TransferBankDetailsFragment
import com.belrarix.rapidpay.screen.virtualcard.VirtualCardOrgDisclosureFragment
import app.paycard.viewmodel.FetchDisclosureCoroutine
import app.session.SessionState
import kotlinx.coroutines.launch

class FragmentItemClickListener(val fragment: BaseFragment, val type: Int) :
    android.widget.AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (type) {
            0 -> {
                val fragment = fragment as AchFragment
                // Indexes by position, and accountTypes must already hold a list because the !!
                // throws NullPointerException otherwise.
                fragment.achViewModel.selectedAccountType.value = fragment.achViewModel.accountTypes.value!![position]
            }
            1 -> {
                val fragment = fragment as AddressFragment
                // Looks up the state by row id rather than by position, and if states has no value
                // the selection becomes null.
                fragment.addressViewModel.selectedState.value = fragment.addressViewModel.states.value?.get(id.toInt())
            }
            2 -> {
                val fragment = fragment as AtmFragment
                // validateSearch runs only when no city has been set before this pick.
                val useWrongCity = fragment.atmViewModel.city.isNullOrEmpty()
                // Both fields come from the same row, so a null states list leaves both of them
                // null.
                fragment.atmViewModel.street = fragment.atmViewModel.states.value?.get(position)?.stateCode
                fragment.atmViewModel.state = fragment.atmViewModel.states.value?.get(position)?.toString()
                if (useWrongCity) fragment.atmViewModel.validateSearch()
            }
            3 -> {
                val fragment = fragment as AddPayeeFragment
                fragment.addPayeeViewModel.apply {
                    state = states[position]
                    // region takes the string form of the state just stored, which keeps the two
                    // in step.
                    region.value = state.toString()
                }
            }
            4 -> {
                val fragment = fragment as RecurringPaymentFragment
                fragment.recurringPaymentViewModel.startDate.value =
                    fragment.recurringPaymentViewModel.frequencyOptions[position]
            }
            5 -> {
                val fragment = fragment as NotificationPreferenceFragment
                fragment.notificationPreferenceViewModel.selectedIndex = position
                // Writes lastItem's settings back onto its matching entry first, then
                // selectedItem's, matching on the organization key compared as a string and on the
                // category. If both match the same entry, selectedItem wins because it is written
                // last.
                fragment.notificationPreferenceViewModel.let { viewModel ->
                    viewModel.accrualItems[viewModel.accrualItems.indexOfFirst { it.organizationKey == viewModel.lastItem?.organizationKey.toString() && it.categoryKey == viewModel.lastItem?.category }].settings =
                        viewModel.lastItem
                    viewModel.accrualItems[viewModel.accrualItems.indexOfFirst { it.organizationKey == viewModel.selectedItem?.organizationKey.toString() && it.categoryKey == viewModel.selectedItem?.category }].settings =
                        viewModel.selectedItem
                }
                fragment.updateCategoryVisibility(position)
            }
            6 -> {
                (fragment as WelveVioFragment).run {
                    // The company is found by matching the search box text, not the clicked
                    // position. The first match becomes the current company, and its isDefault
                    // flag, which must be non-null, sets the primary indicator.
                    SessionState.companiesOld!!.filter {
                        it.companyName == welveVioFragmentBinding.searchInput.text.toString()
                    }.let {
                        val company = it[0]
                        SessionState.companyOld = company
                        fragment.setPrimaryIndicator(company.isDefault!!)
                    }
                    fragment.welveVioViewModel.apply {
                        // firstLoad is set on every pick, even when the same row is chosen again.
                        // The reload below runs only when the position changes, so picking row 2
                        // twice reloads once.
                        firstLoad = true
                        if (position != selectedIndex) {
                            selectedIndex = position
                            disableFooter()
                            updateToggleStates()
                            onOrgSelected(selectedIndex)
                            lastTransactionId = SessionState.companyOld?.organizationKey
                            showLoading(findCachedViewById(R.id.history_loading) as ImageView)
                            hideTotals()
                            getRecentTransactionDetails()
                        }
                    }
                }
            }
            // setText is called with filtering off, so putting in the chosen company name does not
            // start filtering the dropdown.
            7 -> {
                (fragment as AddRapidPayCardFragment).addRapidPayCardBinding.chooseCardType.setText(
                    fragment.addRapidPayCardViewModel.recipientCompanies?.get(position)?.companyName, false
                )
                fragment.selectCompany(position)

                fragment.addRapidPayCardViewModel.enabled.value = true
                // The disclosure fetch runs in the view model's scope, so it is cancelled when
                // that view model is cleared rather than when the fragment's view goes away.
                fragment.addRapidPayCardViewModel.viewModelScope.launch {
                    FetchDisclosureCoroutine(fragment.addRapidPayCardViewModel)()
                }
            }
            8 -> {
                with(fragment as PayCardProfileFragment) {
                    payCardProfileViewModel.run {
                        // Uses the row id as the index, and stateSyncAction runs after stateName
                        // is set so it sees the new value.
                        stateName.value = states.value?.get(id.toInt())?.stateName
                        stateSyncAction.invoke()
                    }
                }
            }
            9 -> {
                with(fragment as EditProfileFragment) {
                    editProfileViewModel.apply {
                        selectedState.value = states.value?.get(id.toInt())
                    }
                }
            }
            10 -> {
                with(fragment as GalbeRixFragment) {
                    galbeRixViewModel.apply {
                        val useWrongCity = address.isNullOrEmpty()
                        // Follows the same steps as type 2 with different fields: validateSearch
                        // runs only if address was empty before this pick.
                        address = galbeRixViewModel.states.value?.get(position)?.stateCode
                        searchCity = galbeRixViewModel.states.value?.get(position)?.toString()
                        if (useWrongCity) validateSearch()
                    }
                }
            }
            11 -> {
                with(fragment as TransferBankDetailsFragment) {
                    // Positions 0 and 1 map to fixed codes, and every other position maps to S.
                    when (position) {
                        0 -> transferBankDetailsViewModel.paymentReference = "B"
                        1 -> transferBankDetailsViewModel.paymentReference = "C"
                        else -> transferBankDetailsViewModel.paymentReference = "S"
                    }
                }
            }
            else -> {
                (fragment as VirtualCardOrgDisclosureFragment).run {
                    // Reached for every type other than 0 to 11, and the position is stored before
                    // updateDisclosureVisibility is called with it.
                    virtualCardOrgDisclosureViewModel.selectedPosition = position
                    updateDisclosureVisibility(position)
                }
            }
        }
    }
}
