/*
 * Links a payment type, a payout type and a recipient account by integer keys for one payout
 * preference.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.payout

import com.google.gson.annotations.SerializedName

class PreferenceAccounts {
    @SerializedName("paymentTypeKey")
    var paymentTypeKey: Int? = null

    @SerializedName("payoutTypeKey")
    var payoutTypeKey: Int? = null

    @SerializedName("recipientAccountKey")
    var recipientAccountKey: Int? = null
}
