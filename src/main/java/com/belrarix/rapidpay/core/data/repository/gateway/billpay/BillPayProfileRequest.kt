/*
 * Request body pairing a dashboarddetails Identifier with the BillPayProfile, each nested under
 * its annotated JSON key.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.billpay

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier

class BillPayProfileRequest {
    @SerializedName("identifier")
    var identifier: Identifier? = null
    @SerializedName("profile")
    var profile: BillPayProfile? = null
}
