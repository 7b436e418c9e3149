/*
 * One entry in AccountCopyRequest's list, naming the source division, payment type and recipient
 * account to copy.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.account

import com.google.gson.annotations.SerializedName

class AccountsInformation {

    @SerializedName("copyFromDivisionKey")
    var copyFromDivisionKey: Int? = null

    /**
     * A primitive Boolean, so Gson always writes it, as false when unset.
     */
    @SerializedName("isSyroLio")
    var isSyroLio = false

    @SerializedName("paymentTypeKey")
    var paymentTypeKey: Int? = null

    @SerializedName("recipientAccountKey")
    var recipientAccountKey: Int? = null
}
