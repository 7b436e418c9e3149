package app.melmetix.listeners

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import melmetix.viewmodel.UpdateLinkProfileStatusCoroutine
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import app.partner.PayrollPartner
import app.util2.AppConstants.AppUtils.showSnackbar
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.kioskrecipientenroll.LinkProfileFragment

/**
 * One observer class serves several LiveData sources; the type index picks the branch, and any
 * index above 5 falls to the employee id branch.
 */
class LinkProfileObserver(
    private val fragment: LinkProfileFragment,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            /**
             * Updates the submitted flag and shows the error text only when it is set
             */
            0 -> {
                val errIff = value as Int?
                with(fragment) {
                    // The flag is set only when SSN is required, no employee id is asked for, no
                    // auto validation partner is set, and both SSN and first name are still empty;
                    // the incoming value is not read.
                    linkProfileViewModel.submitted = linkProfileViewModel.isSsnOptional != true
                            && linkProfileViewModel.employerDetails.enableEmployeeId != true
                            && (linkProfileViewModel.employerDetails.autoValidationType == PayrollPartner.NONE.partnerName
                            || linkProfileViewModel.employerDetails.autoValidationType == null)
                            && linkProfileViewModel.socialSecurityNumber.value.isNullOrEmpty()
                            && linkProfileViewModel.firstName.value.isNullOrEmpty()
                    linkProfileFragmentBinding.errorText.visibility = if (linkProfileViewModel.submitted) View.VISIBLE else View.GONE
                }
            }
            /**
             * Observes the profile status validation response. If the recipient already exists the
             * profile status is updated, otherwise the profile data is passed back and the account
             * creation screen is opened.
             */
            1 -> {
                // getContentIfNotHandled returns null after the first read, so a redelivered event
                // does nothing here.
                val isExistingRecipients = (value as Event<*>).getContentIfNotHandled() as Boolean?
                if (isExistingRecipients != null) {
                    when (isExistingRecipients) {
                        true -> {
                            with(fragment)
                            {
                                linkProfileViewModel.viewModelScope.launch { linkProfileViewModel.UpdateLinkProfileStatusCoroutine() }
                            }
                        }
                        else -> {
                            with(fragment) {
                                linkProfileViewModel.apply {
                                    // The result is set before navigating so the listener on the
                                    // "fromLinkProfile" key can receive the profile data.
                                    setFragmentResult("fromLinkProfile", bundleOf("bundle" to Bundle().apply {
                                        putSerializable("profile_data", profileData)
                                    }))
                                    loading.value = false
                                    // A missing organization id is sent as 0.
                                    navigateTo(ActionLinkProfileToAccCreation(organizationId ?: 0, employerDetails))
                                }
                            }
                        }
                    }
                }
            }
            /**
             * Observes if any errors related to profile status validation response
             */
            2 -> {
                val isSuccess = (value as Event<*>).getContentIfNotHandled() as Boolean?
                fragment.apply {
                    // Loading is turned off only when an event is delivered, so an already handled
                    // event leaves the progress state unchanged.
                    if (isSuccess != null) {
                        val errorString = if (isSuccess)
                            resources.getString(R.string.kiosk_match_account)
                        else resources.getString(R.string.kiosk_account_failure)
                        linkProfileViewModel.loading.value = false
                        showErrorDialog(errorString)
                    }
                }
            }
            /**
             * Observes error messages. Known string resource ids are shown in a dialog,
             * any other message in a snackbar.
             */
            3 -> {
                // Numeric strings matching these resource ids are resolved and shown in a dialog;
                // any other text, including other numbers, goes to a snackbar as is.
                val error = (value as Event<*>).getContentIfNotHandled() as String?
                error?.let {
                    with(fragment) {
                        linkProfileViewModel.loading.value = false
                        // The message is either a string resource id written as text or plain text
                        when (error) {
                            "2131952201" -> showErrorDialog(resources.getString(error.toInt()))
                            "2131952202" -> showErrorDialog(resources.getString(error.toInt()))
                            "2131952207" -> showErrorDialog(resources.getString(error.toInt()))
                            "2131952525" -> showErrorDialog(resources.getString(error.toInt()))
                            else -> {
                                showSnackbar(requireView(), it)
                            }
                        }
                    }
                }
            }
            /**
             * Observes when the progress bar is to be shown and dismiss accordingly
             */
            4 -> {
                // A null value here throws, because the cast is to a non-null Boolean.
                val isLoading = value as Boolean
                fragment.apply {
                    if (isLoading) showProgressDialog(R.string.loading)
                    else dismissProgressDialog()
                }
            }
            /**
             * Observes errors of the SSN field and highlights it
             */
            5 -> {
                val errIff = value as Int?
                with(fragment) {
                    showFieldError(linkProfileFragmentBinding.confirmLayout, errIff)
                }
            }
            /**
             * Observes errors of the employee id field and highlights it
             */
            else -> {
                val errIff = value as Int?
                with(fragment) {
                    showFieldError(linkProfileFragmentBinding.pinLayout, errIff)
                }
            }
        }
    }
}
