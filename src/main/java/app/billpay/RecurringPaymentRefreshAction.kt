/*
 * Action that turns on the end date and then reruns the recurring payment setup in a coroutine
 * tied to the view model's lifetime.
 */
package app.billpay

import androidx.lifecycle.viewModelScope
import app.billpay.viewmodel.setupRecurringPayment
import kotlinx.coroutines.launch
import com.belrarix.rapidpay.screen.billpay.RecurringPaymentFragment

internal class RecurringPaymentRefreshAction(private val fragment: RecurringPaymentFragment): () -> Unit {
    override fun invoke() {
        // This is set before the launch, so the flag is already true when setupRecurringPayment
        // starts.
        fragment.recurringPaymentViewModel.isEndDateEnabled.value = true
        // Starts the coroutine in the view model's scope
        fragment.recurringPaymentViewModel.viewModelScope.launch { fragment.recurringPaymentViewModel.setupRecurringPayment() }
    }
}
