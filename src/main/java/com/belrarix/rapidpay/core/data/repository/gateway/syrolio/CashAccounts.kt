/*
 * One saved cash account inside CashAccountsResponse. It holds the identity type and key, issuing
 * state, payment type, expiry year, last four digits and a link token.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.syrolio

import com.google.gson.annotations.SerializedName

class CashAccounts {
    @SerializedName("customerIdentityTypeName")
    private var customerIdentityTypeName: String? = null
    @SerializedName("customerIdentityKey")
    private var customerIdentityKey: String? = null
    /**
     * isDefaultAccount is Boolean?, so a missing key reads as null rather than false.
     */
    @SerializedName("isDefaultAccount")
    private var isDefaultAccount: Boolean? = null
    @SerializedName("identityIssuedStateKey")
    private var identityIssuedStateKey: Int? = null
    @SerializedName("paymentTypeId")
    private var paymentTypeId: Int? = null
    @SerializedName("expiryYear")
    private var expiryYear: String? = null
    @SerializedName("lastFourDigits")
    private var lastFourDigits: String? = null
    @SerializedName("customerCashLinkToken")
    private var customerCashLinkToken: String? = null
    /**
     * The Int keys stay null, not 0, when the reply leaves them out.
     */
    @SerializedName("customerIdentityTypeKey")
    private var customerIdentityTypeKey: Int? = null
}
