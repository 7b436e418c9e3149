/*
 * Request to provision a card. Gson always writes recipientAccountKey and accountType, as 0 and 2
 * unless set, and nests the device details as deviceData.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.pushprovision

import com.google.gson.annotations.SerializedName

class ProvisionCardRequest {
    @SerializedName("recipientAccountKey")
    var recipientAccountKey: Int = 0
    @SerializedName("accountType")
    var accountType: Int = 2
    @SerializedName("deviceData")
    var deviceData: DeviceData? = null

}
