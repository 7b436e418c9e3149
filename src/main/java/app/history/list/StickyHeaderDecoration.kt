/*
 * Draws, on top of the rows, a copy of the header that owns the first visible row. onDrawOver
 * finds that header by walking back through the adapter and binds it into one reused binding. The
 * view is never attached, so it is measured and laid out by hand and then drawn, shifted up when
 * the next header overlaps it.
 */
package app.history.list

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SelectableItemBinding

/**
 * Keeps the date header of the topmost visible row drawn at the top of the list; the next header
 * pushes it up as it scrolls in.
 */
class StickyHeaderDecoration(private val adapter: PagedHistoryAdapter) : RecyclerView.ItemDecoration() {

    /**
     * Created on the first draw and reused for every later header, so each frame rebinds one view
     * instead of inflating a new one.
     */
    private var headerBinding: SelectableItemBinding? = null

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        // The first child in layout order is taken as the top row; an empty list draws nothing.
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION) return

        var headerPosition = topPosition
        // Walks back from the top row to the nearest header; with no header above it, nothing is
        // drawn.
        while (headerPosition >= 0 && !adapter.isHeader(headerPosition)) headerPosition--
        if (headerPosition < 0) return

        val header = bindHeader(parent, headerPosition)
        // The next header on screen pushes the sticky one up as it reaches it.
        var offset = 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position > headerPosition && position != RecyclerView.NO_POSITION && adapter.isHeader(position)) {
                // Only a partial overlap shifts the header. With height 40 and the next header's
                // top at 25, offset is 25 - 40 = -15, so the header moves up 15 pixels; a top of 0
                // or less, or 40 or more, leaves offset 0.
                if (child.top in 1 until header.height) offset = child.top - header.height
                break
            }
        }
        canvas.save()
        canvas.translate(0f, offset.toFloat())
        header.draw(canvas)
        canvas.restore()
    }

    private fun bindHeader(parent: RecyclerView, position: Int): View {
        val binding = headerBinding ?: adapter.createHeaderBinding(parent).also { headerBinding = it }
        // currentList is null before any list is submitted, and the binding then gets a null item.
        binding.setItem(adapter.currentList?.get(position))
        binding.executePendingBindings()
        val view = binding.root
        // Width is fixed to the list's width less its padding, while height is left unspecified,
        // so a wrap-content header takes its natural height.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight,
            view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT)
        val childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom,
            view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT)
        view.measure(childWidth, childHeight)
        // Laid out at 0,0 in its own coordinates; the canvas translation in onDrawOver places it.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view
    }
}
