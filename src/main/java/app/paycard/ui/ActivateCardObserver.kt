/*
 * Reacts to the activate-card view model's LiveData by id, so one class serves several observers.
 * Ids 0 to 2 show or clear validation errors on the expiry, card-number and type fields from a
 * string resource id. Id 4 shows or hides the progress dialog from a loading flag, ids 5 and 6
 * dismiss the dialog and show an event's message, and any other id only dismisses the dialog. Id 3
 * handles the activation response: it stops loading, then either returns the dashboard data as a
 * fragment result and navigates to card validation, or shows a status error.
 */
package app.paycard.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import app.util2.AppConstants
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.paycard.ActivateCardFragment

class ActivateCardObserver(
    private val fragment: ActivateCardFragment,
    private val targetFieldId: Int
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (targetFieldId) {
            0 -> {
                val stringResId = t as Int?
                val fragment = fragment

                val binding = fragment.activateCardFragmentBinding
                // A null resource id means the field is valid, so the error is cleared and error
                // mode turned off, which removes the error line. A non-null id is resolved to the
                // text shown under the field.
                if (stringResId == null) {
                    binding.expiryLayout.error = null
                    binding.expiryLayout.isErrorEnabled = false
                } else {
                    binding.expiryLayout.error = fragment.resources.getString(stringResId)
                }
            }
            1 -> {
                val stringResId = t as Int?
                val fragment = fragment

                val binding = fragment.activateCardFragmentBinding
                if (stringResId == null) {
                    binding.cardNumberLayout.error = null
                    binding.cardNumberLayout.isErrorEnabled = false
                } else {
                    binding.cardNumberLayout.error = fragment.resources.getString(stringResId)
                }
            }
            2 -> {
                val stringResId = t as Int?
                val fragment = fragment

                val binding = fragment.activateCardFragmentBinding
                if (stringResId == null) {
                    binding.typeLayout.error = null
                    binding.typeLayout.isErrorEnabled = false
                } else {
                    binding.typeLayout.error = fragment.resources.getString(stringResId)
                }
            }
            3 -> {
                val event = t as Event<*>
                val fragment = fragment

                // The rest runs only when getContentIfNotHandled returns content. A null result
                // leaves the screen untouched, including the progress dialog.
                if (event.getContentIfNotHandled() != null) {
                    fragment.dismissProgressDialog()
                    val viewModel = fragment.activateCardViewModel
                    viewModel.isLoading.value = false

                    val cardId = viewModel.pendingCardNumber
                    // Only the values "PA" and "AC" of pendingCardNumber lead on to validation.
                    // Any other value, including null, shows card_status_error instead.
                    if (cardId == "PA" || cardId == "AC") {
                        val bundle = Bundle()
                        bundle.putSerializable("dashBoardResponse", viewModel.dashboardData)
                        // The dashboard data is posted under the request key "request" before
                        // navigating, so a listener on that key receives it nested in a Bundle
                        // named "bundle".
                        fragment.setFragmentResult("request", bundleOf("bundle" to bundle))
                        // Keep only the digits of the entered card number
                        val cleanNumber = viewModel.cardNumberInput.value.toString()
                            .filter { it.isDigit() }
                        val pendingCardId = viewModel.pendingCardNumber
                        val expMonth = viewModel.expMonthInput.value
                        val expYear = viewModel.expYearInput.value
                        // For example, the input "4111 1111-1111" filters to "411111111111". A
                        // null input becomes the text "null" through toString and filters to an
                        // empty string. The literal text "null" and false are passed as the last
                        // two arguments.
                        fragment.navigateTo(
                            ActionActivateCardToCardValidation(
                                cleanNumber, pendingCardId, expMonth, expYear, "null", false
                            )
                        )
                    } else {
                        AppConstants.helper.showSnackbar(
                            fragment.requireView(),
                            fragment.resources.getString(R.string.card_status_error)
                        )
                    }
                }
            }
            4 -> {
                val isLoading = t as Boolean
                val fragment = fragment

                if (isLoading) {
                    fragment.showProgressDialog(R.string.loading)
                } else {
                    fragment.dismissProgressDialog()
                }
            }
            5 -> {
                val event = t as Event<*>
                val fragment = fragment

                // The dialog is dismissed before the event is read, so it closes even when the
                // message was already consumed and nothing is shown.
                fragment.dismissProgressDialog()
                val content = event.getContentIfNotHandled() as String?
                content?.let {
                    AppConstants.helper.showSnackbar(fragment.requireView(), it)
                }
            }
            6 -> {
                val event = t as Event<*>
                val fragment = fragment

                fragment.dismissProgressDialog()
                val content = event.getContentIfNotHandled() as String?
                content?.let {
                    AppConstants.helper.showSnackbar(fragment.requireView(), it)
                }
            }
            else -> {
                val event = t as Event<*>
                val fragment = fragment

                fragment.dismissProgressDialog()
            }
        }
    }
}
