/*
 * A one-argument callback that clears the fragment's loading flag, then sends ProceedAction(true).
 * An argument that is not an Event makes the cast throw.
 */
package app.accounts.listeners

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.accounts.AddAccountFragment

class DismissLoadingLambda(private val fragment: AddAccountFragment) : Function1<Any, Unit> {

    override fun invoke(p1: Any) {
        val event = p1 as Event<*>
        fragment.addAccountViewModel.loading.value = false
        fragment.sendEvent(ProceedAction(true))
    }
}
