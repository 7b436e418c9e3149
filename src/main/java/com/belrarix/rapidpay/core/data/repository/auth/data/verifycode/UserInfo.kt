/*
 * Profile of the verified user nested in AuthProviderInfo: names, email, ids, role, organisation
 * and tokens, all nullable strings Gson fills from the reply.
 */
package com.belrarix.rapidpay.core.data.repository.auth.data.verifycode

import com.google.gson.annotations.SerializedName

class UserInfo {

    @SerializedName("accessToken")
    private var accessToken: String? = null

    @SerializedName("associatedCompany")
    private var associatedCompany: String? = null

    @SerializedName("contactNumber")
    private var contactNumber: String? = null

    /**
     * Gson matches keys case-sensitively, so this capitalised key must arrive exactly as written.
     */
    @SerializedName("DeviceTokenForSFMC")
    var deviceTokenForSFMC: String? = null

    @SerializedName("firstName")
    var firstName: String? = null

    @SerializedName("lastName")
    var lastName: String? = null

    @SerializedName("organizationId")
    private var organizationId: String? = null

    @SerializedName("primaryEmail")
    var primaryEmail: String? = null

    @SerializedName("role")
    private var role: String? = null

    /**
     * roleId is a String here, while AuthProviderInfo declares its roleId as Int.
     */
    @SerializedName("roleId")
    private var roleId: String? = null

    @SerializedName("userId")
    var userId: String? = null

    @SerializedName("UserIdentifier")
    var userIdentifier: String? = null
}
