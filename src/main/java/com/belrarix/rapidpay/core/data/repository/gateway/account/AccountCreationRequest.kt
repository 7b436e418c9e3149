/*
 * Immutable request body for creating a recipient account from bank, card, card expiry, address
 * and organization values. Every property has a default, so callers pass only what the chosen
 * payment type needs, by named arguments.
 */
package com.belrarix.rapidpay.core.data.repository.gateway.account

import com.google.gson.annotations.SerializedName
import com.belrarix.rapidpay.core.data.model.Address
import com.belrarix.rapidpay.core.data.model.RapidCard

/**
 * All fifteen properties are private and have no accessors, so after construction only Gson reads
 * them. languageTypeKey is the only non-null default, 1, so it always goes out even when the
 * caller sets nothing. Being a data class, its generated toString includes every field.
 */
data class AccountCreationRequest(
    @SerializedName("accountNumber")
    private val accountNumber: String? = null,

    @SerializedName("accountTypeKey")
    private val accountTypeKey: Int? = null,

    @SerializedName("agreementCheckbox")
    private val agreementCheckbox: Boolean? = null,

    @SerializedName("bankName")
    private val bankName: String? = null,

    @SerializedName("disclosureKey")
    private val disclosureKey: Int? = null,

    @SerializedName("divisionKey")
    private val divisionKey: Int? = null,

    @SerializedName("expiryMonth")
    private val expiryMonth: String? = null,

    @SerializedName("expiryYear")
    private val expiryYear: String? = null,

    @SerializedName("languageTypeKey")
    private val languageTypeKey: Int = 1,

    @SerializedName("nickName")
    private val nickName: String? = null,

    @SerializedName("organizationKey")
    private val organizationKey: Int? = null,

    @SerializedName("paymentTypeKey")
    private val paymentTypeKey: Int? = null,

    @SerializedName("rapidCard")
    private val rapidCard: RapidCard? = null,

    @SerializedName("recipientAddress")
    private val recipientAddress: Address? = null,

    @SerializedName("routingNumber")
    private val routingNumber: String? = null
)
