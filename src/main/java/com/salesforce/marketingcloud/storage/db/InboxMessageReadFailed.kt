/*
 * Callable object returning a fixed message for a failed InboxMessage read.
 */
package com.salesforce.marketingcloud.storage.db

internal object InboxMessageReadFailed : () -> String {
    override operator fun invoke() = "Failed to read InboxMessage from our local storage."
}
