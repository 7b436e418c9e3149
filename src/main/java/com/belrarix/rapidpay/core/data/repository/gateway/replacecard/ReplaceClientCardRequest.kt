/*
 * Body pairing the old card id with the id of a new unregistered card that takes its place.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.replacecard

import com.google.gson.annotations.SerializedName

class ReplaceClientCardRequest {
    @SerializedName("newUnregisteredCardId")
    var newUnregisteredCardId: String? = null
    @SerializedName("oldCardId")
    var oldCardId: String? = null
}
