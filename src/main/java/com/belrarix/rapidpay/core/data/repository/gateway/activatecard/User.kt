/*
 * Two private strings, userId and source, that Gson maps but no caller can set.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.activatecard

import com.google.gson.annotations.SerializedName

class User {
	@SerializedName("userId") private var userId : String? = null
	@SerializedName("source") private var source : String? = null
}
