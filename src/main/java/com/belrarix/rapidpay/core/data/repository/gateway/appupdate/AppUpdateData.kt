/*
 * Groups the maintenance window and the version details that AppUpdateResponse carries in its data
 * field. Either one may be null.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.appupdate

import com.google.gson.annotations.SerializedName

public class AppUpdateData {

    @SerializedName("maintenance")
    val maintenance: AppMaintenance? = null

    @SerializedName("version")
    val version: AppVersion? = null
}
