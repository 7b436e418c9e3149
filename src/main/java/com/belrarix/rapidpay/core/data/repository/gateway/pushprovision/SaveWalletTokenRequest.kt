/*
 * Request that saves a wallet token against an account. Callers set the account and token keys,
 * the device, wallet and token ids, and statusKey.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.pushprovision

import com.google.gson.annotations.SerializedName

class SaveWalletTokenRequest {

    @SerializedName("recipientAccountKey")
    var recipientAccountKey: Int = 0
    @SerializedName("recipientAccountTokenKey")
    var recipientAccountTokenKey: Int = 0
    @SerializedName("deviceId")
    var deviceId: String? = null
    @SerializedName("walletId")
    var walletId: String? = null
    @SerializedName("tokenId")
    var tokenId: String? = null
    @SerializedName("statusKey")
    var statusKey: Int = 0
    /**
     * Callers cannot set these private fields, so each request carries their initial values:
     * isMailSent true, code 0, key 0, and null apiMessage and primaryAccountIdentifier.
     */
    @SerializedName("isMailSent")
    private val isMailSent: Boolean = true
    @SerializedName("code")
    private val code: Int? = 0
    @SerializedName("apiMessage")
    private val apiMessage: String? = null
    @SerializedName("key")
    private val key: Int = 0
    @SerializedName("walletType")
    private var walletType: Int = 2
    @SerializedName("primaryAccountIdentifier")
    private val primaryAccountIdentifier: String? = null

    /**
     * Must run before serialization for the request to send walletType 3 instead of 2.
     */
    fun setWalletTypeToThree() {
        this.walletType = 3
    }

}
