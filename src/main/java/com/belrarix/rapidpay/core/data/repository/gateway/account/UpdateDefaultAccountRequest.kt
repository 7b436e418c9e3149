/*
 * Request body for changing the default account. All properties are private, so values go in only
 * through the constructor. Like any data class, its generated equals, hashCode, toString and copy
 * use all three properties.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.account

import com.google.gson.annotations.SerializedName

data class UpdateDefaultAccountRequest(
    @SerializedName("accountKey")
    private var accountKey : Int? = null,

    @SerializedName("paymentTypeId")
    private var paymentTypeId : Int? = null,

    @SerializedName("divisionKey")
    private var divisionKey : Int? = null
)
