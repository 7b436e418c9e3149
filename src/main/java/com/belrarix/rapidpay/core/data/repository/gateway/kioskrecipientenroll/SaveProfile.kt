package com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll

import com.google.gson.annotations.SerializedName

class SaveProfile {
    /**
     * Represents the information of a saved Kiosk recipient’s pre-registered profile.
     *
     */

    @SerializedName("recipientPreregistrationKey")
    val recipientPreRegistrationKey: Int? = null
}
