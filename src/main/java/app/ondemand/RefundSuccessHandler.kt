/*
 * On an unhandled refund success event, refreshes the net amount, re-enables the button only when
 * the selected account is active, then clears the loading flag.
 */
package app.ondemand

import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import app.account.AccountStatus
import com.belrarix.rapidpay.screen.ondemand.OnDemandRefundFragment

class RefundSuccessHandler(private val fragment: OnDemandRefundFragment) : (Event<Unit>) -> Unit {
    override fun invoke(successEvent: Event<Unit>) {
        successEvent.getContentIfNotHandled()?.let {
            fragment.onDemandRefundViewModel.updateNetAmount();

            val isActive = fragment.onDemandRefundViewModel.selectedAccount.value?.recipientAccountStatusKey == AccountStatus.ACTIVE.key

            // When the account is not active the button is left as it was; this handler never
            // disables it.
            if (isActive) {
                fragment.setButtonState(R.color.brand_primary, true)
            }
            fragment.onDemandRefundViewModel.isLoading.value = false;
        }
    }
}
