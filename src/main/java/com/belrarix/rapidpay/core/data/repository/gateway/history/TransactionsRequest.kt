/*
 * Query body for transaction history. It carries paging (pageNumber, pageSize, draw) and sorting
 * (columnName, sortOrder). It also carries a searchFrom/searchTo range, organization, division and
 * user keys, time zone fields and an on-demand pay filter.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.history

import com.google.gson.annotations.SerializedName

class TransactionsRequest {

    /**
     * Every field starts null. With Gson's default settings, null fields are left out of the JSON,
     * so only the fields the caller sets are sent.
     */
    @SerializedName("columnName")
    var columnName: String? = null

    @SerializedName("divisionKey")
    var divisionKey: Int? = null

    @SerializedName("draw")
    var draw: Int? = null

    @SerializedName("pageNumber")
    var pageNumber: Int? = null

    @SerializedName("pageSize")
    var pageSize: Int? = null

    @SerializedName("organizationKey")
    var organizationKey: Int? = null

    @SerializedName("userDetailsKey")
    var userDetailsKey: Int? = null

    @SerializedName("searchFrom")
    var searchFrom: String? = null

    @SerializedName("searchTo")
    var searchTo: String? = null

    @SerializedName("sortOrder")
    var sortOrder: Int? = null

    @SerializedName("timeZoneId")
    var timeZoneId: String? = null

    @SerializedName("timeZoneShortName")
    var timeZoneShortName: String? = null

    @SerializedName("isOnDemandPay")
    var isOnDemandPay: Boolean? = null
}
