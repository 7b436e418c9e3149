/*
 * Wraps a history item as an activity item with fixed priority 1.
 */
package app.events

import app.activity.model.ActivityItem
import app.history.model.HistoryItem

class AlertItem(val events: HistoryItem) : ActivityItem() {
    override val priority: Int
        get() = 1
}
