/*
 * One wallet token as Gson parses it, found in WalletTokenDataList.tokens and in
 * SaveWalletTokenResponse.data.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.pushprovision

import com.google.gson.annotations.SerializedName

class WalletTokenData {
    /**
     * Non-null with a default of 0, so a missing key leaves 0, and that cannot be told apart from
     * an explicit 0.
     */
    @SerializedName("recipientAccountTokenKey")
    val recipientAccountTokenKey: Int = 0
    @SerializedName("googlePayTokenId")
    private val googlePayTokenId: String? = null
    @SerializedName("walletId")
    private val walletId: String? = null
    @SerializedName("deviceId")
    private val deviceId: String? = null
    @SerializedName("applePayPrimaryAccountIdentifier")
    private val applePayPrimaryAccountIdentifier: String? = null
}
