/*
 * Request body that names the account to make primary; Gson always writes recipientAccountKey, as
 * 0 unless the caller sets it.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.primarypaycard

import com.google.gson.annotations.SerializedName

class SetPayCardPrimaryRequest {
    @SerializedName("recipientAccountKey")
    var recipientAccountKey: Int = 0
}
