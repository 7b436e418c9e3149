/*
 * Request body for a statement call: the Identifier plus statementPeriod, a String whose format is
 * not checked here.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.savings

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.locators.Identifier

class SavingsStatementRequest {

    @SerializedName("identifier")
    var identifier: Identifier? = null

    @SerializedName("statementPeriod")
    var statementPeriod: String? = null

}
