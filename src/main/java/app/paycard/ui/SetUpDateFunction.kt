/*
 * Stores the date string it receives, unchanged, as the card validation view model's dateOfBirth.
 */
package app.paycard.ui

import com.belrarix.rapidpay.screen.paycard.CardValidationFragment

class SetUpDateFunction(private val receiver: CardValidationFragment) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        receiver.cardValidationViewModel.dateOfBirth = p1
    }
}
