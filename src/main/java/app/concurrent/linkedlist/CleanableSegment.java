/*
 * Packs two counters of a list segment into one volatile int that is updated atomically. The
 * constructor sets the pointer count in the high bits, incPointersAndCheck adds one to the low
 * bits, and tryRemove drops one pointer. The segment counts as removed when the whole word equals
 * getMaxSlots and b() is non-null. Once that holds, tryIncPointers refuses to add a pointer.
 */
package app.concurrent.linkedlist;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import app.atm.filter.p1_2;
import app.concurrent.linkedlist.c_2;

/**
 * Linked list segment that tracks its cleaned slots and the pointers to it.
 */
public abstract class CleanableSegment<S extends CleanableSegment<S>> extends c_2<S> implements p1_2 {

    public static final AtomicIntegerFieldUpdater cleanedAndPointersUpdater = AtomicIntegerFieldUpdater.newUpdater(CleanableSegment.class, "cleanedAndPointers");

    /**
     * Segment id.
     */
    public final long segmentId;

    /**
     * Number of cleaned slots in the low 16 bits, number of pointers above them.
     */
    private volatile int cleanedAndPointers;

    public CleanableSegment(final long segmentId, final S prev, final int cleanedAndPointers) {
        super(prev);
        this.segmentId = segmentId;
        // The initial pointer count moves into the high bits and the low count starts at zero, so
        // 2 gives 0x20000.
        this.cleanedAndPointers = (cleanedAndPointers << 16);
    }

    @Override
    public final boolean c() {
        return cleanedAndPointersUpdater.get(this) == getMaxSlots() && b() != null;
    }

    public final boolean tryRemove() {
        // Subtracting 0x10000 removes one pointer: with 16 max slots, 0x10010 becomes 16, and the
        // call reports removal if b() is non-null.
        return cleanedAndPointersUpdater.addAndGet(this, -0x10000) == getMaxSlots() && b() != null;
    }

    public final boolean tryIncPointers() {
        boolean updated;
        do {
            final AtomicIntegerFieldUpdater updater = cleanedAndPointersUpdater;
            final int current = updater.get(this);
            final boolean removed = (current == getMaxSlots() && b() != null);
            if (removed) {
                return false;
            }
            // If another thread changed the word since the read, the compare-and-set fails and the
            // loop rereads the word and rechecks removal.
            updated = updater.compareAndSet(this, current, (current + 0x10000));
        } while (!updated);
        return true;
    }

    public abstract int getMaxSlots();

    public abstract void cleanSlot(final int srcIndex, final x9.f_2 entryHolder);

    public final void incPointersAndCheck() {
        final int cleaned = cleanedAndPointersUpdater.incrementAndGet(this);
        // The whole word is compared, so d() runs only when the low count reaches getMaxSlots with
        // no pointers left.
        final boolean allCleaned = cleaned == this.getMaxSlots();
        if (allCleaned) {
            d();
        }
    }
}
