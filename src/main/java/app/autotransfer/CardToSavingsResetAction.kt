/*
 * Callable with no arguments that makes the fragment's card-to-savings view model submit the auto
 * transfer.
 */
package app.autotransfer

import com.belrarix.rapidpay.screen.autotransfer.CardToSavingsFragment

class CardToSavingsResetAction(private val fragment: CardToSavingsFragment) : () -> Unit {
    override fun invoke() {
        fragment.cardToSavingsViewModel.submitAutoTransfer()
    }
}
