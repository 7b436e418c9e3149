/*
 * Serializable Gson model of a company or organization that a recipient is tied to, with its
 * feature flags nested in OrganizationInfo. companyName, organizationKey and divisionKey can be
 * set by callers. The remaining readable fields come only from parsing, and the logo and file name
 * stay private.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.account

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RecipientCompany : Serializable {

    @SerializedName("companyName")
    var companyName: String? = null

    @SerializedName("organizationKey")
    var organizationKey: Int? = null

    @SerializedName("organizationName")
    var organizationName: String? = null
        private set

    /**
     * A Long, separate from the Int organizationKey. They are parsed from different JSON keys and
     * are not derived from each other.
     */
    @SerializedName("organizationId")
    var organizationId: Long? = null
        private set

    @SerializedName("organizationInfo")
    var organizationInfo: OrganizationInfo? = null
        private set

    /**
     * Parsed but private with no getter, so outside code cannot read the logo string.
     */
    @SerializedName("logoBase64")
    private var logoBase64: String? = null

    @SerializedName("fileName")
    private var fileName: String? = null

    @SerializedName("divisionId")
    var divisionId: String? = null
        private set

    @SerializedName("divisionKey")
    var divisionKey: Int? = null

    @SerializedName("isPayCardAssociated")
    var isPayCardAssociated: Boolean = false
        private set

    @SerializedName("isDefault")
    var isDefault: Boolean = false
        private set

    @SerializedName("companyId")
    var companyId: String? = null
        private set
}
