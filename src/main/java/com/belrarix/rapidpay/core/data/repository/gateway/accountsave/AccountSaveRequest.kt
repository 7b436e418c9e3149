/*
 * Request body that Gson writes with cardId, cardBrandName, accountSourceKey and
 * recipientAccountKey.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.accountsave

import com.google.gson.annotations.SerializedName

class AccountSaveRequest () {

    @SerializedName("cardId")
    var cardId: String? = null

    /**
     * Starts at 4 rather than null, so this key is always present in the JSON.
     */
    @SerializedName("accountSourceKey")
    var accountSourceKey: Int = 4

    @SerializedName("cardBrandName")
    var cardBrandName: String? = null

    /**
     * Defaults to 0, not null, until a caller sets it.
     */
    @SerializedName("recipientAccountKey")
    var recipientAccountKey: Int? = 0

    // Sets the accountSource key property back to 4
    fun resetAccountSourceKey()
    {
        accountSourceKey = 4
    }

}
