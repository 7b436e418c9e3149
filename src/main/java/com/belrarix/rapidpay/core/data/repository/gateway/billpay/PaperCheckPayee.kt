/*
 * Payee paid by paper check, with a name, nickname, account id and PayeeMailingAddress. All fields
 * are writable, so a caller can fill them before the request is sent.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.billpay

import com.google.gson.annotations.SerializedName

class PaperCheckPayee {
    @SerializedName("accountId")
    var accountId: String? = null
    @SerializedName("address")
    var address: PayeeMailingAddress? = null
    @SerializedName("nickName")
    var nickName: String? = null
    @SerializedName("payeeName")
    var payeeName: String? = null
}
