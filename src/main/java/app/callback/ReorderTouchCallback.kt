/*
 * Lets the user reorder rows of a TransferPriorityAdapter list by long-pressing and dragging
 * vertically; each step of a drag passes the two adapter positions to onDimensionsChanged.
 */
package app.callback

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.transfer.adapter.TransferPriorityAdapter

class ReorderTouchCallback(val adapter: TransferPriorityAdapter) : ItemTouchHelper.Callback() {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        val sourcePosition = viewHolder.adapterPosition
        val targetPosition = target.adapterPosition
        adapter.onDimensionsChanged(sourcePosition, targetPosition)
        // Returning true tells ItemTouchHelper the move was accepted, so it keeps calling onMove
        // as the row passes more positions.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        TODO("Not yet implemented")
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Swipe flags are zero and drag flags only UP and DOWN, so rows move only vertically and
        // no swipe is recognized.
        val swipeFlags = 0
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }
}
