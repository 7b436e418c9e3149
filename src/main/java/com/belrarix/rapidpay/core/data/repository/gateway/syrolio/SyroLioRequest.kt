package com.belrarix.rapidpay.core.data.repository.gateway.syrolio

import com.google.gson.annotations.SerializedName

/**
 * Cash-pickup request; every key is a nullable Int set through its own setter, so any of them may
 * go out unset.
 */
class SyroLioRequest {
    @SerializedName("languageTypeKey")
    private var languageTypeKey: Int? = null

    fun setDisclosureKey(disclosureKey: Int?) {
        this.disclosureKey = disclosureKey
    }

    fun setDivisionKey(divisionKey: Int?) {
        this.divisionKey = divisionKey
    }

    /**
     * Identity document details; IdInfo builds the nested idTypeInfo.
     */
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
     * The annotation still applies to divisionKey across the blank line.
     */
    @SerializedName("divisionKey")

    private var divisionKey: Int? = null

    @SerializedName("organizationKey")
    private var organizationKey: Int? = null
    @SerializedName("disclosureKey")
    private var disclosureKey: Int? = null
    @SerializedName("idInfo")
    private var idInfo: IdInfo? = null
    }
