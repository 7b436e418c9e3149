package listitem

import app.activity.model.ActivityItem

/**
 * A section header row: only its text.
 */
class HeaderItem(var text: String?) : ActivityItem() {
    override val priority: Int
        get() = 0
}
