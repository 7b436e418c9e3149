/*
 * Body sent to ask for one card's statement; an unset cardId goes out as 0.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.monthlystatement

import com.google.gson.annotations.SerializedName

class MonthlyStatementRequest {

    @SerializedName("cardId")
    var cardId: Long = 0L

    @SerializedName("statementPeriod")
    var statementPeriod: String? = null

}
