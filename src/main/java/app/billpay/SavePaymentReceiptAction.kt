/*
 * Sets isLoading, then launches savePdf in viewModelScope; the context is fetched inside the
 * coroutine, where requireContext throws if the fragment has detached.
 */
package app.billpay

import androidx.lifecycle.viewModelScope
import com.belrarix.rapidpay.screen.billpay.PaymentReceiptFragment
import kotlinx.coroutines.launch

class SavePaymentReceiptAction(private val fragment: PaymentReceiptFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.paymentReceiptViewModel.isLoading.value = true
        val viewModel = fragment.paymentReceiptViewModel
        viewModel.viewModelScope.launch { fragment.savePdf(fragment.requireContext()) }
    }
}
