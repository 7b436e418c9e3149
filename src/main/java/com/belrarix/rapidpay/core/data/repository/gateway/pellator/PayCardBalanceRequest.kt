/*
 * Request body carrying only the email whose card balances are fetched.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.pellator

import com.google.gson.annotations.SerializedName

class PayCardBalanceRequest {

    @SerializedName(value = "email")
    var email: String? = null
}
