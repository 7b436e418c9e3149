/*
 * Lists subscription states, each written to JSON as its lowercase name.
 */
package app.core

import com.braze.models.IPutIntoJson

internal enum class SubscriptionStatus : IPutIntoJson<String> {
    SUBSCRIBED,
    UNSUBSCRIBED;

    override fun forJsonPut(): String {
        // Exhaustive, so any new constant needs a mapping here.
        return when (this) {
            SUBSCRIBED -> "subscribed"
            UNSUBSCRIBED -> "unsubscribed"
        }
    }
}
