/*
 * Gson-mapped payload of RewardOffersResponse that gathers the enrollment, offer lists,
 * redemptions, offer counts and error details in one object; every part is nullable.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.rewards

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvError
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.FsvFault

class Rewards {

    @SerializedName("enrollment")
    var enrollment: Enrollment? = null

    /**
     * The JSON key is displayOffers, so renaming the property leaves the wire format alone, but
     * changing the annotation does not.
     */
    @SerializedName("displayOffers")
    var offers: ArrayList<Offers>? = null

    @SerializedName("fault")
    var fault: FsvFault? = null

    @SerializedName("redemptions")
    var redemptions: ArrayList<Redemption>? = null

    @SerializedName("expiredOffers")
    var expiredOffers: ArrayList<Offers>? = null

    /**
     * Filled from the offerCounts key, despite the singular property name.
     */
    @SerializedName("offerCounts")
    var offerCount: OfferCount? = null

    @SerializedName("errors")
    var errors: List<FsvError>? = null
}
