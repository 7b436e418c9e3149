/*
 * One listener class serves both row actions of SavedCardsAdapter. The constructor taking the
 * adapter first sets mode 0, which reports a delete through onCardDeleted. The other constructor
 * sets mode 1, which marks the account checked before calling onCardSelected.
 */
package app.transfer

import android.view.View
import com.belrarix.rapidpay.core.data.model.RecipientAccountInfo

internal class RecipientClickListener private constructor(
    private val mode: Int,
    private val recipientAccountInfo: RecipientAccountInfo,
    private val owner: SavedCardsAdapter
) : View.OnClickListener {

    constructor(recipientAccountInfo: RecipientAccountInfo, savedCardsAdapter: SavedCardsAdapter) :
            this(1, recipientAccountInfo, savedCardsAdapter)

    constructor(savedCardsAdapter: SavedCardsAdapter, recipientAccountInfo: RecipientAccountInfo) :
            this(0, recipientAccountInfo, savedCardsAdapter)

    override fun onClick(v: View?) {
        when (mode) {
            0 -> owner.onCardDeleted(recipientAccountInfo)
            else -> {
                recipientAccountInfo.isChecked = true
                owner.onCardSelected(recipientAccountInfo)
            }
        }
    }
}
