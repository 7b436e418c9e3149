package ui.shimmer

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.belrarix.rapidpay.core.component.DotPageIndicator

/**
 * Snaps the attached RecyclerView one page at a time and selects the dot of the page it snaps to.
 */
class DotPageSnapHelper(private val indicator: DotPageIndicator) : PagerSnapHelper() {
    override fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager,
        velocityX: Int,
        velocityY: Int
    ): Int {
        val position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        if (position != RecyclerView.NO_POSITION) indicator.updateSelectedDot(position)
        return position
    }
}
