/*
 * Wraps the token list from GetWalletTokenResponse; tokens is null if its key is missing.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.pushprovision

import com.google.gson.annotations.SerializedName

class WalletTokenDataList {
    @SerializedName("tokens")
    val tokens: List<WalletTokenData>? = null
    private val cardId: String? = null
}
