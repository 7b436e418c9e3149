package com.belrarix.rapidpay.core.data.repository.gateway.alerts

import com.google.gson.annotations.SerializedName

/**
 * Carrier with value equality on id and name, so equal carriers match as set members and map keys.
 */
class Carrier(
	@SerializedName("name") val name : String? = null,
	@SerializedName("id") val id : Int? = null
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Carrier) return false

		if (id != other.id) return false
		if (name != other.name) return false

		return true
	}

	override fun hashCode(): Int {
		// Null parts hash as 0, so id 2 with a null name gives 31 * 2 + 0 = 62.
		var result = id?.hashCode() ?: 0
		result = 31 * result + (name?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		// Requires a non-null name and returns it alone.
		return name!!
	}
}
