package app.transfer.carddetails

import com.belrarix.rapidpay.core.data.model.RecipientAccountInfo

/**
 * Hands the chosen saved recipient back to the screen that opened the sheet.
 */
class RecipientSelectHandler(private val owner: SavedCardsSelectionFragment) : Function1<RecipientAccountInfo, Unit> {
    override fun invoke(p1: RecipientAccountInfo) {
        owner.selectRecipient(p1)
    }
}
