/*
 * One saved transfer recipient from the details reply. It implements Serializable and all its
 * fields are Strings, so Java serialization can write it whole.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.cardtransferdetails

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Recipients : Serializable {

    @SerializedName("lastName")
    var lastName: String? = null

    @SerializedName("nickname")
    var nickname: String? = null

    @SerializedName("accountNumber")
    var accountNumber: String? = null
}
