/*
 * Observer callback for a one-shot confirm event. The first time the event's content is non-null,
 * it clears the submitting flag and stores the selected account in SessionState. It then navigates
 * to pay confirmation with the net amount, which must be a String, and the same-day flag.
 */
package app.ondemand

import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.ondemand.OnDemandRefundFragment

internal class RefundConfirmHandler(
    private val refundFragment: OnDemandRefundFragment
) : (Any?) -> Unit {
    override operator fun invoke(value: Any?) {
        if ((value as Event<kotlin.Unit?>).getContentIfNotHandled() != null) {
            refundFragment.onDemandRefundViewModel.isSubmitting.setValue(false)
            SessionState.selectedAccount = refundFragment.onDemandRefundViewModel.selectedAccount.value
            refundFragment.navigateTo(
                ActionOnDemandRefundToOnDemandPayConfirmation(
                    refundFragment.onDemandRefundViewModel.netAmount.value as String,
                    refundFragment.onDemandRefundViewModel.sendSameDay
                )
            )
        }
    }
}
