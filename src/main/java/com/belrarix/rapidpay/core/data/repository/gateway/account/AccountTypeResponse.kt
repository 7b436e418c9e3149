/*
 * Reply listing the selectable account types, with private error strings that nothing outside the
 * class reads.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.account

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse
import com.belrarix.rapidpay.core.data.model.AccountType

class AccountTypeResponse : BaseResponse() {
    @SerializedName("errors")
    private val errors: String? = null

    @SerializedName("exceptionMessage")
    private val exceptionMessage: String? = null

    @SerializedName("exceptionType")
    private val exceptionType: String? = null

    @SerializedName("message")
    private val message: String? = null

    /**
     * The only public field. Null means the key was absent, which callers must tell apart from an
     * empty list.
     */
    @SerializedName("options")
    val options: List<AccountType>? = null
}
