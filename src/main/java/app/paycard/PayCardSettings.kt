/*
 * Holds the id, type name and logo value for one pay-card service.
 */
package app.paycard

data class PayCardSettings(val id: Int, val payCardServiceType: String, val payCardServiceLogo: Int)
