/*
 * Gson model for one card record. Most values are readable but have private setters, so they come
 * only from parsing. A few keys are parsed into private fields with no getter. Every Boolean
 * starts at false and every other field at null, and Gson keeps those values when the JSON omits a
 * key, because the class has a no-argument constructor.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.account

import com.google.gson.annotations.SerializedName

class MissedCards {

    @SerializedName("isRegisteredWithVirtualCard")
    var isRegisteredWithVirtualCard: Boolean = false
        private set

    @SerializedName("nickName")
    var nickName: String? = null
        private set

    @SerializedName("expiryMonth")
    var expiryMonth: Int? = null
        private set

    @SerializedName("expiryYear")
    var expiryYear: Int? = null
        private set

    @SerializedName("accountTypeName")
    var accountTypeName: String? = null
        private set

    @SerializedName("accountTypeKey")
    private var accountTypeKey: Int? = null

    @SerializedName("recipientAccountTranslationKey")
    private var recipientAccountTranslationKey: Int? = null

    @SerializedName("identityTypeName")
    var identityTypeName: String? = null
        private set

    @SerializedName("accountNumber")
    var accountNumber: String? = null
        private set

    @SerializedName("identityTypeKey")
    private var identityTypeKey: Int? = null

    @SerializedName("divisionKey")
    var divisionKey: Int? = null
        private set

    @SerializedName("recipientAccountKey")
    var recipientAccountKey: Int? = null
        private set

    @SerializedName("isPreActivated")
    var isPreActivated: Boolean = false
        private set

    @SerializedName("isDefaultAccount")
    private var isDefaultAccount: Boolean = false

    /**
     * Ignores every field and returns the same fixed label. Any list or adapter that shows these
     * objects through toString displays identical text for each card.
     */
    override fun toString(): String {
        return "Acme Card"
    }
}
