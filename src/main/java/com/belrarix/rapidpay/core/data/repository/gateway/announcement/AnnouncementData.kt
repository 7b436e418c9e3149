/*
 * Gson parses one announcement entry into this class. The dates arrive as raw strings and are not
 * converted here, and createDate is private, so callers cannot read it.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.announcement

import com.google.gson.annotations.SerializedName

public class AnnouncementData {

    /**
     * This is a boxed Int, so an absent key stays null instead of becoming 0.
     */
    @SerializedName("announcementTypeKey")
    val announcementTypeKey: Int? = null

    @SerializedName("createDate")
    private var createDate: String? = null

    @SerializedName("endDate")
    val endDate: String? = null

    @SerializedName("issuingBankId")
    val issuingBankId: Int? = null

    @SerializedName("productKey")
    val productKey: Int? = null

    @SerializedName("startDate")
    val startDate: String? = null

    @SerializedName("verbiage")
    val verbiage: String? = null
}
