/*
 * Handles each error event once: it clears the cash-back loading flag and shows the message in a
 * snackbar on the fragment's view.
 */
package rewards

import app.util2.AppConstants
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.rewards.CashBackFragment

class CashBackErrorObserver(private val fragment: CashBackFragment) : (Event<String?>) -> Unit {

    override fun invoke(event: Event<String?>) {
        event.contentIfNotHandled?.let {
            fragment.cashBackViewModel.loading.value = false
            AppConstants.showSnackbar(fragment.requireView(), it)
        }
    }
}
