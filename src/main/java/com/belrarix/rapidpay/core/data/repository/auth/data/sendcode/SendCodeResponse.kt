/*
 * Send-code reply that carries provider details as a raw JSON string under AuthProviderInfo, while
 * the typed authProviderInfo field has no key annotation.
 */
package com.belrarix.rapidpay.core.data.repository.auth.data.sendcode

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class SendCodeResponse : BaseResponse() {
    @SerializedName("AuthProviderInfo")
    var authProviderInfoString: String? = null
    var authProviderInfo: AuthProvider? = null

}
