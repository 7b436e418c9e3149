/*
 * Base for scheduler work items: a Runnable with a mutable submission time and task context. The
 * no-argument form uses time 0 and the non-blocking context.
 */
package app.scheduling;

public abstract class Task implements Runnable {
	public long submissionTime;
	public TaskContext taskContext;

	public Task(final long submissionTime, final TaskContext taskContext) {
		this.submissionTime = submissionTime;
		this.taskContext = taskContext;
	}

	public Task() {
		this(0L, SchedulerConfig.NON_BLOCKING_CONTEXT);
	}
}
