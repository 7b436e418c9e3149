/*
 * Request body carrying language, division, organization and disclosure keys, plus an IdInfo with
 * identity document details.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.syrolio

import com.google.gson.annotations.SerializedName

class SyroLioRequest {
    @SerializedName("languageTypeKey")
    @JvmField var languageTypeKey: Int? = null

    fun setDisclosureKey(disclosureKey: Int?) {
        this.disclosureKey = disclosureKey
    }

    fun setDivisionKey(divisionKey: Int?) {
        this.divisionKey = divisionKey
    }

    fun setIdInfo(idInfo: IdInfo?) {
        this.idInfo = idInfo
    }

    fun setLanguageTypeKey(languageTypeKey: Int?) {
        this.languageTypeKey = languageTypeKey
    }

    fun setOrganizationKey(organizationKey: Int?) {
        this.organizationKey = organizationKey
    }

    /**
     * The keys are Int?, so any key left unset stays null rather than 0.
     */
    @SerializedName("divisionKey")

    @JvmField var divisionKey: Int? = null

    @SerializedName("organizationKey")
    @JvmField var organizationKey: Int? = null
    @SerializedName("disclosureKey")
    @JvmField var disclosureKey: Int? = null
    @SerializedName("idInfo")
    @JvmField var idInfo: IdInfo? = null
    }
