package com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll

class Data {
    /**
     * Disclosure content and its key returned for a Kiosk enrollment session.
     *
     */

    val disclosureKey: Int? = null

    /**
     * Both fields are nullable; a response without data leaves them null, so callers must handle a
     * missing disclosure.
     */
    val content: String? = null
}
