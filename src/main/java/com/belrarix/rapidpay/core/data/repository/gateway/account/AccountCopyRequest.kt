/*
 * Request body for copying recipient accounts into another division. Callers set the two public
 * vars, and the private fields keep their defaults of null, zero or false.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.account

import com.google.gson.annotations.SerializedName

class AccountCopyRequest {
    /**
     * Each entry names one source account and its payment type.
     */
    @SerializedName("accountProtoInfos")
    var accountProtoInfos: ArrayList<AccountsInformation>? = null

    @SerializedName("apiMessage")
    private var apiMessage: String? = null

    @SerializedName("code")
    private var code = 0

    @SerializedName("copyToDivisionId")
    var copyToDivisionId: String? = null

    @SerializedName("isMailSent")
    private var isMailSent = false

    @SerializedName("key")
    private var key = 0

    @SerializedName("statusKey")
    private var statusKey = 0
}
