/*
 * Holds optional card number, expiration month and expiration year as strings.
 */
package app.payment2

data class CardDetails(
    val number: String? = null,
    val expirationMonth: String? = null,
    val expirationYear: String? = null
)
