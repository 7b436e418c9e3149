/*
 * Gson target for a reply whose options key holds a list of State objects; the list stays null
 * when that key is absent.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.common

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse
import com.belrarix.rapidpay.core.data.model.State

class StateResponse : BaseResponse() {
    @SerializedName("options")
    val options: List<State>? = null
}
