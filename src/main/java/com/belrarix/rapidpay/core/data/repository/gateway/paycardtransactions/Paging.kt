/*
 * Holds request paging, with separate settings for the pending and posted activity lists.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions

import com.google.gson.annotations.SerializedName

class Paging {
    @SerializedName("pending")
    var pending: Pagination? = null

    @SerializedName("posted")
    var posted: Pagination? = null
}
