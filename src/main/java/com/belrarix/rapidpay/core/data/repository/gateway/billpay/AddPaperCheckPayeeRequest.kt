/*
 * Request body for adding a paper check payee. It holds a dashboarddetails Identifier, not the
 * locators one, plus the PaperCheckPayee, each nested under its annotated key.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.billpay

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier

class AddPaperCheckPayeeRequest {
    @SerializedName("identifier")
    var identifier: Identifier? = null
    @SerializedName("paperCheckPayee")
    var paperCheckPayee: PaperCheckPayee? = null
}
