/*
 * Routes LiveData updates from the register-device screen to UI work on RegisterDeviceFragment,
 * with one observer instance per mode number chosen at construction. Each mode casts the incoming
 * value to the type it expects: one-shot Event wrappers for results, or a plain Boolean or Int?
 * for button, loading and error state. Event cases run only when contentIfNotHandled yields
 * content, and then dismiss progress, show a snackbar or dialog, reset isSubmitting or navigate.
 * Several cases write back into the view model, through isSmsEnabled, isSubmitting, isLoading and
 * onCompleteEvent, so other observers and the mode 13 company loop react in turn.
 */
package app.registerdevice

import android.os.Build
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import app.config.Environment
import app.config.EnvironmentConfig
import app.model.ScreenConfig
import app.session.SessionPrefs
import app.session.SessionState
import app.util2.AppConstants.AppUtils
import app.util2.DeviceTokenUtils
import app.util2.KeyStoreHelper
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.registerdevice.RegisterDeviceFragment
import kotlinx.coroutines.launch

/**
 * Observer<Any?> lets a single class serve LiveData of different types; registering a mode on data
 * of the wrong type fails at the cast.
 */
class RegisterDeviceObserver(
    private val fragment: RegisterDeviceFragment,
    private val mode: Int
) : Observer<Any?> {

    /**
     * A mode outside 0 to 13 falls to the final branch, which treats the value as an Event<String>
     * message.
     */
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                val event = value as Event<Pair<String, String>>
                event.contentIfNotHandled?.let { result ->
                    fragment.dismissProgressDialog()
                    // isSmsEnabled becomes true only when the first element is exactly the string
                    // "70637"; any other code sets it false before the second element is shown.
                    fragment.registerDeviceViewModel.isSmsEnabled.value = result.first == "70637"
                    // the refused code may be typed again: Register takes a tap once more
                    fragment.registerDeviceViewModel.isSubmitting.value = false
                    AppUtils.showSnackbar(fragment.requireView(), result.second)
                }
            }

            1 -> {
                val isSubmitting = value as Boolean
                val binding = fragment.registerDeviceFragmentBinding
                // While submitting, the confirm button is disabled, made unclickable and tinted
                // with the disabled brand colour; when false, all three are reversed.
                val color = if (isSubmitting) R.color.brand_primary_disabled else R.color.brand_primary
                binding.confirmButton.isEnabled = !isSubmitting
                binding.confirmButton.isClickable = !isSubmitting
                binding.confirmButton.background.setTint(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        color
                    )
                )
            }

            2 -> {
                val event = value as Event<Unit>
                event.contentIfNotHandled?.let {
                    BaseFragment.updateLoginCount(false)
                    // Key creation and token encryption need API 23 or later; on older devices
                    // only the login count is updated.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The key is created before encryptAccessToken runs, so the encryption
                        // step can use the key named by loginTokenKey.
                        KeyStoreHelper.createKey(fragment.registerDeviceViewModel.loginTokenKey)
                        fragment.encryptAccessToken()
                    }
                }
            }

            // After a successful registration the device token is sent, and the next screen is
            // chosen: with cached profiles go to the disclosure screen, otherwise biometric setup
            // if available, else home.
            3 -> {
                val event = value as Event<Unit>
                event.contentIfNotHandled?.let {
                    fragment.checkEmailChange()
                    fragment.dismissProgressDialog()
                    DeviceTokenUtils.registerDevice(fragment.requireContext(), SessionPrefs.instance.deviceToken)
                    // A non-empty profileCache takes priority over the biometric check.
                    if (SessionState.profileCache.size > 0) {
                        fragment.navigateTo(ActionOnlyNavDirections(R.id.action_registerDevice_to_virtualCardOrgDisclosure))
                    } else {
                        if (fragment.isBiometricAvailable()) {
                            fragment.navigateTo(ActionRegisterDeviceToBiometricLogin(1, false))
                        } else {
                            fragment.navigateTo(ActionRegisterDeviceToHome(true))
                        }
                    }
                }
            }

            // Same routing as mode 3 without sending the device token, but true is passed to
            // biometric login and the fallback is addProfile instead of home.
            4 -> {
                val event = value as Event<Unit>
                event.contentIfNotHandled?.let {
                    fragment.checkEmailChange()
                    fragment.dismissProgressDialog()
                    if (SessionState.profileCache.size > 0) {
                        fragment.navigateTo(ActionOnlyNavDirections(R.id.action_registerDevice_to_virtualCardOrgDisclosure))
                    } else {
                        if (fragment.isBiometricAvailable()) {
                            fragment.navigateTo(ActionRegisterDeviceToBiometricLogin(1, true))
                        } else {
                            fragment.navigateTo(ActionOnlyNavDirections(R.id.action_registerDevice_to_addProfile))
                        }
                    }
                }
            }

            // The dialog cannot be dismissed by back or an outside tap, so the user must pick
            // confirm (listener mode 0) or cancel (listener mode 1).
            5 -> {
                val event = value as Event<Unit>
                event.contentIfNotHandled?.let {
                    fragment.dismissProgressDialog()
                    val builder = AlertDialog.Builder(fragment.requireContext())
                    builder.setMessage(fragment.resources.getString(R.string.multiple_session))
                        .setCancelable(false).setPositiveButton(
                            fragment.resources.getString(R.string.confirm),
                            RegisterDeviceDialogListener(fragment, 0)
                        ).setNegativeButton(
                            fragment.resources.getString(R.string.cancel),
                            RegisterDeviceDialogListener(fragment, 1)
                        )
                    val alert = builder.create()
                    alert.setTitle(fragment.resources.getString(R.string.multiple_session_title))
                    alert.show()
                }
            }

            // The pending flag decides between an informational dialog about where the code went
            // and switching the layout from group1 to group2.
            6 -> {
                val event = value as Event<Unit>
                event.contentIfNotHandled?.let {
                    val viewModel = fragment.registerDeviceViewModel
                    // isDeviceTokenPending must already hold a value here, since it is read with a
                    // non-null assertion.
                    val isPending = viewModel.isDeviceTokenPending.value!!
                    if (isPending) {
                        val context = fragment.requireContext()
                        // Text choice: registered plus email gives the formatted email message
                        // with an environment-dependent sender; registered plus SMS gives the SMS
                        // message; unregistered gives otp_sent_to_email or otp_sent_to_phone.
                        val infoText = if (viewModel.isDeviceRegistered.value == true) {
                            if (viewModel.isEmailSelected.value == true) {
                                // Production uses one sender address and every other environment a
                                // second one.
                                val sentTo = when (EnvironmentConfig.getEnvironment()) {
                                    Environment.PRODUCTION -> "noreply@mail.acme.example"
                                    else -> "noreply@qa.acme.example"
                                }
                                String.format(
                                    fragment.resources.getString(R.string.two_fact_auth_code_email_success),
                                    sentTo
                                )
                            } else {
                                fragment.resources.getString(R.string.two_fact_auth_code_sms_success)
                            }
                        } else {
                            fragment.resources.getString(if (viewModel.isEmailSelected.value == true) R.string.otp_sent_to_email else R.string.otp_sent_to_phone)
                        }

                        AppUtils.showMessageDialog(
                            context,
                            message = infoText,
                            positiveButtonTitle = fragment.resources.getString(R.string.ok),
                            positiveButtonAction = ClearOtpSentAction(fragment),
                            negativeButtonTitle = "",
                            negativeButtonAction = NoOpUnitAction
                        )
                    } else {
                        fragment.registerDeviceFragmentBinding.group1.visibility = View.GONE
                        fragment.registerDeviceFragmentBinding.group2.visibility = View.VISIBLE
                        fragment.hideProgress()
                        // The SMS note replaces messageText only when isEmailSelected is
                        // explicitly false; a null value keeps the existing text.
                        if (viewModel.isEmailSelected.value == false) {
                            fragment.registerDeviceFragmentBinding.messageText.text =
                                fragment.resources.getString(R.string.device_sms_sent_note)
                        }
                    }
                    // Both branches end here, so the confirm button is re-enabled through mode 1
                    // whether or not the dialog appeared.
                    fragment.registerDeviceViewModel.isSubmitting.value = false
                }
            }

            7 -> {
                val event = value as Event<Unit>
                event.contentIfNotHandled?.let {
                    fragment.registerDeviceViewModel.isSubmitting.value = false
                }
            }

            // A null resource id clears the field error and turns error display off; a non-null id
            // shows that string resource as the error.
            8 -> {
                val resId = value as Int?
                if (resId == null) {
                    val binding = fragment.registerDeviceFragmentBinding
                    // Setting the error to null alone would keep the error area enabled, so
                    // isErrorEnabled is switched off as well.
                    binding.inputLayout.error = null
                    binding.inputLayout.isErrorEnabled = false
                } else {
                    val binding = fragment.registerDeviceFragmentBinding
                    binding.inputLayout.error = fragment.resources.getString(resId)
                }
            }

            9 -> {
                val showLoading = value as Boolean
                // Each true shows the loading progress dialog and each false dismisses it, with no
                // reference counting.
                if (showLoading) fragment.showProgressDialog(R.string.loading) else fragment.dismissProgressDialog()
            }

            // The value is ignored; any emission triggers loadDivisionKeys.
            10 -> {
                fragment.loadDivisionKeys()
            }

            11 -> {
                val event = value as Event<String>
                event.contentIfNotHandled?.let { rawMsg ->
                    val message = if (rawMsg.toIntOrNull() != null) fragment.resources.getString(rawMsg.toInt()) else rawMsg
                    AppUtils.showSnackbar(fragment.requireView(), message)
                    fragment.dismissProgressDialog()
                }
            }

            12 -> {
                val event = value as Event<String>
                // Unlike mode 11, the message is shown verbatim with no resource lookup.
                event.contentIfNotHandled?.let { msg ->
                    fragment.dismissProgressDialog()
                    AppUtils.showSnackbar(fragment.requireView(), msg)
                }
            }

            // Adds recipient companies one per event until successCount reaches the company count.
            // With 3 companies and successCount 1, companies[1] is requested next; at 3, the loop
            // ends.
            13 -> {
                val event = value as Event<Unit>
                event.contentIfNotHandled?.let {
                    val viewModel = fragment.registerDeviceViewModel
                    val companies = SessionState.companies
                    if (companies != null && viewModel.successCount == companies.size) {
                        // The accumulated account groups become the session profile cache that
                        // modes 3 and 4 later check for emptiness.
                        SessionState.profileCache = viewModel.accountGroups as HashMap<Int, ScreenConfig>
                        // When the session is not visible, flex wage details are fetched for the
                        // first company and loading is shown; otherwise completion is signalled at
                        // once through onCompleteEvent.
                        if (!SessionState.visible) {
                            // Both lists are indexed at 0, so they must be non-empty at this
                            // point.
                            val orgKey = viewModel.companyIds[0]
                            val orgId = viewModel.companyIdStrings[0]
                            viewModel.viewModelScope.launch {
                                viewModel.getFlexWageDetail(orgKey, orgId)
                            }
                            viewModel.isLoading.value = true
                        } else {
                            viewModel.onCompleteEvent.value = Event(Unit)
                        }
                    } else {
                        viewModel.addRecipientCompany(SessionState.companies!![viewModel.successCount])
                    }
                }
            }

            else -> {
                // Same numeric-resource handling as mode 11, but the progress dialog is dismissed
                // before the snackbar is shown.
                val event = value as Event<String>
                event.contentIfNotHandled?.let { rawMsg ->
                    fragment.dismissProgressDialog()
                    val message = if (rawMsg.toIntOrNull() != null) fragment.resources.getString(rawMsg.toInt()) else rawMsg
                    AppUtils.showSnackbar(fragment.requireView(), message)
                }
            }
        }
    }
}
