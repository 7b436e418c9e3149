package viewmodel

import app.autotransfer2.AutoTransfer

/**
 * Orders automatic transfers by priority, lowest first; a missing priority sorts first.
 */
class AutoTransferPriorityComparator : Comparator<AutoTransfer?> {
    override fun compare(first: AutoTransfer?, second: AutoTransfer?): Int =
        compareValues(first?.priority, second?.priority)
}
