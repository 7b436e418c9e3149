/*
 * Back action for the card validation screen that forwards to the hosting activity's
 * onBackPressed; requireActivity throws if the fragment is not attached.
 */
package app.paycard.ui

import com.belrarix.rapidpay.screen.paycard.CardValidationFragment

class CardValidationBackAction(private val fragment: CardValidationFragment) :
    Function0<Unit> {
    override fun invoke() {
        fragment.requireActivity().onBackPressed()
    }
}
