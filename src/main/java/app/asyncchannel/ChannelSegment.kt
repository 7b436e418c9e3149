/*
 * Stores SEGMENT_SIZE cells in one atomic array of twice that length: the element of cell i sits
 * at slot 2i and its state at 2i+1, and every accessor keeps to that layout. g resolves one cell.
 * From state ma.b2_2 or ProfileErrorDismissAction it swaps in RECEIVED for senders or
 * INTERRUPTED_RCV for receivers, then clears the element and releases the cell. For senders it
 * also passes the element it read beforehand to ra.j_2.e with onUndeliveredElement.
 */
package app.asyncchannel

import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.coroutines.CoroutineContext

/**
 * Channel segment.
 */
internal class ChannelSegment<E> constructor(
    id: Long,
    prev: ChannelSegment<E>?,
    val channel: Channel<E>?,
    pointers: Int
) : ra.u_2<ChannelSegment<E>>(id, prev, pointers) {
    val cells = AtomicReferenceArray<Any?>(SEGMENT_SIZE * 2)

    override fun f(): Int = SEGMENT_SIZE

    override fun g(index: Int, context: CoroutineContext) {
        // An index of SEGMENT_SIZE + 3 means cell 3 on the sender side, while any index below
        // SEGMENT_SIZE is the receiver side; the next line maps both to the cell number.
        val isSender = index >= SEGMENT_SIZE
        val index = if (isSender) index - SEGMENT_SIZE else index
        // Read the element before the cell state changes.
        val element = cells.get(index * 2)
        loop@ while (true) {
            val state = getCell(index)
            when {
                state is ma.b2_2 || state is ProfileErrorDismissAction -> if (compareAndSetCell(
                        index,
                        state,
                        if (isSender) RECEIVED else INTERRUPTED_RCV
                    )
                ) {
                    setCellLazy(index, null)
                    releaseCell(index, !isSender)
                    if (isSender) channel!!.onUndeliveredElement?.let {
                        ra.j_2.e(
                            it,
                            element,
                            context
                        )
                    }
                    return
                }

                // The state is already final here, so only the element slot is cleared and
                // releaseCell is not called.
                state === RECEIVED || state === INTERRUPTED_RCV -> {
                    setCellLazy(index, null)
                    if (isSender) channel!!.onUndeliveredElement?.let {
                        ra.j_2.e(
                            it,
                            element,
                            context
                        )
                    }
                    return
                }

                // The loop keeps reading the state until it leaves these two values.
                state === INTERRUPTED_SND || state === BUFFERED -> continue@loop
                state === CLOSED || state === CHANNEL_TERMINATED -> return
                state === DONE -> return
                else -> error("unexpected state: $state")
            }
        }
    }

    fun releaseCell(i: Int, isReceiver: Boolean) {
        // Only receivers report the cell's overall index, f * SEGMENT_SIZE + i, to the channel,
        // and this happens before h() runs.
        if (isReceiver) channel!!.updateCellIndex(f * SEGMENT_SIZE + i)
        h()
    }

    fun compareAndSetCell(i: Int, expected: Any?, update: Any?): Boolean {
        val position: Int = i * 2 + 1
        val concurrentCells: AtomicReferenceArray<Any?> = this.cells
        var next: Boolean
        do {
            if (!concurrentCells.compareAndSet(
                    position,
                    expected,
                    update
                )
            ) {
                // Retries only while a failed compare-and-set still reads the expected value; once
                // the slot holds something else the method returns false.
                next = concurrentCells.get(position) === expected
                continue
            }
            return true
        } while (next)
        return false
    }

    fun getCell(i: Int): Any? = this.cells.get(i * 2 + 1)

    fun setCellLazy(i: Int, value: Any?) = this.cells.lazySet(i * 2, value)

    fun setCell(i: Int, w: ra.w_2) {
        return cells.set(i * 2 + 1, w)
    }
}
