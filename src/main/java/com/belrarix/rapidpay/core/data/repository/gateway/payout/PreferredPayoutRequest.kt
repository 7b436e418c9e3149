/*
 * Forms the body that saves payout preferences for one division as a list of account preferences.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.payout

import com.google.gson.annotations.SerializedName

class PreferredPayoutRequest {
    @SerializedName("divisionKey")
    var divisionKey: Int? = null

    @SerializedName("preferenceAccounts")
    var preferenceAccounts: List<PreferenceAccounts>? = null
}
