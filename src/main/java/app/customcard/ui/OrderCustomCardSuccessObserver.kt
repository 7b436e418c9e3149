/*
 * Handles an order-success event: when contentIfNotHandled is non-null, it clears the loading
 * flag, which hides the progress dialog, and navigates to the result screen with true.
 */
package app.customcard.ui

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.customcard.OrderCustomCardFragment

class OrderCustomCardSuccessObserver(val f: OrderCustomCardFragment) : (Event<Unit>) -> Unit {
    override fun invoke(it: Event<Unit>) {
        if (it.contentIfNotHandled != null) {
            f.orderCustomCardViewModel.apply {
                loading.value = false
            }
            f.navigateTo(ActionOrderCustomCardResult(true))
        }
    }
}
