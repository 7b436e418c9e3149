/*
 * Request body for saving consent, naming the recipient account by its integer key.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.zalravio

import com.google.gson.annotations.SerializedName

class SaveZalraVioConsentRequest {
    @SerializedName("recipientAccountKey")
    var recipientAccountKey: Int? = null

}
