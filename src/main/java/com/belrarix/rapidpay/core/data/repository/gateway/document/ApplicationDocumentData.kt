/*
 * Gson wrapper that holds the documents array of the reply's data object.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.document

import com.google.gson.annotations.SerializedName

class ApplicationDocumentData {
    @SerializedName("documents")
    val documents: List<ApplicationDocument>? = null
}
