package app.transfer.carddetails

import com.belrarix.rapidpay.core.data.model.RecipientAccountInfo

/**
 * Removes the saved recipient whose card was tapped.
 */
class RecipientRemoveHandler(private val owner: SavedCardsSelectionFragment) : Function1<RecipientAccountInfo, Unit> {
    override fun invoke(p1: RecipientAccountInfo) {
        owner.removeRecipient(p1)
    }
}
