/*
 * Supplies a ViewPager2 from a mutable list of page items, building each page's fragment on demand
 * from the item at that position.
 */
package app.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class PageFragmentAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    var pageItems: ArrayList<PageItem> = ArrayList()

    override fun getItemCount() = pageItems.size

    override fun createFragment(position: Int) = pageItems.get(position).buildFragment()

    interface PageItem {
        fun buildFragment(): Fragment
    }
}
