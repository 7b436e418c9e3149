/*
 * Bounded ring of tasks. offer appends at the producer counter, pollTask claims slots in order by
 * advancing the consumer counter with compare-and-set, and trySteal may clear a single slot
 * directly. A claimed or stolen slot is set to null, and offer waits until its target slot is null
 * before writing. The queue also counts blocking tasks (mode 1) in the buffer and adjusts that
 * count on each insert and removal path.
 */
package app.scheduling;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class WorkQueue {
	public static final AtomicReferenceFieldUpdater LAST_SCHEDULED_TASK_UPDATER;
	/**
	 * These updaters find the volatile fields below by name, so renaming a field makes class
	 * initialisation fail.
	 */
	public static final AtomicIntegerFieldUpdater PRODUCER_INDEX_UPDATER;
	public static final AtomicIntegerFieldUpdater CONSUMER_INDEX_UPDATER;
	public static final AtomicIntegerFieldUpdater BLOCKING_TASKS_UPDATER;
	// Ring buffer of 128 slots, addressed by the producer and consumer counters masked with 0x7F
	public final AtomicReferenceArray<Task> buffer;
	private volatile Object lastScheduledTask;
	/**
	 * The counters only grow and may wrap. Differences and the 0x7F mask still give the right size
	 * and slot, because 128 divides 2^32.
	 */
	private volatile int producerIndex;
	private volatile int consumerIndex;
	private volatile int blockingTasksInBuffer;

	public WorkQueue() {
		this.buffer = new AtomicReferenceArray<>(128);
	}

	// Returns the task back when the buffer is full, otherwise null
	public final Task offer(final Task task) {
		// At most 127 tasks fit. Example: producerIndex 130 and consumerIndex 3 differ by 127, so
		// the task is handed back.
		if (this.producerIndex - this.consumerIndex == 127) {
			return task;
		}
		// The task is counted before it becomes visible, so a consumer's decrement cannot come
		// before this increment.
		if (task.taskContext.getTaskMode() != 1 ? false : true) {
			WorkQueue.BLOCKING_TASKS_UPDATER.incrementAndGet(this);
		}
		final int index = this.producerIndex & 0x7F;
		// A consumer may have advanced past this slot without yet clearing it; waiting avoids
		// overwriting a task that has not been taken.
		while (this.buffer.get(index) != null) {
			Thread.yield();
		}
		// The slot is written before the producer counter moves, so a consumer that sees the new
		// index finds the task already stored.
		this.buffer.lazySet(index, task);
		WorkQueue.PRODUCER_INDEX_UPDATER.incrementAndGet(this);
		return null;
	}

	public final Task pollTask() {
		while (true) {
			final int consumerIndex = this.consumerIndex;
			// Equal counters mean the queue is empty.
			if (consumerIndex - this.producerIndex == 0) {
				return null;
			}
			final int index = consumerIndex & 0x7F;
			// The CAS lets exactly one thread claim this index; a thread that loses reads the
			// counter again and retries.
			if (WorkQueue.CONSUMER_INDEX_UPDATER.compareAndSet(this, consumerIndex, consumerIndex + 1)) {
				final Task task = this.buffer.getAndSet(index, null);
				// A slot already cleared by trySteal yields null; its index is consumed anyway and
				// the loop moves on.
				if (task != null) {
					if ((task.taskContext.getTaskMode() != 1) ? false : true) {
						WorkQueue.BLOCKING_TASKS_UPDATER.decrementAndGet(this);
					}
					return task;
				}
			}
		}
	}

	// Takes the task at the given slot only if its blocking mode matches blockingOnly
	public final Task trySteal(final int position, final boolean blockingOnly) {
		// position is masked like the counters, so any raw counter value can be passed.
		final int index = position & 0x7F;
		final Task task = this.buffer.get(index);
		if (task != null) {
			if ((task.taskContext.getTaskMode() == 1) == blockingOnly) {
				boolean removed = false;
				// Retries only while the slot still holds this same task. If another thread took
				// or replaced it, nothing is removed and null is returned.
				do {
					if (this.buffer.compareAndSet(index, task, null)) {
						removed = true;
						break;
					}
				} while (this.buffer.get(index) == task);
				// The consumer counter is not moved, so pollTask later finds this slot null and
				// skips it.
				if (removed) {
					// The mode check above means a task taken with blockingOnly true is a blocking
					// one, so only then does the count drop.
					if (blockingOnly) {
						WorkQueue.BLOCKING_TASKS_UPDATER.decrementAndGet(this);
					}
					return task;
				}
				return null;
			}
		}
		return null;
	}

	static {
		LAST_SCHEDULED_TASK_UPDATER = AtomicReferenceFieldUpdater.newUpdater(WorkQueue.class, Object.class, "lastScheduledTask");
		PRODUCER_INDEX_UPDATER = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "producerIndex");
		CONSUMER_INDEX_UPDATER = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "consumerIndex");
		BLOCKING_TASKS_UPDATER = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "blockingTasksInBuffer");
	}
}
