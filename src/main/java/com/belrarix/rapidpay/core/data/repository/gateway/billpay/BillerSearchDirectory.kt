/*
 * One biller returned by a search; callers can read only name and payeeId. Account masks,
 * nicknames and zip codes arrive as string lists and, like category, are private and have no
 * accessors.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.billpay

import com.google.gson.annotations.SerializedName

class BillerSearchDirectory {
    @SerializedName("accountMask")
    private var accountMask: List<String>? = null
    @SerializedName("category")
    private var category: String? = null
    @SerializedName("name")
    val name: String? = null
    @SerializedName("nickname")
    private var nickname: List<String>? = null
    @SerializedName("payeeId")
    val payeeId: String? = null
    @SerializedName("zipcode")
    private var zipcode: List<String>? = null
}
