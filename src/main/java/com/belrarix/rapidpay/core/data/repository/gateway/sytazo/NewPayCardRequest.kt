/*
 * Body for requesting a new pay card, with division and organization ids as strings, a disclosure
 * key and a recipient Address.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.sytazo

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.model.Address

class NewPayCardRequest {

    @SerializedName("disclosureKey")
    var disclosureKey: String? = null

    @SerializedName("divisionId")
    var divisionId: String? = null

    /**
     * Non-null and false unless set, so Gson always writes a value for it.
     */
    @SerializedName("isSelfAcquisition")
    var isSelfAcquisition: Boolean = false

    @SerializedName("organizationId")
    var organizationId: String? = null

    @SerializedName("recipientAddress")
    var recipientAddress: Address? = null
}
