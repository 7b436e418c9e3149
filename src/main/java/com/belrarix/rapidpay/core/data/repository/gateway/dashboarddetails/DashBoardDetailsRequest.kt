/*
 * Request body for dashboard details: Gson nests an Identifier object under the "identifier" key.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails

import com.google.gson.annotations.SerializedName

class DashBoardDetailsRequest {

    @SerializedName("identifier")
    var identifier: Identifier? = null
}
