/*
 * Starts cancelling one scheduled payment: it sets loading first, then runs the cancel coroutine
 * in viewModelScope, so the work is cancelled if the view model is cleared.
 */
package app.billpay

import androidx.lifecycle.viewModelScope
import com.belrarix.rapidpay.screen.billpay.ScheduledPaymentFragment
import com.belrarix.rapidpay.screen.billpay.model.BillPayPayment
import app.billpay.viewmodel.cancelScheduledPaymentCoroutine
import kotlinx.coroutines.launch

class CancelScheduledPaymentAction(private val fragment: ScheduledPaymentFragment, private val payment: BillPayPayment) : Function0<Unit> {
    override fun invoke() {
        fragment.scheduledPaymentViewModel.isLoading.value = true
        val viewModel = fragment.scheduledPaymentViewModel
        viewModel.viewModelScope.launch { cancelScheduledPaymentCoroutine(viewModel, payment) }
    }
}
