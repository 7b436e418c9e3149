/*
 * Gson model of one document entry in an application documents reply.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.document

import com.google.gson.annotations.SerializedName

class ApplicationDocument {
    /**
     * The key, name and type are private with no getters, so outside code can only read the type
     * key, file content and file name.
     */
    @SerializedName("documentKey")
    private val documentKey: Int? = null

    @SerializedName("documentName")
    private val documentName: String? = null

    @SerializedName("documentType")
    private val documentType: String? = null

    @SerializedName("documentTypeKey")
    val documentTypeKey: Int? = null

    @SerializedName("fileContent")
    val fileContent: String? = null

    @SerializedName("fileName")
    val fileName: String? = null
}
