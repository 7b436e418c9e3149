/*
 * Reacts to LiveData emissions for the address screen; one class serves them all, and its
 * constructor `kind` picks the branch of onChanged that handles the value. Event-wrapped kinds go
 * through getContentIfNotHandled, so an event that was already consumed does nothing when it is
 * delivered again. Int kinds pass an error resource to showError on one input layout, and kind 8
 * takes a Boolean for the progress dialog. Branches move the flow from profile sync to account
 * lookup, profile update and notification settings by calling addressViewModel methods. Several
 * branches clear the view model's shared submitting flag before navigating or showing a message.
 */
package app.address.navigation

import android.widget.ArrayAdapter
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.recyclerview.widget.LinearLayoutManager
import ach.FragmentItemClickListener
import status.PasswordStatus
import app.session.SessionState
import app.util2.AppConstants
import app.util2.WalletHelper
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.address.AddressFragment
import notification.settings.NotificationSettingsAdapter

/**
 * Each observer must be attached to LiveData of the value type its kind expects, because every
 * branch casts value without checking it and a mismatch throws ClassCastException.
 */
internal class AddressEventObserver(
    private val kind: Int,
    private val fragment: AddressFragment
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // Kind 0 fetches the profile again while SessionState.isSyncing is set. Otherwise it
            // clears submitting and navigates: to add-account with the matched payment type when a
            // matched account exists, or else to account-type selection.
            0 -> {
                if ((value as Event<*>).getContentIfNotHandled() != null) {
                    if (SessionState.isSyncing) {
                        fragment.addressViewModel.fetchProfile()
                    } else {
                        with(fragment) {
                            addressViewModel.submitting.value = false
                            if (addressViewModel.hasMatchedAccount)
                                navigateTo(
                                    AddressToAddAccountDirections(
                                        addressViewModel.matchedPaymentType.toString(),
                                        true,
                                        false
                                    )
                                )
                            else
                                navigateTo(ActionOnlyNavDirections(R.id.action_address_to_account_type))
                        }
                    }
                }
            }
            // Kinds 1, 10, 11, 12 and the else branch differ only in the layout that shows the
            // error, and a null Int goes to showError as it is.
            1 -> {
                fragment.showError(
                    fragment.addressFragmentBinding.addressLayout,
                    value as Int?
                )
            }
            2 -> {
                if ((value as Event<*>).getContentIfNotHandled() != null) {
                   // Kind 2 fills the dropdown from states, which must be non-null here or the !!
                   // throws.
                   val states = ArrayAdapter(
                        fragment.requireContext(),
                        android.R.layout.simple_spinner_dropdown_item,
                        fragment.addressViewModel.states.value!!
                    )
                    // When an addressId is already set, the entry whose stateKey equals it becomes
                    // selectedState, and its toString text fills the dropdown so the choice that
                    // was set before shows again.
                    if(fragment.addressViewModel.addressId.value!=null)
                    {
                        val selectedCountry=fragment.addressViewModel.states.value?.first{ it.stateKey==fragment.addressViewModel.addressId.value}
                        fragment.addressViewModel.selectedState.value = selectedCountry
                        fragment.addressFragmentBinding.countryDropdown.setText(selectedCountry.toString())

                    }
                    fragment.addressFragmentBinding.countryDropdown.setAdapter(
                        states
                    )
                    fragment.addressFragmentBinding.countryDropdown.setOnItemClickListener(
                        FragmentItemClickListener(fragment, 1)
                    )
                    // After the notification settings fetch starts, each notification type with a
                    // missing or empty entry in notificationsByKey gets its own copy of
                    // notificationServices. Types that already hold entries keep them.
                    fragment.addressViewModel.fetchAvailableNotificationSettings()
                    with(fragment.addressViewModel) {
                        notificationTypes.forEach {
                            if (notificationsByKey[it].isNullOrEmpty())
                                notificationsByKey[it] = notificationServices.toMutableList()
                        }
                    }
                }
            }
            3 -> {
                if ((value as Event<*>).getContentIfNotHandled() != null) {
                    // Kind 3 picks a division for the account details. It uses the first company
                    // without isPayCardAssociated when the user is in a recipient company and
                    // unassociated companies exist, and otherwise the profile's default division.
                    // SessionState.selectedAccountId must be non-null.
                    val companyId: String =
                        if (WalletHelper.isUserInRecipientCompany() && !WalletHelper.hasNoUnassociatedCompanies()) {
                            SessionState.companies?.first { !it.isPayCardAssociated }?.divisionId.toString()
                        } else {
                            SessionState.profile?.defaultDivision?.divisionId.toString()
                        }

                    fragment.addressViewModel.fetchAccountDetails(
                        SessionState.selectedAccountId!!,
                        companyId
                    )
                }
            }
            4 -> {
                // Submitting is cleared before the event is checked, so an event that was already
                // handled still ends the submitting state.
                fragment.addressViewModel.submitting.value = false
                if ((value as Event<*>).getContentIfNotHandled() != null) {

                    // When announcementId equals PasswordStatus.FAILED.value, the two-factor
                    // dialog opens with AddressRetryAction, which resubmits later. Otherwise the
                    // profile update is submitted at once.
                    if (SessionState.announcementId == PasswordStatus.FAILED.value) {
                        fragment.openTwoFactorAuthDialog(
                            null,
                            true,
                            AddressRetryAction(fragment)
                        )
                    } else {
                        fragment.addressViewModel.submitting.value = false
                        fragment.addressViewModel.apply {
                            submitting.value = true
                            updateProfile()
                        }
                    }
                }
            }
            5 -> {
                // Kinds 5 and 7 both show the message as a snackbar. Kind 5 also dismisses the
                // progress dialog, while kind 7 clears submitting instead.
                val message = (value as Event<*>).getContentIfNotHandled() as String?
                if (message != null) {
                    fragment.apply {
                        dismissProgressDialog()
                        AppConstants.showSnackbar(
                            requireView(),
                            message
                        )
                    }
                }
            }
            6 -> {
                if ((value as Event<*>).getContentIfNotHandled() != null) {
                    with(fragment) {
                        addressViewModel.submitting.value = false
                        // Kind 6 navigates like kind 0, except that with no matched account it
                        // goes home through ActionAddressToHome(true).
                        if (addressViewModel.hasMatchedAccount)
                            navigateTo(
                                AddressToAddAccountDirections(
                                    addressViewModel.matchedPaymentType.toString(),
                                    true,
                                    false
                                )
                            )
                        else
                            navigateTo(
                                ActionAddressToHome(
                                    true
                                )
                            )
                    }
                }
            }
            7 -> {
                val message = (value as Event<*>).getContentIfNotHandled() as String?
                if (message != null) {
                    fragment.apply {
                        addressViewModel.submitting.value = false
                        AppConstants.showSnackbar(
                            requireView(),
                            message
                        )
                    }
                }
            }
            8 -> {
                (value as Boolean).let {
                    // Kind 8 shows the loading dialog for true and dismisses it for false.
                    if (it) fragment.showProgressDialog(R.string.loading) else fragment.dismissProgressDialog()
                }
            }
            9 -> {
                fragment.apply {
                    addressViewModel.submitting.value = false
                    addressFragmentBinding.resultList.layoutManager =
                        LinearLayoutManager(context)
                    // The adapter is stored on the fragment before it is attached to the list, and
                    // NotificationSwitchSetter reads it from there. The two callbacks let rows
                    // flip a switch and write toggles back into settings.
                    notificationAdapter = NotificationSettingsAdapter(
                        addressViewModel.notificationRows,
                        addressViewModel.notificationServices,
                        NotificationSwitchSetter(this),
                        NotificationSettingsUpdater(this)
                    )
                    addressFragmentBinding.resultList.adapter = notificationAdapter
                }
            }
            10 -> {
                fragment.showError(
                    fragment.addressFragmentBinding.passwordLayout,
                    value as Int?
                )
            }
            11 -> {
                fragment.showError(
                    fragment.addressFragmentBinding.phoneLayout,
                    value as Int?
                )
            }
            12 -> {
                fragment.showError(
                    fragment.addressFragmentBinding.emailLayout,
                    value as Int?
                )
            }
            13 -> {
                // Kind 13 moves the cursor to the given offset. It uses confirmField when line1
                // was validated last and has a value, and emailField when the same holds for
                // line2. Any other case does nothing.
                if (fragment.addressViewModel.lastValidatedField == "line1" && fragment.addressViewModel.line1.value?.length != null)
                    fragment.addressFragmentBinding.confirmField.setSelection(value as Int)
                else if (fragment.addressViewModel.lastValidatedField == "line2" && fragment.addressViewModel.line2.value?.length != null) {
                    fragment.addressFragmentBinding.emailField.setSelection(value as Int)
                }
            }
            else -> {
                fragment.showError(
                    fragment.addressFragmentBinding.confirmLayout,
                    value as Int?
                )
            }
        }
    }
}
