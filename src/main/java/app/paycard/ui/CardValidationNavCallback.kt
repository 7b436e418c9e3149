/*
 * When invoked, navigates from card validation back to the add-card screen with the flags false
 * and true.
 */
package app.paycard.ui

import com.belrarix.rapidpay.screen.paycard.CardValidationFragment

/** Failure navigation callback for CardValidationFragment. */
class CardValidationNavCallback(
    private val fragment: CardValidationFragment
) : () -> Unit {
    override fun invoke() {
        fragment.navigateTo(CardValidationToAddRapidPayCardDirections(false, true))
    }
}
