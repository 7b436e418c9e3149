package com.belrarix.rapidpay.core.data.model

/**
 * Status of the savings account as the server reports it in savingsAccountStatus.
 */
enum class AccountStatus(val type: String) {
    OPEN("Open"),
    CLOSED("Closed"),
    NA("NA")
}
