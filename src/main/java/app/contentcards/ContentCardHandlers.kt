/*
 * Static handlers that Java callers can reach through @JvmStatic. They receive the listener,
 * context and card but use none of them.
 */
package app.contentcards

import android.content.Context
import com.braze.models.cards.Card
import com.braze.ui.actions.IAction
import com.braze.ui.contentcards.listeners.IContentCardsActionListener

// Default content card handling: clicks are not consumed and dismissals are ignored.
object ContentCardHandlers {
    @JvmStatic
    fun handleCardAction(
        cardsActionListener: IContentCardsActionListener?,
        context: Context,
        card: Card,
        viaClickAction: IAction?
    ): Boolean {
        // A false return leaves the click to the caller's own handling.
        return false
    }

    @JvmStatic
    fun handleCardDismissed(
        cardsActionListener: IContentCardsActionListener?,
        context: Context,
        card: Card
    ) {
    }
}
