package com.belrarix.rapidpay.core.data.repository.gateway.idtype

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.base.BaseResponse

class IdTypes :BaseResponse(){
    /**
     * Represents an identification type.
     *
     * Used to deserialize the ID type details.
     *
     */

    @SerializedName("idType")
    private var idType: Int? = null
    /**
     * Both fields are private with no accessor, so nothing outside this class can read the idType
     * or idTypeName that are deserialized.
     */
    @SerializedName("idTypeName")
    private var idTypeName: String? = null
}
