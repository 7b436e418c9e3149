package scheduling;

import java.util.concurrent.TimeUnit;

import disposable.Disposable;
import executor.ExecutorWorker;

/**
 * General interface for Rx schedulers.
 */
public abstract class Scheduler {

    // Reads the drift tolerance property; the value is not kept.
    static {
        TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15L));
    }

    /**
     * Creates a scheduler worker instance.
     *
     * @return A new {@link Worker}.
     */
    public abstract Worker createWorker();

    /**
     * Schedules a {@code runnable} for direct scheduling.
     *
     * @param runnable The {@code runnable} to be scheduled.
     * @param timeUnit The time unit passed on to the worker.
     * @return A {@code Disposable} representing the schedule.
     */
    public Disposable scheduleDirect(Runnable runnable, TimeUnit timeUnit) {
        // Each direct schedule gets its own worker, which the wrapper disposes after the task
        // runs.
        Worker worker = createWorker();
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(runnable, worker);
        // The time unit is passed on with no delay amount.
        worker.schedule(scheduledRunnable, timeUnit);
        return scheduledRunnable;
    }

    /**
     * Schedules a {@code runnable} for direct scheduling.
     *
     * @param runnable The {@code runnable} to be scheduled.
     * @return A {@code Disposable} representing the schedule.
     */
    public Disposable scheduleNow(Runnable runnable) {
        // Nanoseconds here stand for running without delay.
        return scheduleDirect(runnable, TimeUnit.NANOSECONDS);
    }

    /**
     * A worker that runs scheduled runnables.
     */
    public abstract static class Worker implements Disposable {
        public Disposable scheduleNow(Runnable runnable) {
            return schedule(runnable, TimeUnit.NANOSECONDS);
        }
        public abstract Disposable schedule(Runnable runnable, TimeUnit timeUnit);
    }

    /**
     * Runs a task and disposes its worker afterwards.
     */
    public static final class ScheduledRunnable implements Runnable, Disposable {
        /**
         * Set only while run is executing and cleared afterwards; dispose uses it to see whether
         * it is called from inside the task.
         */
        public Thread runner;
        public final Runnable runnable;
        public final Worker worker;

        public ScheduledRunnable(Runnable runnable, Worker worker) {
            this.runnable = runnable;
            this.worker = worker;
        }

        @Override
        public void dispose() {
            // On the running thread an executor worker is shut down directly.
            if (this.runner == Thread.currentThread() && (this.worker instanceof ExecutorWorker)) {
                ExecutorWorker executorWorker = (ExecutorWorker) this.worker;
                // The disposed check makes a repeated dispose a no-op.
                if (!executorWorker.disposed) {
                    executorWorker.disposed = true;
                    executorWorker.executor.shutdown();
                    return;
                }
                return;
            }
            // From any other thread, or for other workers, disposal goes to the worker.
            this.worker.dispose();
        }

        @Override // java.lang.Runnable
        public void run() {
            this.runner = Thread.currentThread();
            try {
                this.runnable.run();
            } finally {
                // Runs even when the task throws, so the worker is always released; runner is
                // cleared after dispose so the branch above still matches.
                dispose();
                this.runner = null;
            }
        }
    }
}
