/*
 * Holds the link result as a list of LinkProfileData records.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll

import com.google.gson.annotations.SerializedName

class LinkProfile {
    @SerializedName("linkRecipientPreregistrationDataList")
    val linkRecipientPreregistrationDataList: List<LinkProfileData>? = null
}
