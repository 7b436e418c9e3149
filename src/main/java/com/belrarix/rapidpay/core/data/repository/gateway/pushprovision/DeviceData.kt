/*
 * Device and wallet identifiers that are sent nested in ProvisionCardRequest. walletType starts at
 * 2 and changes to 3 only through setWalletTypeToThree.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.pushprovision

import com.google.gson.annotations.SerializedName

class DeviceData {

    @SerializedName("clientDeviceId")
    var clientDeviceId: String? = null
    @SerializedName("clientWalletId")
    var clientWalletId: String? = null

    @SerializedName("walletType")
    private var walletType: Int = 2

    /**
     * Must run before the request is serialized; a body that has already been written keeps 2.
     */
    fun setWalletTypeToThree() {
        this.walletType = 3
    }

}
