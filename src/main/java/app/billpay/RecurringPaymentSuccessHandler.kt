package app.billpay

import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.billpay.RecurringPaymentFragment
import kotlin.jvm.internal.Lambda

/**
 * Handles the “success” event:
 * - Sets isEndDateEnabled to false
 * - Shows a confirmation dialog with the setup-success message
 * - On confirm, runs RecurringPaymentConfirmHandler
 *
 * @param fragment Host fragment for showing dialogs and navigation.
 */
class RecurringPaymentSuccessHandler(
    private val fragment: RecurringPaymentFragment
) : Lambda<Unit>(1), (Event<Unit>) -> Unit {

    override fun invoke(event: Event<Unit>) {
        // Returning on a handled event keeps the dialog from reappearing when the observer is
        // re-attached.
        event.getContentIfNotHandled() ?: return
        // End date is disabled before the dialog opens, so it stays off even if the user never
        // confirms.
        fragment.recurringPaymentViewModel.isEndDateEnabled.value = false

        // The dialog has an empty title; navigation runs only from its confirm button.
        AppUtils.showHtmlDialog(
            fragment.requireContext(),
            "",
            fragment.resources.getString(R.string.recurring_payment_setup_success),
            fragment.resources.getString(R.string.ok),
            RecurringPaymentConfirmHandler(fragment)
        )
    }
}
