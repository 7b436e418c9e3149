/*
 * Backs a ViewPager2 with fragments built on demand by the FragmentProvider at each position of
 * items, so the page count always equals items.size.
 */
package pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class CardPagerAdapter(fragment: Fragment, val kind: Int) : FragmentStateAdapter(fragment) {
    var items: ArrayList<FragmentProvider> = ArrayList<FragmentProvider>()

    override fun createFragment(position: Int): Fragment {
        return items[position].createFragment()
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
