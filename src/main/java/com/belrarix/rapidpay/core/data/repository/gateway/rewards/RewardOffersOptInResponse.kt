/*
 * Gson-mapped envelope of the opt-in reply, extending BaseResponse. It has the same shape as the
 * cash-back envelope, with the outcome codes and texts at the top level and the payload in data as
 * RewardOffersOptInData.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.rewards

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class RewardOffersOptInResponse:BaseResponse() {

    @SerializedName("responseCode")
    var responseCode: Int? = null

    @SerializedName("responseDescription")
    var responseDescription: String? = null

    @SerializedName("responseDetailCode")
    var responseDetailCode: Int? = null

    @SerializedName("responseDetailDescription")
    var responseDetailDescription: String? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var data: RewardOffersOptInData? = null


    /**
     * Read as a single string, while the errors key inside data maps to a list of FsvError
     * objects.
     */
    @SerializedName("errors")
    var errors: String? = null

    @SerializedName("exceptionType")
    var exceptionType: String? = null

    @SerializedName("exceptionMessage")
    var exceptionMessage: String? = null

    @SerializedName("stackTrace")
    var stackTrace: String? = null

}
