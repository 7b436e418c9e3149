package com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll

import com.google.gson.annotations.SerializedName

class KioskUpdateStatusData {
    /**
     * Data object for Kiosk Update Status response.
     *
     * Indicates whether the update operation was successful and returns
     * the recipient preregistration status key.
     *
     * @property recipientPreregistrationStatusKey Status key of the recipient preregistration.
     * @property isSuccess Indicates if the update operation completed successfully.
     */


    @SerializedName("recipientPreregistrationStatusKey")
    private var recipientPreregistrationStatusKey: Int? = null

    /**
     * isSuccess defaults to false, so a missing key reads as a failed update.
     */
    @SerializedName("isSuccess")
    val isSuccess: Boolean = false
}
