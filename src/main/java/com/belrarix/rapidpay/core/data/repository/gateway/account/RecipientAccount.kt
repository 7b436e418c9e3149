/*
 * Serializable Gson model of a recipient payout account. toString picks a display label by
 * comparing paymentTypeId against PaymentMethodType keys in a fixed order. equals and hashCode
 * look only at accountId, so two accounts with different contents but the same accountId count as
 * equal, and any two with a null accountId count as equal too. Most properties have private
 * setters and are filled only by Gson.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.account

import app.feature.PaymentMethodType
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RecipientAccount : Serializable {

    @SerializedName("recipientAccountStatusKey")
    var recipientAccountStatusKey: Int? = null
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

    @SerializedName("paymentType")
    var paymentType: String? = null
        private set

    @SerializedName("accountTypeKey")
    var accountTypeKey: Int? = null
        private set

    @SerializedName("recipientAccountTranslationKey")
    var recipientAccountTranslationKey: Int? = null
        private set

    @SerializedName("key")
    private var key : String? = null

    @SerializedName("accountSource")
    private var accountSource: Int? = null

    @SerializedName("cardBrandName")
    private var cardBrandName: String? = null
    var accountId: Int? = null

    @SerializedName("accountNumber")
    var accountNumber: String? = null
        private set

    @SerializedName("paymentTypeId")
    var paymentTypeId: Int? = null
        private set

    @SerializedName("divisionKey")
    private var divisionKey: Int? = null

    @SerializedName("recipientAccountKey")
    var recipientAccountKey: Int? = null
        private set

    /**
     * Unlike most fields here, its setter is public, so callers can flip it locally without
     * affecting equality.
     */
    @SerializedName("isDefaultAccount")
    var isDefaultAccount: Boolean = false

    @SerializedName("cardExternalId")
    var cardExternalId: String? = null
        private set

    @SerializedName("isRegisteredWithVirtualCard")
    var isRegisteredWithVirtualCard: Boolean = false
        private set

    @SerializedName("idType")
    var idType: String? = null
        private set

    @SerializedName("isZalraVioConsented")
    var isZalraVioConsented: Boolean = false
        private set

    @SerializedName("isPreactived")
    var isPreactived: Boolean = false
        private set

    @SerializedName("linkToken")
    var linkToken: String? = null
        private set

    @SerializedName("isPaymentPreference")
    private var isPaymentPreference: Boolean = false

    /**
     * "Unknown" and 0 survive only when the JSON omits the key. An explicit JSON null overwrites
     * them with null, which is why both types are nullable.
     */
    @SerializedName("cardBrand")
    var cardBrand: String? = "Unknown"
        private set

    @SerializedName("cardBrandKey")
    var cardBrandKey: Int? = 0
        private set


    /**
     * The first matching branch wins, and a null or unmatched paymentTypeId falls to the empty
     * string. For example, a paymentTypeId equal to the ACH key with nickName "Checking" returns
     * "Checking".
     */
    override fun toString(): String {
        return when {
            paymentTypeId == PaymentMethodType.DebitCard.paymentTypeKey -> {
                // This gives an empty string when a debit card arrives without paymentType.
                paymentType ?: ""
            }

            paymentTypeId == PaymentMethodType.ACH.paymentTypeKey || paymentTypeId == PaymentMethodType.SAME_DAY_ACH.paymentTypeKey -> {
                // This gives an empty string when an ACH or same-day ACH account has no
                // nickName.
                nickName ?: ""
            }

            // Returns a fixed label no matter what the other fields hold.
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

    /**
     * Checks identity first, then type, then accountId only. All other fields are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecipientAccount) return false

        if (accountId != other.accountId) return false

        return true
    }

    /**
     * A null accountId hashes to 0, which agrees with equals treating two null ids as equal.
     */
    override fun hashCode(): Int {
        return accountId?.hashCode() ?: 0
    }
}
