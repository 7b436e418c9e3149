/*
 * Task-typed LinkedTaskList that adds no members of its own.
 */
package app.scheduling;

import linkedlist.LinkedTaskList;

public final class TaskList extends LinkedTaskList<Task> {
}
