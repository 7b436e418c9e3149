/*
 * Gson request body for a payee search, holding two optional integers and an Identifier; any null
 * field is left out of the JSON.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.billpay

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier

class SearchPayeeRequest {
    @SerializedName("startResult")
    var startResult: Int? = null
    @SerializedName("maxResults")
    var maxResults: Int? = null
    @SerializedName("identifier")
    var identifier: Identifier? = null
}
