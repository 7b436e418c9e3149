/*
 * One key/value row of a recipient profile, pairing itemValue with itemFsvValue under an itemKey.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.fsvprofile

import com.google.gson.annotations.SerializedName

class FsvRecipientProfile {
    @SerializedName("itemKey")
    val itemKey: String? = null

    @SerializedName("itemValue")
    val itemValue: String? = null

    @SerializedName("itemFsvValue")
    val itemFsvValue: String? = null

    /**
     * Primitive Boolean: a missing or null key leaves it false.
     */
    @SerializedName("isSameAsFsv")
    val isSameAsFsv: Boolean = false
}
