/*
 * Wraps the reply's Store list under one JSON key; the list is null when that key is absent.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.locators

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.model.Store

class Locator {
    @SerializedName("walmartStores")
    val walmartStores: List<Store>? = null
}
