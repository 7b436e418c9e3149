/*
 * Request body naming the terms document to fetch, sent under selfAcquisitionTermName.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.selfacquisition

import com.google.gson.annotations.SerializedName

class SelfAcquisitionTermsRequest {

    @SerializedName("selfAcquisitionTermName")
    var selfAcquisitionTermName: String? = null

}
