/*
 * Holds paging figures returned with an activity list: the current page, the expected and actual
 * page size, the total transactions and the total pages. Every field is a private val, so only
 * Gson fills them.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions

import com.google.gson.annotations.SerializedName

class TransactionPagination {
    @SerializedName("currentPageNumber")
    private val currentPageNumber: Int? = null

    @SerializedName("pageSizeExpected")
    private val pageSizeExpected: Int? = null

    /**
     * This key is spelled with a lowercase "s" in "pagesize", unlike pageSizeExpected, and it must
     * match the JSON key exactly to be filled.
     */
    @SerializedName("pagesizeActual")
    private val pagesizeActual: Int? = null

    @SerializedName("totalNumberOfTransactions")
    private val totalNumberOfTransactions: Int? = null

    @SerializedName("totalPagesAvailable")
    private val totalPagesAvailable: Int? = null
}
