/*
 * Request body for the registration call: callers set card, birth date, email, name and phone.
 * apiMessage, code, isMailSent, key and statusKey are private fixed values sent as written.
 * isPreLogin starts true, and markNotPreLogin is the only way to clear it.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.fsvregisterpaycard

import com.google.gson.annotations.SerializedName

class FsvSytaZoRequest {

    @SerializedName("apiMessage")
    private val apiMessage: String? = null

    @SerializedName("code")
    private val code = 0

    @SerializedName("isPreLogin")
    private var isPreLogin = true

    @SerializedName("isMailSent")
    private val isMailSent = true

    @SerializedName("key")
    private val key = 0

    /**
     * A String here, unlike the Long cardId in the profile requests.
     */
    @SerializedName("cardId")
    var cardId: String? = null

    @SerializedName("dateOfBirth")
    var dateOfBirth: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("firstName")
    var firstName: String? = null

    @SerializedName("lastName")
    var lastName: String? = null

    @SerializedName("mobilePhone")
    var mobilePhone: String? = null

    @SerializedName("statusKey")
    private val statusKey = 1

    fun markNotPreLogin() {
        isPreLogin = false
    }
}
