package com.belrarix.rapidpay.core.data.repository.gateway.provisioning

import com.google.gson.annotations.SerializedName

/** Asks which pay cards of one type an organization has in stock. */
data class CardInventoryRequest(
    @SerializedName("paycardTypeId")
    val paycardTypeId: Int
)
