package ui.shimmer

import androidx.recyclerview.widget.RecyclerView
import com.belrarix.rapidpay.core.component.DotPageIndicator

/**
 * Rebuilds the dots of a DotPageIndicator whenever the items of its RecyclerView change.
 */
class DotPageDataObserver(private val indicator: DotPageIndicator) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        indicator.rebuildDots()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        indicator.rebuildDots()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        indicator.rebuildDots()
    }
}
