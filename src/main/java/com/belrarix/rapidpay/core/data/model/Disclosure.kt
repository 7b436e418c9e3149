/*
 * Carries a disclosure's key, content and title as decoded by Gson. Its equality, hashing and
 * printing all ignore title.
 */
package com.belrarix.rapidpay.core.data.model

import com.google.gson.annotations.SerializedName

class Disclosure (@SerializedName("disclosureKey")
                  val disclosureKey: Int? = null,
                  @SerializedName("content")
                  val content: String? = null,
                  @SerializedName("title")
                  val title: String? = null) {

    /**
     * Prints the key and content but not the title.
     */
    override fun toString(): String {
        return "Disclosure(disclosureKey=$disclosureKey, content=$content)"
    }

    /**
     * Two disclosures that differ only in title count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Disclosure) return false

        if (disclosureKey != other.disclosureKey) return false
        if (content != other.content) return false

        return true
    }

    /**
     * Hashes the same two properties that equals compares, using 31 and null as 0, so the two stay
     * consistent.
     */
    override fun hashCode(): Int {
        var result = disclosureKey?.hashCode() ?: 0
        result = 31 * result + (content?.hashCode() ?: 0)
        return result
    }


}
