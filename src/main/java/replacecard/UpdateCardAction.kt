/*
 * Callback that passes the view model's resultMessage, read at the moment of invocation, to the
 * fragment's showSuccessAndExit.
 */
package replacecard

import com.belrarix.rapidpay.screen.replacecard.ReplaceCardFragment

class UpdateCardAction(private val fragment: ReplaceCardFragment) : () -> Unit {
    override fun invoke() {
        fragment.showSuccessAndExit(fragment.replaceCardViewModel.resultMessage)
    }
}
