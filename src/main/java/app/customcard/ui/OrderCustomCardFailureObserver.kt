/*
 * Handles an order-failure event: when contentIfNotHandled is non-null, it clears the loading flag
 * and navigates to the result screen with false.
 */
package app.customcard.ui

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.customcard.OrderCustomCardFragment

class OrderCustomCardFailureObserver(val f: OrderCustomCardFragment) : (Event<String>) -> Unit {
    override fun invoke(it: Event<String>) {
        if (it.contentIfNotHandled != null) {
            f.orderCustomCardViewModel.apply {
                loading.value = false
            }
            f.navigateTo(ActionOrderCustomCardResult(false))
        }
    }
}
