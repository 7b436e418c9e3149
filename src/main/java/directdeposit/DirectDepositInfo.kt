/*
 * Mutable pair of a direct deposit type and its value.
 */
package directdeposit

data class DirectDepositInfo (
    var type: String,
    var value: String
)
