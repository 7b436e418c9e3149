/*
 * Holds the card art payload that Gson fills from JSON, each field from the key in its
 * @SerializedName. A missing key leaves its field null, so readers must null-check every value,
 * including the Boolean wallet flag.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.cardart

import com.google.gson.annotations.SerializedName

class CardArtData {

    @SerializedName("cardImageFileContent")
    var cardImageFileContent: String? = null

    /**
     * Private with no accessor, like the other private fields here, so only reflection such as
     * Gson's can reach it.
     */
    @SerializedName("bin")
    private var bin: Long? = null

    @SerializedName("cardType")
    var cardType: String? = null

    @SerializedName("isSupportsWalletProvisioning")
    var isSupportsWalletProvisioning: Boolean? = null

    @SerializedName("lastUploadedCardImageFileName")
    private var lastUploadedCardImageFileName: String? = null

    @SerializedName("lastUploadedCardImageFileContent")
    var lastUploadedCardImageFileContent: String? = null

    @SerializedName("programName")
    private var programName: String? = null

    @SerializedName("cardImageFileName")
    private var cardImageFileName: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("programCardArtKey")
    private var programCardArtKey: Int? = null

    @SerializedName("programId")
    private var programId: Long? = null

}
