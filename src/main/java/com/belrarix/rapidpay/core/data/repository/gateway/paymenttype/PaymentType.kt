/*
 * Holds one selectable payment type as a key and a name.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.paymenttype

import com.google.gson.annotations.SerializedName

class PaymentType {
    @SerializedName("key")
    val key: String? = null

    @SerializedName("name")
    val name: String? = null

}
