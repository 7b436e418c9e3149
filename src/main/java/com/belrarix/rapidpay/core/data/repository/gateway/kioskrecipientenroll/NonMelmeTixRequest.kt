package com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll

import com.google.gson.annotations.SerializedName

class NonMelmeTixRequest {
    /**
     * Request object for Non-Kiosk enrollment.
     *
     * @property firstName Recipient's first name.
     * @property lastName Recipient's last name.
     * @property dateOfBirth Recipient's date of birth.
     * @property phoneNumber Recipient's phone number.
     * @property email Recipient's email address.
     * @property organizationId ID of the organization the recipient belongs to.
     * @property globalEmployeeId Global identifier of the employee.
     * @property divisionId Division identifier within the organization.
     * @property locationId Location identifier within the organization.
     * @property last4ssn Last 4 digits of the recipient's SSN.
     */
    @SerializedName("phoneNumber")
    var phoneNumber: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("globalEmployeeId")
    var globalEmployeeId: String? = null

    /**
     * organizationId is an Int here, while the location and link requests send it as a String.
     */
    @SerializedName("organizationId")
    var organizationId: Int? = null

    @SerializedName("divisionId")
    var divisionId: String? = null

    @SerializedName("firstName")
    var firstName: String? = null

    @SerializedName("lastName")
    var lastName: String? = null

    @SerializedName("dateOfBirth")
    var dateOfBirth: String? = null

    @SerializedName("locationId")
    var locationId: String? = null

    /**
     * The JSON key is "last4ssn", all lower case, while LinkProfileRequest uses "last4Ssn"; the
     * key name must match exactly.
     */
    @SerializedName("last4ssn")
    var last4ssn: String? = null
}
