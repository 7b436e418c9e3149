/*
 * Gson model of an organization's feature flags plus one term name, reached through
 * RecipientCompany.organizationInfo. Each flag is read-only outside and starts false, so a key
 * missing from the JSON reads as the feature being off.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.account

import com.google.gson.annotations.SerializedName

class OrganizationInfo {

    @SerializedName("isNewRapidPayCardEligible")
    var isNewRapidPayCardEligible: Boolean = false
        private set

    @SerializedName("isDirectProvisioningEnabled")
    var isDirectProvisioningEnabled: Boolean = false
        private set

    @SerializedName("isZalraVioConsentEnabled")
    var isZalraVioConsentEnabled: Boolean = false
        private set

    @SerializedName("isSelfAcquisitionEnabled")
    var isSelfAcquisitionEnabled: Boolean = false
        private set

    @SerializedName("isCardInventoryAvailable")
    var isCardInventoryAvailable: Boolean = false
        private set

    /**
     * Null when the key is absent; no fallback text is supplied here.
     */
    @SerializedName("selfAcquisitionTermName")
    var selfAcquisitionTermName: String? = null
        private set
}
