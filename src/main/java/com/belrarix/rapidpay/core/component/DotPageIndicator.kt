/*
 * A row of dots mirrors the items of an attached RecyclerView and highlights the current one.
 * Attaching hooks up a snap helper and an adapter data observer, both built around this view, then
 * rebuilds the dots. A rebuild selects position 0, which calls listener, so listener, showAdd and
 * the card flag must be set before attaching. Unless showAdd is true, the last dot uses the
 * add-card drawables. With more than five items only a tapering window of five dots is shown;
 * otherwise every dot stays visible and only the selected and previous dots are rescaled.
 */
package com.belrarix.rapidpay.core.component

import android.content.Context
import android.transition.ChangeBounds
import android.transition.Fade
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.belrarix.rapidpay.R
import ui.shimmer.DotPageDataObserver
import ui.shimmer.DotPageSnapHelper
import java.util.Arrays
import kotlin.math.max

class DotPageIndicator(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private var recyclerView: RecyclerView? = null
    var currentPosition = 0
    private var lastSelectedPosition = -1
    var dotCount = 0
    private var itemCount = 0
    /**
     * 12dp dots with 3dp side margins, converted to pixels once; at density 2.0 that gives 24px
     * and 6px.
     */
    private val dotSize: Int
    private val dotMargin: Int
    var showAdd = false
    lateinit var listener: OnDotSelectedListener
    /**
     * Created in init and unregistered from the adapter on detach.
     */
    private var dataObserver: DotPageDataObserver? = null
    private var cardActivity = false

    init {
        val metrics = resources.displayMetrics
        dotSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, metrics).toInt()
        dotMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, metrics).toInt()
        dataObserver = DotPageDataObserver(this)
    }

    /**
     * rv and its adapter must both be non-null, because rebuildDots dereferences them with !!.
     */
    fun attachRecyclerView(rv: RecyclerView?) {
        DotPageSnapHelper(this).attachToRecyclerView(rv)
        this.recyclerView = rv
        if (dataObserver != null && rv != null) rv.adapter?.registerAdapterDataObserver(
            dataObserver!!
        )
        rebuildDots()
    }

    /**
     * In card mode the adapter's last item gets no dot. With fewer than two items the row stays
     * empty, yet updateSelectedDot(0) still runs and notifies the listener.
     */
    fun rebuildDots() {
        lastSelectedPosition = -1
        this.itemCount = if (cardActivity) recyclerView!!.adapter!!.itemCount - 1 else recyclerView!!.adapter!!
            .itemCount
        dotCount = itemCount
        val size = dotSize
        val margin = dotMargin
        removeAllViews()
        if (itemCount > 1) {
            for (i in 0 until itemCount) {
                // Starting sizes: ordinary dots start at 0.2 with more than five items and at 0.6
                // otherwise, and the add dot starts at 1.3. updateSelectedDot(0) then applies the
                // real sizes.
                var scale = itemCount > 5
                val dot = View(context)
                if (i == dotCount - 1 && !showAdd) dot.setBackgroundResource(R.drawable.ic_add_card_inactive) else dot.setBackgroundResource(R.drawable.view_pager_indicator_inactive)
                if (scale) {
                    if (i == dotCount - 1 && !showAdd) scaleDot(dot, 1.3f) else scaleDot(dot, 0.2f)
                } else {
                    if (i == dotCount - 1 && !showAdd) scaleDot(dot, 1.3f) else scaleDot(dot, 0.6f)
                }
                val lp = ViewGroup.MarginLayoutParams(size, size)
                lp.leftMargin = margin
                lp.rightMargin = margin
                addView(dot, lp)
            }
        }
        updateSelectedDot(0)
    }

    /**
     * listener is notified before any check. A position equal to itemCount, such as the extra
     * adapter item in card mode, has no dot and returns here.
     */
    fun updateSelectedDot(selectedPosition: Int) {
        currentPosition = selectedPosition
        listener.onPageSelected(currentPosition)
        if (selectedPosition == itemCount) return
        if (itemCount > 5) {
            if (itemCount == 0) return
            val transitionSet =
                TransitionSet().setOrdering(TransitionSet.ORDERING_TOGETHER).addTransition(
                    ChangeBounds()
                ).addTransition(Fade())
            TransitionManager.beginDelayedTransition(this, transitionSet)
            // One slot larger than itemCount; any dot whose slot stays 0 is hidden.
            val scales = FloatArray(itemCount + 1)
            Arrays.fill(scales, 0f)
            // selectedPosition - 5 + 4 is selectedPosition - 1, so the window starts one dot
            // before the selection.
            var startIndex = max(0, selectedPosition - 5 + 4)
            // Near the end the window is pinned to the last five dots. Example: with 8 items and
            // position 7 selected, the start is clamped to 3, and dots 3 to 7 get 0.2, 0.4, 0.6,
            // 0.6 and 1.5 for the add dot.
            if (startIndex + 5 > itemCount) {
                startIndex = (itemCount - 5)
                scales[itemCount - 1] = 0.6f
                scales[itemCount - 2] = 0.6f
            } else {
                // Otherwise the window's two right-hand dots taper to 0.4 and 0.2. With 8 items
                // and position 0, the visible scales are 1, 0.6, 0.6, 0.4, 0.2, and dots 5 to 7
                // are hidden.
                if (startIndex + 5 - 2 < itemCount) scales[startIndex + 5 - 2] = 0.4f
                if (startIndex + 5 - 1 < itemCount) scales[startIndex + 5 - 1] = 0.2f
            }
            for (i in startIndex until (startIndex + 5) - 2) scales[i] = 0.6f
            // Past position 5 the left edge tapers too; at exactly 5 only the first dot shrinks,
            // to 0.4.
            if (selectedPosition > 5) {
                scales[startIndex] = 0.2f
                scales[startIndex + 1] = 0.4f
            } else if (selectedPosition == 5) {
                scales[startIndex] = 0.4f
            }
            if (selectedPosition == dotCount - 1 && !showAdd) scales[selectedPosition] =
                1.5f else scales[selectedPosition] = 1f
            for (i in 0 until itemCount) {
                val dot = getChildAt(i)
                // The add dot gets its larger inactive size of 1.3 instead of the 0.6 a window
                // would give it.
                if (i == itemCount - 1) {
                    if (scales[i] != 1.5f && scales[i] == 0.6f && !showAdd) scales[i] =
                        1.3f
                }
                // Exact float comparisons hold because every scale comes from the same literals;
                // the scale value also picks the drawable.
                if (scales[i] == 0f) {
                    dot.visibility = GONE
                } else {
                    if (scales[i] == 1.5f) dot.setBackgroundResource(R.drawable.ic_add_card_active)
                    else if (scales[i] == 1f) dot.setBackgroundResource(R.drawable.view_pager_indicator_active)
                    else if (i == dotCount - 1 && !showAdd) dot.setBackgroundResource(R.drawable.ic_add_card_inactive) else dot.setBackgroundResource(
                        R.drawable.view_pager_indicator_inactive
                    )
                    dot.visibility = VISIBLE
                    scaleDot(dot, scales[i])
                }
            }
            lastSelectedPosition = selectedPosition
        } else {
            // Shrinks the previously selected dot back. After a rebuild lastSelectedPosition is
            // -1, so getChildAt returns null and scaleDot ignores it.
            if (lastSelectedPosition == dotCount - 1 && !showAdd) scaleDot(
                getChildAt(lastSelectedPosition), 1.3f
            )
            else scaleDot(getChildAt(lastSelectedPosition), 0.6f)
            // Resets every dot's drawable, marking only the selected one active.
            var i = 0
            while (getChildAt(i) != null) {
                if (selectedPosition == dotCount - 1 && i == selectedPosition && !showAdd) {
                    getChildAt(i).setBackgroundResource(R.drawable.ic_add_card_active)
                } else if (i == selectedPosition) {
                    getChildAt(i)
                        .setBackgroundResource(R.drawable.view_pager_indicator_active)
                } else if (i == dotCount - 1 && !showAdd) {
                    getChildAt(i)
                        .setBackgroundResource(R.drawable.ic_add_card_inactive)
                } else {
                    getChildAt(i)
                        .setBackgroundResource(R.drawable.view_pager_indicator_inactive)
                }
                i++
            }
            if (dotCount - 1 == selectedPosition && !showAdd) scaleDot(
                getChildAt(selectedPosition), 1.5f
            )
            else scaleDot(getChildAt(selectedPosition), 1f)
            lastSelectedPosition = selectedPosition
        }
    }

    /**
     * The adapter throws IllegalStateException for an observer that was never registered, as when
     * attached with no adapter; that case is ignored.
     */
    override fun onDetachedFromWindow() {
        try {
            if (recyclerView != null && dataObserver != null) recyclerView!!.adapter
                ?.unregisterAdapterDataObserver(dataObserver!!)
        } catch (ignored: IllegalStateException) {
        }
        super.onDetachedFromWindow()
    }

    /**
     * Only stores the flag; it takes effect on the next rebuild.
     */
    fun setCardActivityUI(cardActivity: Boolean) {
        this.cardActivity = cardActivity
    }

    /**
     * Declared as a fun interface so a lambda can be assigned to listener.
     */
    fun interface OnDotSelectedListener {
        fun onPageSelected(position: Int)
    }

    fun refreshIfChanged() {
        val rv = recyclerView
        val adapter = rv?.adapter
        // Rebuilds when nothing is attached or the count differs. In card mode the stored count is
        // one less than the adapter's, so the comparison uses that count.
        val need = rv == null || adapter == null ||
            itemCount != (if (cardActivity) adapter.itemCount - 1 else adapter.itemCount)
        if (need) rebuildDots()
    }

    companion object {
        /**
         * Null is accepted so out-of-range getChildAt results are ignored. The scale is animated,
         * so the view reaches the new size only once the animation ends.
         */
        fun scaleDot(view: View?, scale: Float) {
            if (view == null) return
            view.animate().scaleX(scale).scaleY(scale)
        }
    }
}
