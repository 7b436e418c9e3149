/*
 * Gson target for the history reply: data is the list of TransactionData rows. The paging counters
 * recordsTotal, recordsFiltered, offset, count and draw are private, so only Gson sets them and
 * callers see just the rows.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.history

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class TransactionsResponse : BaseResponse() {
    @SerializedName("recordsFiltered")
    private val recordsFiltered: Int? = null

    @SerializedName("key")
    private val key: String? = null

    @SerializedName("code")
    private val code: Int? = null

    @SerializedName("statusKey")
    private val statusKey: Int? = null

    @SerializedName("apiMessage")
    private val apiMessage: String? = null

    @SerializedName("isMailSent")
    private val isMailSent: Boolean? = null

    @SerializedName("offset")
    private val offset: Int? = null

    @SerializedName("count")
    private val count: Int? = null

    @SerializedName("draw")
    private val draw: Int? = null

    @SerializedName("recordsTotal")
    private val recordsTotal: Int? = null

    /**
     * Null when the key is absent, so callers need a null check before iterating.
     */
    @SerializedName("data")
    val data: List<TransactionData>? = null
}
