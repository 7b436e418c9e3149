/*
 * Serializable Gson model of a recipient's card details. Several fields have public setters, so
 * instances can also be built or edited in code, not only parsed. toString returns a fixed label
 * only when paymentTypeKey matches one of three PaymentMethodType keys, and an empty string
 * otherwise, including when it is null.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.account

import app.feature.PaymentMethodType
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RecipientCardInfo : Serializable {

    @SerializedName("userDetailKey")
    private var userDetailKey: Int? = null

    @SerializedName("isSyroLio")
    var isSyroLio: Boolean = false
        private set

    @SerializedName("accountSourceKey")
    var accountSourceKey: Int? = null
        private set

    @SerializedName("accountTypeKey")
    private var accountTypeKey: Int? = null

    @SerializedName("cardExternalID")
    var cardExternalID: String? = null

    /**
     * Starts at 0 rather than null, and the organizationKey initializer below reads this value.
     */
    @SerializedName("recipientAccountTranslationKey")
    private var recipientAccountTranslationKey: Int? = 0

    @SerializedName("paymentTypeKey")
    var paymentTypeKey: Int? = null

    @SerializedName("cardBrandTypeKey")
    private var cardBrandTypeKey: Int? = null

    @SerializedName("pANToken")
    private var pANToken: String? = null

    @SerializedName("isPrimary")
    var isPrimary: Boolean = false
        private set

    @SerializedName("fundsAvailabilityTypeKey")
    private var fundsAvailabilityTypeKey: Int? = null

    @SerializedName("identityIssuedStateKey")
    private var identityIssuedStateKey: Int? = null

    @SerializedName("cardBrandName")
    var cardBrandName: String? = null

    @SerializedName("expiryDate")
    var expiryDate: String? = null

    @SerializedName("encryptedPAN")
    private var encryptedPAN: String? = null

    /**
     * Property initializers run in declaration order, so this copies
     * recipientAccountTranslationKey while it is still 0. organizationKey therefore starts at 0,
     * and the two are not linked afterward. Gson overwrites each one separately, and
     * organizationKey stays 0 if its key is absent.
     */
    @SerializedName("organizationKey")
    private var organizationKey : Int? = recipientAccountTranslationKey

    @SerializedName("recipientAccountKey")
    var recipientAccountKey: Int? = null

    @SerializedName("accountLast4")
    var accountLast4: String? = null

    @SerializedName("bin")
    var bin: String? = null
        private set


    /**
     * For example, a paymentTypeKey equal to RapidInstant's key gives the fixed label, while a
     * debit card key gives an empty string.
     */
    override fun toString(): String {
        return when {
            paymentTypeKey == PaymentMethodType.RapidInstant.paymentTypeKey || paymentTypeKey == PaymentMethodType.RapidPersonalized.paymentTypeKey ||
                    paymentTypeKey == PaymentMethodType.SIXTEEN_DIGIT_RAPID.paymentTypeKey -> {
                "Acme Card"
            }

            else -> {
                ""
            }
        }
    }
}
