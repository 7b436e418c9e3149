/*
 * Reacts to a one-shot event by showing the same day ACH dialog on the refund fragment, where OK
 * runs RefundRequestAction and cancel runs EmptyRefundAction.
 */
package app.ondemand

import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.ondemand.OnDemandRefundFragment
import app.util2.AppConstants

/**
 * Implementing Function1 lets an instance be passed wherever a (Event<Unit>) -> Unit lambda is
 * accepted.
 */
class SameDayAchPromptHandler(
    private val fragment: OnDemandRefundFragment
) : Function1<Event<Unit>, Unit> {
    override fun invoke(event: Event<Unit>) {
        val show = event.contentIfNotHandled
        // The dialog appears only when contentIfNotHandled returns a non-null value, and a null
        // skips it.
        if (show != null) {
            AppConstants.showMessageDialog(
                context = fragment.requireContext(),
                title = fragment.resources.getString(R.string.account_same_day_ach),
                message = fragment.resources.getString(R.string.same_day_ach_message),
                positiveButtonTitle = fragment.resources.getString(R.string.ok),
                positiveButtonAction = RefundRequestAction(fragment),
                negativeButtonTitle = fragment.resources.getString(R.string.cancel),
                negativeButtonAction = EmptyRefundAction
            )
        }
    }
}
