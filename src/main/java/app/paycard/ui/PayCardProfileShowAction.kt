/*
 * Callback that marks payCardProfileViewModel as editable, then sets accountCreatedEvent to a new
 * Event(Unit) wrapper.
 */
package app.paycard.ui

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.paycard.PayCardProfileFragment

class PayCardProfileShowAction(private val fragment: PayCardProfileFragment) : () -> Unit {
    override fun invoke() {
        fragment.payCardProfileViewModel.isEditable.value = true
        fragment.payCardProfileViewModel.accountCreatedEvent.value =
            Event(Unit)
    }
}
