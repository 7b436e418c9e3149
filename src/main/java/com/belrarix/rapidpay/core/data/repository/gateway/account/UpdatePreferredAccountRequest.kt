/*
 * Holds three nullable integer keys that Gson writes under the same JSON names, and as a data
 * class it gets value equality and copy.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.account

import com.google.gson.annotations.SerializedName

data class UpdatePreferredAccountRequest (
	@SerializedName("divisionKey")
	var divisionKey: Int? = null,
	@SerializedName("paymentTypeId")
	var paymentTypeId: Int? = null,
	@SerializedName("recipientAccountKey")
	var recipientAccountKey: Int? = null
)
