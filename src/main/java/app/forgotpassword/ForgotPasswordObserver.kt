package app.forgotpassword

import androidx.lifecycle.Observer
import app.util2.AppConstants
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.DialogButtonListener
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.forgotpassword.ForgotPasswordFragment

/**
 * One observer class serves several LiveData streams; caseId picks the branch, so the value type
 * each stream carries must match the cast in that branch or a ClassCastException follows.
 */
class ForgotPasswordObserver(private val fragment: ForgotPasswordFragment, private val caseId: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (caseId) {
            /**
             * Disables the button and navigates to the reset account password screen.
             **/
            0 -> {
                // Event wrapping makes the navigation run once per emission, so re-observing after
                // a configuration change does not navigate again.
                val event = value as Event<Unit>
                event.getContentIfNotHandled()?.let {
                    fragment.forgotPasswordViewModel.isButtonEnabled.value = false
                    fragment.forgotPasswordViewModel.isLoading.value = false
                    val isSendSMSEnabled =
                        fragment.forgotPasswordViewModel.smsNotificationEnabled
                    val isSendEmailEnabled =
                        fragment.forgotPasswordViewModel.emailNotificationEnabled
                    // A null email becomes an empty string, and it is lowercased before it leaves
                    // this screen.
                    val email = fragment.forgotPasswordViewModel.email.value.orEmpty()
                    // The second and third constructor arguments are sendEmail and sendSms, so the
                    // email flag travels as isSendEmail and the SMS flag as isSendSMS.
                    fragment.navigateTo(
                        ForgotPasswordDirections(
                            email.lowercase(), isSendEmailEnabled, isSendSMSEnabled
                        )
                    )
                }
            }

            /**
             * Shows the given message in a dialog when email notification is enabled.
             **/
            1 -> {
                val promptMessage = value as Int?
                val viewModel = fragment.forgotPasswordViewModel
                if (viewModel.emailNotificationEnabled) {
                    // The message id is force-unwrapped only when email notification is on; a null
                    // id then throws.
                    val stringResponse =
                        fragment.resources.getString(promptMessage!!)
                    MaterialAlertDialogBuilder(fragment.requireContext())
                        .setMessage(stringResponse)
                        .setCancelable(false)
                        .setPositiveButton(
                            fragment.resources.getString(R.string.ok),
                            DialogButtonListener(5)
                        )
                        .setBackground(fragment.resources.getDrawable(R.drawable.alert_dialog, null))
                        .show()

                }
            }

            /**
             * Hides the progress dialog and shows the message in a snackbar.
             **/
            2 -> {
                // A null snackbar message and an already handled event are both ignored, so the
                // progress dialog stays up in that case.
                val event = value as Event<String?>
                event.getContentIfNotHandled()?.let {
                    fragment.dismissProgressDialog()
                    AppConstants.AppUtils.showSnackbar(fragment.requireView(), it)
                }
            }

            /**
             * Shows or clears the error of the email field.
             **/
            3 -> {
                val errorID = value as Int?
                val fragmentBinding = fragment.forgotPasswordFragmentBinding
                // Null means no error: the text is cleared and the error area switched off so the
                // field drops its reserved space.
                if (errorID == null) {
                    fragmentBinding.emailLayout.error = null
                    fragmentBinding.emailLayout.isErrorEnabled = false
                } else {
                    val stringResponse = fragment.resources.getString(errorID)
                    fragmentBinding.emailLayout.error = stringResponse
                    // the submit showed the progress dialog (still being added) before it checked the e-mail
                    fragment.childFragmentManager.executePendingTransactions()
                    fragment.dismissProgressDialog()
                }
            }

            /**
             * Shows or hides the loading dialog.
             **/
            else -> {
                // Null leaves the dialog state unchanged; only true or false act.
                val event = value as Boolean?
                if (event == true) {
                    fragment.showProgressDialog(R.string.loading)
                } else if (event == false) {
                    fragment.dismissProgressDialog()
                }
            }
        }
    }
}
