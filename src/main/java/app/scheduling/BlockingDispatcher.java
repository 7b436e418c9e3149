/*
 * Sends tasks marked as blocking to the pool owned by DefaultDispatcher.DEFAULT instead of keeping
 * its own, so both dispatchers share one scheduler. One instance is created when the class loads.
 */
package app.scheduling;

import cache.CoroutineUtils;
import context.ListEntryHolder;
import dispatch.DispatcherBase;

public final class BlockingDispatcher extends DispatcherBase {
	public static final BlockingDispatcher INSTANCE;

	@Override
	public final void dispatch(final ListEntryHolder context, final Runnable block) {
		DefaultDispatcher.DEFAULT.pool.dispatch(block, SchedulerConfig.BLOCKING_CONTEXT, false);
	}

	@Override
	public final void dispatchYield(final ListEntryHolder context, final Runnable block) {
		// Same as dispatch, but passes true as the scheduler's third argument.
		DefaultDispatcher.DEFAULT.pool.dispatch(block, SchedulerConfig.BLOCKING_CONTEXT, true);
	}

	@Override
	public final DispatcherBase limitedParallelism(final int parallelism) {
		CoroutineUtils.checkParallelism(parallelism);
		// A request at or above MAX_POOL_SIZE returns this dispatcher itself; any smaller value
		// gets the limited dispatcher the base class builds.
		return parallelism >= SchedulerConfig.MAX_POOL_SIZE ? this : super.limitedParallelism(parallelism);
	}

	static {
		INSTANCE = new BlockingDispatcher();
	}
}
