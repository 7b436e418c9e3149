/*
 * Callback for one event type: when the event's contentIfNotHandled is non-null, it turns off the
 * recurring payment view model's isEndDateEnabled flag.
 */
package app.billpay

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.billpay.RecurringPaymentFragment

class RecurringPaymentEventHandler(private val fragment: RecurringPaymentFragment) :
    (Event<Unit>) -> Unit {
    override fun invoke(event: Event<Unit>) {
        if (event.contentIfNotHandled != null) {
            fragment.recurringPaymentViewModel.isEndDateEnabled.value = false
        }
    }
}
