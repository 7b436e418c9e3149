package com.belrarix.rapidpay.core.data.repository.gateway.provisioning

import com.belrarix.rapidpay.core.base.BaseResponse
import com.belrarix.rapidpay.core.data.model.Disclaimer
import com.google.gson.annotations.SerializedName

/** What a new pay card needs before it is requested: the disclosures to accept. */
class ProvisioningInformationResponse : BaseResponse() {
    @SerializedName("data")
    val data: ProvisioningInformation? = null

    class ProvisioningInformation(
        @SerializedName("disclaimer")
        val disclaimer: Disclaimer = Disclaimer()
    )
}
