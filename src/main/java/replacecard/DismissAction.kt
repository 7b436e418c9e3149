/*
 * Callback that ends the loading state and then leaves the screen.
 */
package replacecard

import com.belrarix.rapidpay.screen.replacecard.ReplaceCardFragment

class DismissAction(private val fragment: ReplaceCardFragment) : () -> Unit {
    override fun invoke() {
        fragment.replaceCardViewModel.loadingState.value = false
        fragment.requireActivity().onBackPressed()
    }
}
