package com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll

import com.google.gson.annotations.SerializedName

class KioskUpdateStatusRequest {
    /**
     * Request object for Kiosk Update Status.
     *
     * Represents the payload required to update the recipient's status.
     *
     * @property recipientPreregistrationKey Identifier of the recipient preregistration.
     * @property phoneNumber Phone number of the recipient.
     * @property organizationId Identifier of the organization associated with the recipient.
     * @property records List of profile data records to be associated with the update.
     */

    @SerializedName("recipientPreregistrationKey")
    var recipientPreregistrationKey: Int? = null

    @SerializedName("phoneNumber")
    var phoneNumber: String? = null

    /**
     * organizationId is a String here, although Employer supplies it as an Int.
     */
    @SerializedName("organizationId")
    var organizationId: String? = null

    /**
     * records reuses LinkProfileData, so items from
     * LinkProfile.linkRecipientPreregistrationDataList can be passed back unchanged.
     */
    @SerializedName("records")
    var records: List<LinkProfileData>? = null
}
