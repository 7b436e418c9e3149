/*
 * Holds the page number, page size and sort order for one activity list, and Gson uses the field
 * names as keys because none are annotated.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions

class Pagination {
    var pageNumber: Int? = null
    var pageSize: Int? = null
    private var sortOrder: String? = null
    /**
     * This sets the private sortOrder to "1", and nothing else in this class gives that field a
     * value.
     */
    fun resetSortOrder() {
        sortOrder = "1"
    }
}
