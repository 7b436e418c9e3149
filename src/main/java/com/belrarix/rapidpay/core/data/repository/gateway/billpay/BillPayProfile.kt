/*
 * Bill pay profile holding an email and a private language code.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.billpay

import com.google.gson.annotations.SerializedName

class BillPayProfile {
    /**
     * This is the only setter for the private language field, and it writes the fixed value
     * "en_US".
     */
    fun setDefaultLanguage() {
        language = "en_US"
    }
    @SerializedName("emailId")
    var emailId: String? = null
    @SerializedName("language")
    private var language: String? = null
}
