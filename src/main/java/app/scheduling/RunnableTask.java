/*
 * Wraps a Runnable as a scheduler Task carrying its submission time and task context.
 */
package app.scheduling;

import dispatch.IdentityUtils;

public final class RunnableTask extends Task {
    public final Runnable block;

    public RunnableTask(Runnable block, long submissionTime, TaskContext taskContext) {
        super(submissionTime, taskContext);
        this.block = block;
    }

    @Override
    public final void run() {
        try {
            block.run();
        } finally {
            // Runs even when block throws, so the context always learns that the task ended; the
            // exception still propagates.
            taskContext.afterTask();
        }
    }

    @Override
    public final String toString() {
        // Prints the runnable's simple class name, identity hex, submission time and context.
        Runnable runnable = this.block;
        return "Task[" + runnable.getClass().getSimpleName() + "@" + IdentityUtils.identityHex(runnable) + ", " + submissionTime + ", " + taskContext + "]";
    }
}
