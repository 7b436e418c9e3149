/*
 * Deletes the selected card from both the recipient list and the session profile cache, then
 * chooses what the screen shows next.
 */
package app.virtualcard.activation

import androidx.navigation.ActionOnlyNavDirections
import app.session.SessionState
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.virtualcard.VirtualCardActivationFragment

class OnDeleteCardAction internal constructor(private val fragment: VirtualCardActivationFragment) : () -> Unit {
    override fun invoke() {
        fragment.virtualCardActivationViewModel.apply {
            val index = getSelectedCardIndex()
            recipientCards.apply {
                removeAt(index)
            }
            // The same index is removed from both lists, so they must share order, and the cache
            // entry must exist or !! throws.
            SessionState.profileCache[selectedCardIndex]!!.items.removeAt(index)
            if (getVirtualCards().size == 0) {
                SessionState.profileCache.remove(selectedCardIndex)
                // If other cached profiles remain, the user goes to disclosure; otherwise account
                // details are reloaded behind the loading state.
                if (SessionState.profileCache.size > 0) {
                    val action = ActionOnlyNavDirections(R.id.action_virtualCardActivation_to_disclosure)
                    fragment.navigateTo(action)
                }else {
                    loading.value = true
                    loadAccountDetails()
                }
            }else {
                selectedRecipientCard.value = recipientCards[0]
            }
        }
    }
}
