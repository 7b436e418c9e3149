/*
 * Bank address inside DirectDepositData: street, city and state code only, without the postal and
 * country codes that CardHolderAddress has.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.directdeposit

import com.google.gson.annotations.SerializedName

class BankAddress {

    @SerializedName("addressLine1")
    private var addressLine1: String? = null

    @SerializedName("city")
    private var city: String? = null

    @SerializedName("stateOrProvinceCode")
    private  var stateOrProvinceCode: String? = null
}
