/*
 * Action that stores the chosen payee, marks the manage-payee screen as loading, and starts
 * deletePayeeCoroutine in the view model's scope.
 */
package app.billpay

import androidx.lifecycle.viewModelScope
import app.billpay.viewmodel.deletePayeeCoroutine
import kotlinx.coroutines.launch
import com.belrarix.rapidpay.screen.billpay.ManagePayeeFragment
import com.belrarix.rapidpay.screen.billpay.model.Payee

internal class SelectPayeeAction(private val fragment: ManagePayeeFragment, private val payee: Payee): () -> Unit {
    override fun invoke() {
        with(fragment.managePayeeViewModel) {
            // The payee is stored before the coroutine is launched, so it is already in place when
            // deletePayeeCoroutine runs.
            selectedPayee = payee
            loading.value = true
            // Starts the coroutine in the view model's scope
            viewModelScope.launch { deletePayeeCoroutine() }
        }
    }
}
