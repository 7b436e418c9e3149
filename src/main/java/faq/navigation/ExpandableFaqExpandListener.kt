/*
 * Keeps the expandable FAQ list to a single open group by collapsing the earlier group each time a
 * different one expands.
 */
package faq.navigation

import android.widget.ExpandableListView
import com.belrarix.rapidpay.screen.faq.ExpandableFaqFragment

class ExpandableFaqExpandListener(
    private val fragment: ExpandableFaqFragment)
    : ExpandableListView.OnGroupExpandListener {
    /**
     * Holds the most recent expanded position and starts at -1 before the first expansion.
     */
    private var lastExpandedGroup = -1
    override fun onGroupExpand(groupPosition: Int) {
        if (groupPosition != lastExpandedGroup) {
            fragment.expandableFaqFragmentBinding.listView.collapseGroup(lastExpandedGroup)
        }
        lastExpandedGroup = groupPosition
    }
}
