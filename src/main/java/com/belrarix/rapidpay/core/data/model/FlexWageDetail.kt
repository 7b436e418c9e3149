/*
 * Carries on-demand eligibility flags read from JSON. Each flag defaults to false when its key is
 * absent, but an explicit JSON null still yields null.
 */
package com.belrarix.rapidpay.core.data.model

import com.google.gson.annotations.SerializedName

data class FlexWageDetail(

    @SerializedName("isFlexWageSupported")
    var isFlexWageSupported: Boolean? = false,

    @SerializedName("isOnDemandWagesEligible")
    var isOnDemandWagesEligible: Boolean? = false,

    @SerializedName("isOnDemandTipsEligible")
    var isOnDemandTipsEligible: Boolean? = false,

    @SerializedName("isOnDemandShow")
    var isOnDemandShow: Boolean? = false

)
