/*
 * Collapses the previously expanded group whenever another group expands, so the card holder FAQ
 * list keeps one group open at a time.
 */
package faq.navigation

import android.widget.ExpandableListView
import com.belrarix.rapidpay.screen.faq.CardHolderFaqFragment

class CardHolderFaqExpandListener(
    private val fragment: CardHolderFaqFragment)
    : ExpandableListView.OnGroupExpandListener {
    /**
     * Position of the group expanded last, starting at -1 before any group has been expanded.
     */
    private var lastExpandedGroup = -1

    override fun onGroupExpand(groupPosition: Int) {
        if (groupPosition != lastExpandedGroup) {
            fragment.cardHolderFaqFragmentBinding.list.collapseGroup(lastExpandedGroup)
        }
        lastExpandedGroup = groupPosition
    }
}
