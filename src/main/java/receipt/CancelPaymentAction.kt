package receipt

import androidx.lifecycle.viewModelScope
import app.billpay.viewmodel.CancelPaymentCoroutine
import com.belrarix.rapidpay.screen.billpay.PaymentReceiptFragment
import kotlinx.coroutines.launch

/**
 * OK action of the cancel-payment confirmation: shows loading and cancels the receipt's payment.
 */
class CancelPaymentAction(private val fragment: PaymentReceiptFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.paymentReceiptViewModel
        viewModel.isLoading.value = true
        viewModel.viewModelScope.launch { CancelPaymentCoroutine(viewModel).CALL() }
    }
}
