/*
 * Payload of a payee search reply: the returned Payee list plus fault, errors and result strings.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.billpay

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvError
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvFault

class SearchPayeeData {

    /**
     * Declared mutable, so the parsed list can be changed in place; it is null, not empty, when
     * the key is absent.
     */
    @SerializedName("payee")
    var payee: MutableList<Payee>? = null
    @SerializedName("resultCode")
    private var resultCode: String? = null
    @SerializedName("detailReason")
    private var detailReason: String? = null

    @SerializedName("fault")
    var fault: FsvFault? = null

    @SerializedName("errors")
    var errors: MutableList<FsvError>? = null

}
