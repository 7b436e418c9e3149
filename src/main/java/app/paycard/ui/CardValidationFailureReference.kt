package app.paycard.ui

import com.belrarix.rapidpay.screen.paycard.CardValidationFragment

/** Reference to CardValidationFragment's failure action: navigates to the failure screen. */
class CardValidationFailureReference(
    private val fragment: CardValidationFragment
) : () -> Unit {
    /**
     * Passes true as the single argument to the failure destination.
     */
    override fun invoke() {
        fragment.navigateTo(CardValidationToAddRapidPayCardDirections(false, true))
    }
}
