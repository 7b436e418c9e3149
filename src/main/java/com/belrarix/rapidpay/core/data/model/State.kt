/*
 * Gson-mapped state or province record whose equality and hashing use all four fields, including
 * the hidden id, while toString shows only the name.
 */
package com.belrarix.rapidpay.core.data.model

import com.google.gson.annotations.SerializedName

class State {

    @SerializedName("stateCode")
    @JvmField var stateCode: String? = null

    /**
     * This field has no accessor, so it matters only through equals and hashCode.
     */
    @SerializedName("stateId")
    private var stateId: String? = null

    @SerializedName("stateKey")
    @JvmField var stateKey: Int? = null

    @SerializedName("stateName")
    @JvmField var stateName: String? = null

    fun getStateCode(): String? {
        return stateCode
    }

    fun getStateKey(): Int? {
        return stateKey
    }

    fun getStateName(): String? {
        return stateName
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is State) return false

        if (stateCode != other.stateCode) return false
        if (stateId != other.stateId) return false
        if (stateKey != other.stateKey) return false
        if (stateName != other.stateName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = stateCode?.hashCode() ?: 0
        result = 31 * result + (stateId?.hashCode() ?: 0)
        // stateKey is already an Int, so its value is used directly, with null counting as 0.
        result = 31 * result + (stateKey ?: 0)
        result = 31 * result + (stateName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // This throws NullPointerException when stateName is null, for example when the JSON has
        // no stateName key.
        return stateName!!
    }
}
