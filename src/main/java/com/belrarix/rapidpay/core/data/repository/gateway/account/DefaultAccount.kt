/*
 * Payload that reads the JSON key recipientAccountDetails into recipientDefaultAccounts.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.account

import com.google.gson.annotations.SerializedName

class DefaultAccount {
    @SerializedName("recipientAccountDetails")
    val recipientDefaultAccounts: List<RecipientAccount>? = null
}
