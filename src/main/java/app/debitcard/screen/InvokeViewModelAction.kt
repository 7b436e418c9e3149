/*
 * Callback that asks the InstantPay view model to submit the card.
 */
package app.debitcard.screen

import com.belrarix.rapidpay.screen.instantpay.InstantPayFragment

class InvokeViewModelAction(private val fragment: InstantPayFragment) : () -> Unit {
    override fun invoke() {
        fragment.instantPayViewModel.submitCard()
    }
}
