/*
 * Callback that switches loading off and then sets a new Event wrapping Unit on noChainEvent, so
 * its observers react to the success.
 */
package replacecard

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.replacecard.ReplaceCardFragment

class ShowSuccessAction(private val fragment: ReplaceCardFragment) : () -> Unit {
    override fun invoke() {
        fragment.replaceCardViewModel.loadingState.value = false
        fragment.replaceCardViewModel.noChainEvent.setValue(Event(Unit))
    }
}
