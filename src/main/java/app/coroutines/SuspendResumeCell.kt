/*
 * A lock-free cell whose one volatile state field moves by compare-and-set between registered, a
 * list of resumed values, completed and cancelled. tryResume appends each value while registered
 * and returns a code for the state it finds. cancel marks the cell cancelled unless it has already
 * completed. invoke forwards a Throwable to cancel, and getContext yields null.
 */
package app.coroutines

import app.atm.filter.Busy
import app.atm.filter.CancelHandler
import app.atm.filter.ProfileErrorDismissAction
import app.concurrent.linkedlist.ConfirmDialogListener
import app.concurrent.linkedlist.SelectStates
import app.context.ListEntryHolder
import app.helpers.CoroutineUtils
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class SuspendResumeCell<R>() : CancelHandler(), CancellableWaiter, ProfileErrorDismissAction {
	inner class CancelledState() {
	}

	/**
	 * It starts as null and is changed only through stateUpdater; tryResume throws on a null
	 * state.
	 */
	@Volatile private var state: Any? = null
	override fun cancel(t: Throwable) {
		do {
			val state = stateUpdater.get(this)
			if(state === SelectStates.STATE_COMPLETED) return
			// A failed swap means another thread changed the state, so the loop reads it again and
			// retries.
			if(stateUpdater.compareAndSet(this, state, SelectStates.STATE_CANCELLED)) return
		}
		while(true)
	}
	
	// Returns 3 when already completed, 2 when cancelled and 1 once the value has been registered
	fun tryResume(rt: Any?): Int {
		do {
			val state = stateUpdater.get(this)
			when {
				// Spins until the busy marker is replaced by a settled state.
				state is Busy<*> -> continue
				state == SelectStates.STATE_COMPLETED || state is SuspendResumeCell<*>.CancelledState -> return 3
				state == SelectStates.STATE_CANCELLED -> return 2
				state == SelectStates.STATE_REG -> {
					if(stateUpdater.compareAndSet(this, state, CoroutineUtils.singletonList(rt))) return 1
				}
				// plus builds a new list, so the swap installs a copy: a state of [a] resumed with
				// b becomes [a, b].
				state is List<*> -> if((stateUpdater.compareAndSet(this, state, state.plus(rt)))) return 1
				else -> throw IllegalStateException("Unexpected state: $state")
			}
		}
		while(true)
	}
	
	override fun tryComplete(value: Any?, token: Any?): Boolean {
		return tryResume(value) == 0
	}
	
	override fun onCancellation(handler: ConfirmDialogListener<*>, index: Int) {
	}
	
	companion object {
		/**
		 * The updater binds by the name "state", so renaming or retyping that field breaks it when
		 * the class loads.
		 */
		@JvmField
		val stateUpdater = AtomicReferenceFieldUpdater.newUpdater(SuspendResumeCell::class.java, Any::class.java, "state")
	}

	override fun getContext(): ListEntryHolder? {
		return null
	}

	override fun invoke(it: Any?) {
		cancel(it as Throwable)
	}
}
