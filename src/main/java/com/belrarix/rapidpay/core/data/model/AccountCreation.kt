/*
 * Holds the reply to an account-creation request as Gson reads it, with each JSON key bound to its
 * backing field by @field:SerializedName. Every value is fixed once the object is built.
 */
package com.belrarix.rapidpay.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only isRapidCard can be read from outside. The other nine values are private and show no reader
 * here. An omitted argument takes its default, null or false.
 */
class AccountCreation(
    @field:SerializedName("key")
    private val key: Int? = null, @field:SerializedName("isRapidCard")
    val isRapidCard: Boolean = false, @field:SerializedName("message")
    private val message: String? = null, @field:SerializedName("recipientAccountKey")
    private val recipientAccountKey: Int? = null, @field:SerializedName("isMailSent")
    private val isMailSent: Boolean? = null, @field:SerializedName("statusKey")
    private val statusKey: String? = null, @field:SerializedName("exceptionMessage")
    private val exceptionMessage: String? = null, @field:SerializedName("exceptionType")
    private val exceptionType: String? = null, @field:SerializedName("errors")
    private val errors: String? = null, @field:SerializedName("apiMessage")
    private val apiMessage: String? = null
)
