/*
 * Gson model of the recipient's payment preference account. toString uses the same branch order as
 * RecipientAccount, but this class is not Serializable and defines no equals or hashCode, so
 * instances compare by identity.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.account

import app.feature.PaymentMethodType
import com.google.gson.annotations.SerializedName

class RecipientPreferenceAccount {

    @SerializedName("nickName")
    private var nickName: String? = null

    @SerializedName("expiryMonth")
    private var expiryMonth: Int? = null

    @SerializedName("expiryYear")
    private var expiryYear: Int? = null

    @SerializedName("payoutType")
    var payoutType: String? = null
        private set

    @SerializedName("paymentType")
    private var paymentType: String? = null

    @SerializedName("accountTypeKey")
    private var accountTypeKey: Int? = null

    @SerializedName("recipientAccountTranslationKey")
    private var recipientAccountTranslationKey: Int? = null

    @SerializedName("accountSource")
    private var accountSource: Int? = null

    @SerializedName("cardExternalId")
    private var cardExternalId: String? = null

    @SerializedName("cardBrandName")
    private var cardBrandName: String? = null

    @SerializedName("accountNumber")
    var accountNumber: String? = null
        private set

    @SerializedName("paymentTypeId")
    var paymentTypeId: Int? = null
        private set

    @SerializedName("isDefaultAccount")
    private var isDefaultAccount: Boolean = false

    @SerializedName("linkToken")
    private var linkToken: String? = null

    @SerializedName("payoutTypeKey")
    var payoutTypeKey: Int? = null
        private set

    /**
     * Private, so the "Unknown" default or the parsed brand is not readable outside. An explicit
     * JSON null replaces it with null.
     */
    @SerializedName("cardBrand")
    private var cardBrand: String? = "Unknown"

    @SerializedName("cardBrandKey")
    var cardBrandKey: Int? = 0
        private set

    @SerializedName("divisionKey")
    var divisionKey: Int? = null
        private set

    @SerializedName("recipientAccountKey")
    var recipientAccountKey: Int? = null
        private set

    @SerializedName("idType")
    var idType: String? = null
        private set

    /**
     * cardBrandKey has already been set to 0 when this initializer runs, so linkStatusKey starts
     * at 0 until Gson overwrites it. It does not follow later changes to cardBrandKey.
     */
    @SerializedName("linkStatusKey")
    private var linkStatusKey: Int? = cardBrandKey


    /**
     * nickName and paymentType are private here, so this method is the only way they reach outside
     * code. A null or unmatched paymentTypeId returns an empty string.
     */
    override fun toString(): String {
        return when {
            paymentTypeId == PaymentMethodType.DebitCard.paymentTypeKey -> {
                // This gives an empty string if a debit-card preference has no paymentType.
                paymentType ?: ""
            }

            paymentTypeId == PaymentMethodType.ACH.paymentTypeKey || paymentTypeId == PaymentMethodType.SAME_DAY_ACH.paymentTypeKey -> {
                // This gives an empty string if an ACH preference has no nickName.
                nickName ?: ""
            }

            // Returns a fixed label, ignoring every field.
            paymentTypeId == PaymentMethodType.SyroLio.paymentTypeKey -> {
                "Walmart"
            }

            paymentTypeId == PaymentMethodType.RapidInstant.paymentTypeKey || paymentTypeId == PaymentMethodType.RapidPersonalized.paymentTypeKey ||
                    paymentTypeId == PaymentMethodType.SIXTEEN_DIGIT_RAPID.paymentTypeKey -> {
                "Acme Card"
            }

            else -> {
                ""
            }
        }
    }
}
