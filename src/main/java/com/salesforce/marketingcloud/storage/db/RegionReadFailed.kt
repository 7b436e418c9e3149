/*
 * Callable object returning a fixed message for a failed region read.
 */
package com.salesforce.marketingcloud.storage.db

internal object RegionReadFailed : () -> String {
    override operator fun invoke() = "Unable to read region from DB"
}
