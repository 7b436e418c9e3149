package app.activity.model

/**
 * One row of the sectional history list. priority is the row's view type: 0 for a section
 * header, 1 for an event row.
 */
abstract class ActivityItem {
    abstract val priority: Int
}
