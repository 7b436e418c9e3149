package com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll

import com.google.gson.annotations.SerializedName

class EmployerSearchRequest {
    /**
     * Represents a request to search for employers during Kiosk recipient preregistration.
     *
     * This class carries the organization name and phone number used
     * for the employer lookup.
     *
     */

    @SerializedName("isMailSent")
    private var isMailSent:Boolean = true

    @SerializedName("statusKey")
    private var statusKey:Int = 0

    /**
     * key is always sent as 9, along with isMailSent true, statusKey 0 and code 0; these private
     * fields have no setter, so callers can set only organizationName and phoneNumber.
     */
    @SerializedName("key")
    private var key:Int = 9

    @SerializedName("organizationName")
    var organizationName: String? = null

    @SerializedName("phoneNumber")
    var phoneNumber: String? = null

    @SerializedName("apiMessage")
    private var apiMessage:String? = null

    @SerializedName("code")
    private var code:Int = 0
}
