package com.belrarix.rapidpay.core.data.model

import com.google.gson.annotations.SerializedName

/** The disclosures shown one per step before a pay card is added. */
class Disclaimer(
    @SerializedName("disclosures")
    val disclosures: List<Disclosure> = emptyList(),
    @SerializedName("disclosureCount")
    val disclosureCount: Int = 0
)
