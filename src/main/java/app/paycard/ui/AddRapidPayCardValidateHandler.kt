/*
 * Turns a validate event into a validation-methods request: a ValidationMethodRequest is built
 * whose Identifier carries the card number from SessionState, and it is passed to the view model's
 * getValidationMethods.
 */
package app.paycard.ui

import androidx.lifecycle.viewModelScope
import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.validationmethods.Identifier
import com.belrarix.rapidpay.core.data.repository.gateway.validationmethods.ValidationMethodRequest
import com.belrarix.rapidpay.screen.paycard.AddRapidPayCardFragment
import kotlinx.coroutines.launch

class AddRapidPayCardValidateHandler(private val fragment: AddRapidPayCardFragment) :
    Function1<Event<Unit>, Unit> {
    override fun invoke(p1: Event<Unit>) {
        // the event is consumed, the validation methods are requested only once per event
        p1.getContentIfNotHandled() ?: return
        fragment.addRapidPayCardViewModel.apply {
            val request = ValidationMethodRequest().apply {
                identifier = Identifier().apply {
                    // The value is read from shared session state at the moment the event is
                    // handled, so whatever SessionState.cardNumber holds then is what gets sent.
                    cardNumber = SessionState.cardNumber
                }
            }
            getValidationMethods(request)
        }
    }
}
