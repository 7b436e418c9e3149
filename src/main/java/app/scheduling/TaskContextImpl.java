/*
 * Fixed task context that holds a task mode, where 1 marks blocking work, and does nothing after a
 * task.
 */
package app.scheduling;

public final class TaskContextImpl implements TaskContext {
    public final int taskMode;

    public TaskContextImpl(int taskMode) {
        this.taskMode = taskMode;
    }

    @Override
    public final void afterTask() { }

    @Override
    public final int getTaskMode() {
        return taskMode;
    }
}
