/*
 * Owns the shared CoroutineScheduler, sized from SchedulerConfig. It submits non-blocking work,
 * and BlockingDispatcher submits blocking work to the same pool. One instance is created at class
 * load, and it cannot be closed.
 */
package app.scheduling;

import cache.CoroutineUtils;
import dispatch.DispatcherBase;

public final class DefaultDispatcher extends SchedulerDispatcher {
	public static final DefaultDispatcher DEFAULT;

	@Override
	public final DispatcherBase limitedParallelism(final int parallelism) {
		CoroutineUtils.checkParallelism(parallelism);
		// At or above the core pool size, this instance is returned as is.
		return parallelism >= SchedulerConfig.CORE_POOL_SIZE ? this : super.limitedParallelism(parallelism);
	}

	@Override
	public final void close() {
		// Always throws, so the shared pool stays open for every user of DEFAULT.
		throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
	}

	@Override
	public final String toString() {
		return "Dispatchers.Default";
	}

	public DefaultDispatcher() {
		super(SchedulerConfig.CORE_POOL_SIZE, SchedulerConfig.SCHEDULER_NAME, SchedulerConfig.MAX_POOL_SIZE, SchedulerConfig.IDLE_WORKER_KEEP_ALIVE_NS);
	}

	static {
		DEFAULT = new DefaultDispatcher();
	}
}
