/*
 * Gson-mapped key and name pair that outside code can read but not assign, with value equality and
 * hashing over both fields.
 */
package com.belrarix.rapidpay.core.data.model

import com.google.gson.annotations.SerializedName

class PayoutType {
    @SerializedName("key")
    var key: String? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    override fun toString(): String {
        return "PayoutType(key=$key, name=$name)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayoutType) return false
        if (key != other.key) return false
        if (name != other.name) return false
        return true
    }

    /**
     * For example, key "a" (hash 97) with a null name gives 31 * 97 + 0 = 3007.
     */
    override fun hashCode(): Int {
        var result = key?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }
}
