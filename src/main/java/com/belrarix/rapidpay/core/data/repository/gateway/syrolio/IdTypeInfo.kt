/*
 * Id type of an IdInfo, as a numeric idType and a display idTypeName; the setters and the public
 * fields write the same properties.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.syrolio

import com.google.gson.annotations.SerializedName

class IdTypeInfo {
    fun setIdType(idType: Int?) {
        this.idType = idType
    }

    fun setIdTypeName(idTypeName: String?) {
        this.idTypeName = idTypeName
    }

    @SerializedName("idType")
    @JvmField var idType: Int? = null
    @SerializedName("idTypeName")


    @JvmField var idTypeName: String? = null
}
