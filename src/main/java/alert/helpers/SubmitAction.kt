/*
 * Submits both alerts only when neither amount layout shows an error; otherwise the call does
 * nothing. It shows loading, saves the low balance and account debit alerts, then launches
 * subscribeAlerts in the view model scope.
 */
package alert.helpers

import androidx.lifecycle.viewModelScope
import app.alert.viewmodel.subscribeAlerts
import kotlinx.coroutines.launch
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.alert.AlertFragment

class SubmitAction(private val alertFragment: AlertFragment) : () -> Unit {
    override fun invoke() {
        with(alertFragment) {
            if (!alertFragmentBinding.lowBalView.amountLayout.isErrorEnabled && !alertFragmentBinding.accountDebitView.amountLayout.isErrorEnabled) {
                with(alertViewModel) {
                    // Setting isLoading here is also what lets DismissAction pop the back stack.
                    isLoading = true
                    onSubmitStarted()
                    showLoading(R.string.loading)
                    saveLowBalanceAlert()
                    saveAccDebitAlert()
                    viewModelScope.launch { subscribeAlerts(alertViewModel) }
                }
            }
        }
    }

}
