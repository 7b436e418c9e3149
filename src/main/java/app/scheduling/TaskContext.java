package app.scheduling;

/**
 * Represents some of the execution context carried by the task.
 */
public interface TaskContext {
    /**
     * Invoked when the task has finished running.
     */
    void afterTask();

    /**
     * Returns the task mode; 1 marks a blocking task.
     */
    int getTaskMode();
}
