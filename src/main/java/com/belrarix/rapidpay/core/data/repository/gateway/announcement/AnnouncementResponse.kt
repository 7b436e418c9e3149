/*
 * Wraps a list of AnnouncementData under data, plus the response codes. data is null when the key
 * is absent, and callers must tell that case apart from an empty list.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.announcement

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

public class AnnouncementResponse : BaseResponse() {

    @SerializedName("data")
    val data: MutableList<AnnouncementData>? = null

    @SerializedName("responseCode")
    val responseCode: Int? = null

    /**
     * Both description fields are private, so only the numeric codes can be read from outside.
     */
    @SerializedName("responseDescription")
    private var responseDescription: String? = null

    @SerializedName("responseDetailCode")
    val responseDetailCode: Int? = null

    @SerializedName("responseDetailDescription")
    private var responseDetailDescription: String? = null
}
