/*
 * Request body that pairs an Identifier object with an image id. Both are mutable and start as
 * null, so callers set them after construction.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.customcard

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier

class CustomCardRequest {
    @SerializedName("identifier")
    var identifier: Identifier? = null

    @SerializedName("imageId")
    var imageId: String? = null
}
