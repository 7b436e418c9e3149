/*
 * Reply listing recipient companies, with status codes and a private description.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.account

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class DivisionResponse: BaseResponse() {
    /**
     * The JSON key data is read into recipientCompanyDetails, so renaming this property does not
     * change the JSON mapping.
     */
    @SerializedName("data")
    val recipientCompanyDetails: List<RecipientCompany>? = null

    @SerializedName("responseCode")
    val responseCode: Int? = null

    @SerializedName("responseDescription")
    private val responseDescription: String? = null

    @SerializedName("responseDetailCode")
    val responseDetailCode: Int? = null

    @SerializedName("responseDetailDescription")
    val responseDetailDescription: String? = null
}
