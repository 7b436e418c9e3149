/*
 * Dispatcher that creates its own CoroutineScheduler from the given sizes, name and keep-alive. It
 * submits every runnable to it with the non-blocking context; the context argument is not read.
 */
package app.scheduling;

import context.ListEntryHolder;
import dispatch.OnDemandResultEvent;

public class SchedulerDispatcher extends OnDemandResultEvent {
    public final CoroutineScheduler pool;

    public SchedulerDispatcher(final int corePoolSize, final String schedulerName, final int maxPoolSize, final long idleWorkerKeepAliveNs) {
        this.pool = new CoroutineScheduler(corePoolSize, schedulerName, maxPoolSize, idleWorkerKeepAliveNs);
    }

    @Override
    public final void dispatch(final ListEntryHolder context, final Runnable runnable) {
        // The third argument false marks a plain dispatch.
        this.pool.dispatch(runnable, SchedulerConfig.NON_BLOCKING_CONTEXT, false);
    }

    @Override
    public final void dispatchYield(final ListEntryHolder context, final Runnable runnable) {
        // Same as dispatch, but with the third scheduler argument set to true.
        this.pool.dispatch(runnable, SchedulerConfig.NON_BLOCKING_CONTEXT, true);
    }
}
