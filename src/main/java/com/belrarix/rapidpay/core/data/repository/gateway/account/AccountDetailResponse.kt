/*
 * Reply carrying a recipient's accounts, card info, companies and preference accounts as four
 * nullable lists. A key missing from the JSON leaves its list null rather than empty, so callers
 * check for null before iterating.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.account

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class AccountDetailResponse: BaseResponse() {
    @SerializedName("recipientAccountDetails")
    val recipientAccountDetails: List<RecipientAccount>? = null

    @SerializedName("recipientCardInfo")
    val recipientCardInfo: List<RecipientCardInfo>? = null

    @SerializedName("recipientCompanyDetails")
    private val recipientCompanyDetails: List<RecipientCompany>? = null

    @SerializedName("recipientPreferenceAccounts")
    val recipientPreferenceAccounts: List<RecipientPreferenceAccount>? = null

    /**
     * Without SerializedName, its JSON key comes from the field name.
     */
    private val account: String? = null
}
