/*
 * Handles a reset event: when getContentIfNotHandled returns content, the add-card view model's
 * enabled flag is set to false; otherwise nothing happens.
 */
package app.paycard.ui

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.paycard.AddRapidPayCardFragment

class AddRapidPayCardResetHandler(private val fragment: AddRapidPayCardFragment) :
    Function1<Event<Unit>, Unit> {
    override fun invoke(p1: Event<Unit>) {
        p1.getContentIfNotHandled()?.also {
            fragment.addRapidPayCardViewModel.enabled.value = false
        }
    }
}
