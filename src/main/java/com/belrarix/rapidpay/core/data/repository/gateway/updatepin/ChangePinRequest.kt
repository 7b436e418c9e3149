/*
 * Body holding the new PIN and a cvv for a PIN change; it is nested in UpdatePinRequest under
 * changePinRequest.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.updatepin

import com.google.gson.annotations.SerializedName

class ChangePinRequest {

    @SerializedName("cvv")
    private val cvv: String? = null

    @SerializedName("newPIN")
    var newPIN: String? = null
}
