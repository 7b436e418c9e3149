/*
 * Forms the top-level body of a card transaction query by combining the card identifier, the
 * activity period, optional filters and paging for pending and posted lists.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions

import com.google.gson.annotations.SerializedName

class PayCardTransactionRequest {
    @SerializedName("activityPeriod")
    var activityPeriod: ActivityPeriod? = null

    @SerializedName("additionalFilters")
    var additionalFilters: AdditionalFilters? = null

    @SerializedName("identifier")
    var identifier: CardIdentifier? = null

    @SerializedName("paging")
    var paging: Paging? = null
}
