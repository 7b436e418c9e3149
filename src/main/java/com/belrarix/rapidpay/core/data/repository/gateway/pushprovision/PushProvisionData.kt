/*
 * Provisioning payload carried in ProvisionCardResponse. Callers can read opc and the nested
 * UserAddress, while the encrypted payment and activation data stay private after parsing.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.pushprovision

import com.google.gson.annotations.SerializedName

class PushProvisionData {

    @SerializedName("encryptedPaymentData")
    private val encryptedPaymentData: String? = null

    @SerializedName("activationData")
    private val activationData: String? = null

    @SerializedName("opc")
    val opc: String? = null

    @SerializedName("address")
    val address: UserAddress? = null

}
