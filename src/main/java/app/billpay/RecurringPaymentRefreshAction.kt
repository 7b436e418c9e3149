package app.billpay

import androidx.lifecycle.viewModelScope
import app.billpay.viewmodel.SetupRecurringPaymentCoroutine
import c0.b_2
import com.belrarix.rapidpay.screen.billpay.RecurringPaymentFragment

/**
 * End-date input is enabled before the setup coroutine starts.
 */
internal class RecurringPaymentRefreshAction(private val fragment: RecurringPaymentFragment): () -> Unit {
    override fun invoke() {
        fragment.recurringPaymentViewModel.isEndDateEnabled.value = true
        // Starts the coroutine in the view model's scope
        b_2.Q(fragment.recurringPaymentViewModel.viewModelScope, null, SetupRecurringPaymentCoroutine(fragment.recurringPaymentViewModel), 3)
    }
}
