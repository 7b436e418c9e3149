/*
 * Gson model of the user profile nested in AuthProviderInfo. Names, email, identifier and the SFMC
 * device token are public, and the rest are private.
 */
package com.belrarix.rapidpay.core.data.repository.auth.data.login

import com.google.gson.annotations.SerializedName

class UserInfo {

    @SerializedName("userId")
    val userId: String? = null

    @SerializedName("firstName")
    val firstName: String? = null

    @SerializedName("lastName")
    val lastName: String? = null

    @SerializedName("primaryEmail")
    val primaryEmail: String? = null

    /**
     * This JSON key starts with an uppercase letter, as DeviceTokenForSFMC does, and Gson matches
     * keys case-sensitively.
     */
    @SerializedName("UserIdentifier")
    val userIdentifier: String? = null

    @SerializedName("associatedCompany")
    private val associatedCompany: String? = null

    @SerializedName("role")
    private val role: String? = null

    /**
     * The role id is a String here, whereas AuthProviderInfo.roleId is an Int.
     */
    @SerializedName("roleId")
    private val roleId: String? = null

    @SerializedName("organizationId")
    private val organizationId: String? = null

    @SerializedName("accessToken")
    private val accessToken: String? = null

    @SerializedName("contactNumber")
    private val contactNumber: String? = null

    @SerializedName("DeviceTokenForSFMC")
    val deviceTokenForSFMC: String? = null
}
