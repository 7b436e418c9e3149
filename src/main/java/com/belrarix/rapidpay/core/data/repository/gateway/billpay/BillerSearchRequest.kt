/*
 * Paged biller search body holding BillerDirectory criteria, a dashboarddetails Identifier, and
 * the startResult and maxResults values. All are nullable and set by the caller before Gson writes
 * them.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.billpay

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier

class BillerSearchRequest {
    @SerializedName("billerDirectory")
    var billerDirectory: BillerDirectory? = null
    @SerializedName("identifier")
    var identifier: Identifier? = null
    @SerializedName("maxResults")
    var maxResults: Int? = null
    @SerializedName("startResult")
    var startResult: Int? = null
}
