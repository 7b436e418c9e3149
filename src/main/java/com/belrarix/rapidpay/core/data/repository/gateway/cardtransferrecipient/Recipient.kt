/*
 * Recipient details for a card transfer request, serialized under accountNumber, lastName and
 * nickname. accountNumber and lastName are private and can be set only through their setters.
 * nickname is also a public field.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.cardtransferrecipient

import com.google.gson.annotations.SerializedName

class Recipient {
    @SerializedName("accountNumber")
    private var accountNumber: String? = null

    fun setAccountNumber(accountNumber: String?) {
        this.accountNumber = accountNumber
    }

    fun setLastName(lastName: String?) {
        this.lastName = lastName
    }

    fun setNickname(nickname: String?) {
        this.nickname = nickname
    }

    @SerializedName("lastName")
    private var lastName: String? = null
    @SerializedName("nickname")
    @JvmField var nickname: String? = null
}
