/*
 * Pairs a Gson-decoded account type key with its name, compares instances by value, and prints
 * just the name.
 */
package com.belrarix.rapidpay.core.data.model

import com.google.gson.annotations.SerializedName

class AccountType (@field:SerializedName("key")
                   val key: Int? = null,
                   @field:SerializedName("name")
                   val name: String? = null) {


    /**
     * Two instances are equal only when both key and name match, with null matching null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountType) return false

        if (key != other.key) return false
        if (name != other.name) return false

        return true
    }

    /**
     * Folds the key and name hashes with 31, counting null as 0, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = key?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The non-null assertion throws NullPointerException when name is null.
        return name!!
    }


}
