/*
 * Callback that, when invoked, delegates straight to the view model's replaceWithCard.
 */
package replacecard

import com.belrarix.rapidpay.screen.replacecard.ReplaceCardFragment

class ResetCardAction(private val fragment: ReplaceCardFragment) : () -> Unit {
    override fun invoke() {
        fragment.replaceCardViewModel.replaceWithCard()
    }
}
