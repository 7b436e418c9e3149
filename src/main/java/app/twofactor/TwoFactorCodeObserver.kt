/*
 * Handles the outcomes of sending and verifying a two-factor code, choosing the branch by a type
 * fixed at construction. Each branch reads an Event and does nothing unless its content is
 * non-null. It then clears the view model's loading flag and gives feedback: closing the dialog
 * after verification, a snackbar for a failure, or a changed layout or message dialog after a code
 * is sent. Error messages may arrive as literal text or as a numeric string resource id.
 */
package app.twofactor

import app.session.SessionState
import android.view.View
import androidx.lifecycle.Observer
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import app.config.Environment
import app.config.EnvironmentConfig
import authviewmodel.TwoFactorAuthDialogViewModel
import app.util2.AppConstants.AppUtils

/**
 * Observes [TwoFactorAuthDialogViewModel] events of the two-factor code flow and updates [TwoFactorAuthDialogFragment].
 */
internal class TwoFactorCodeObserver : Observer<Any?> {

    /**
     * CODE_ERROR has its own branch; SEND_ERROR and any other unmatched value take the last
     * branch.
     */
    companion object {
        const val VERIFIED = 0x00
        const val CODE_ERROR = 0x01
        const val SENT = 0x02
        const val SEND_ERROR = 0x03
    }

    private val viewModel: TwoFactorAuthDialogViewModel
    private val fragment: TwoFactorAuthDialogFragment
    private val observableType: Int

    /**
     * This constructor always selects CODE_ERROR; the other one takes the type explicitly and
     * lists the view model before the fragment.
     */
    internal constructor(fragment: TwoFactorAuthDialogFragment, viewModel: TwoFactorAuthDialogViewModel) {
        this.fragment = fragment
        this.viewModel = viewModel
        this.observableType = CODE_ERROR
    }

    internal constructor(viewModel: TwoFactorAuthDialogViewModel, fragment: TwoFactorAuthDialogFragment,
                         observableType: Int) {
        this.fragment = fragment
        this.viewModel = viewModel
        this.observableType = observableType
    }

    override fun onChanged(it: Any?) {
        when (observableType) {
            VERIFIED -> {
                val event = it as Event<Any?>
                // Do nothing if not handled.
                if (event.contentIfNotHandled != null) {
                    viewModel.loading.value = false
                    // The step-up is done: screens that wait for it (EditProfileFragment) go ahead.
                    SessionState.twoFactorStatus = 1
                    // pendingRetry is raised before dismissing; the OK action of the code-sent
                    // dialog in the SENT branch lowers it again.
                    fragment.pendingRetry = true
                    fragment.dismiss()
                }
            }
            CODE_ERROR -> {
                val event = it as Event<String?>
                when (val resultedInErrorMessage: String? = event.contentIfNotHandled) {
                    null -> {
                        // Do nothing if not handled.
                    }
                    else -> {
                        var message: String = resultedInErrorMessage
                        // The message may be a string resource id
                        if (resultedInErrorMessage.toIntOrNull() != null) {
                            message = fragment.resources.getString(resultedInErrorMessage.toInt())
                        }
                        AppUtils.showSnackbar(fragment.requireView(), message)
                        // Unlike the send-error branch, loading is cleared only after the snackbar
                        // is shown.
                        viewModel.loading.value = false
                    }
                }
            }
            SENT -> {
                val event = it as Event<Any?>
                // Do nothing if not handled.
                if (event.contentIfNotHandled != null) {
                    viewModel.loading.value = false
                    val fragmentViewModel = fragment.twoFactorAuthDialogViewModel
                    // busy must hold a value here because of the !!; false swaps the details group
                    // for the note group, true shows a confirmation dialog instead.
                    if (!fragmentViewModel.busy.value!!) {
                        fragment.twoFactorAuthDialogBinding.detailsGroup.visibility = View.GONE
                        fragment.twoFactorAuthDialogBinding.noteGroup.visibility = View.VISIBLE
                        // Comparing with false leaves the subtitle unchanged when emailSelected is
                        // true or still null.
                        if (fragmentViewModel.emailSelected.value == false) {
                            fragment.twoFactorAuthDialogBinding.subtitleView.text = fragment.resources.getString(R.string.device_sms_sent_note)
                        }
                    } else {
                        val context = fragment.requireContext()
                        val message: String
                        if (fragmentViewModel.emailSelected.value == true) {
                            // The sender address depends on the environment
                            val baseMessage = fragment.resources.getString(R.string.two_fact_auth_code_email_success)
                            // Production mode puts one sender address into the email template and
                            // every other mode a different one, through String.format.
                            val baseEmail = when (EnvironmentConfig.getMode()) {
                                Environment.PRODUCTION -> "noreply@mail.paysite.example"
                                else -> "noreply@qa.paysite.example"
                            }
                            message = String.format(baseMessage, baseEmail)
                        } else {
                            message = fragment.resources.getString(R.string.two_fact_auth_code_sms_success)
                        }
                        // The negative title is empty and its action does nothing; OK clears
                        // pendingRetry.
                        AppUtils.showMessageDialog(context,
                            message = message, positiveButtonTitle = fragment.resources.getString(R.string.ok),
                            positiveButtonAction = { fragment.pendingRetry = false }, negativeButtonTitle = "",
                            negativeButtonAction = {})
                    }
                }
            }
            else -> {
                val event = it as Event<String?>
                when (val resultedInErrorMessage: String? = event.contentIfNotHandled) {
                    null -> {
                        // Do nothing if not handled.
                    }
                    else -> {
                        viewModel.loading.value = false
                        var message: String = resultedInErrorMessage
                        // The message may be a string resource id
                        if (resultedInErrorMessage.toIntOrNull() != null) {
                            message = fragment.resources.getString(resultedInErrorMessage.toInt())
                        }
                        AppUtils.showSnackbar(fragment.requireView(), message)
                    }
                }
            }
        }
    }
}
