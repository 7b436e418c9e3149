/*
 * Holds the data object of ConstantResponse, reading its enumKeyValuePairsList array as
 * ConstantKeyValuePair items.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.constant

import com.google.gson.annotations.SerializedName

class ConstantData {
    @SerializedName("enumKeyValuePairsList")
    val enumKeyValuePairsList: List<ConstantKeyValuePair>? = null
}
