/*
 * Gson model for the data of a terms response, which holds the file as one String.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.selfacquisition

import com.google.gson.annotations.SerializedName

class SelfAcquisitionTermsData {

    @SerializedName("fileContent")
    val fileContent: String? = null

}
