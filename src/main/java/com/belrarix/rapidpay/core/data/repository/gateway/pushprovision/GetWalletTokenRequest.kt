/*
 * Request body asking for the wallet tokens on an account. walletType is sent as 2 unless
 * setWalletTypeToThree runs before serialization.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.pushprovision

import com.google.gson.annotations.SerializedName

class GetWalletTokenRequest {
    @SerializedName("recipientAccountKey")
    var recipientAccountKey: Int = 0
    @SerializedName("deviceId")
    var deviceId: String? = null
    @SerializedName("walletId")
    var walletId: String? = null
    /**
     * A public var, so callers can also assign it directly.
     */
    @SerializedName("walletType")
    var walletType: Int = 2
    fun setWalletTypeToThree() {
        this.walletType = 3
    }
}
