/*
 * Callable object returning a fixed message for a failed InboxMessage update.
 */
package com.salesforce.marketingcloud.storage.db

internal object InboxMessageUpdateFailed : () -> String {
    override operator fun invoke() =
        "Unable to create ContentValues for InboxMessage.  Update failed"
}
