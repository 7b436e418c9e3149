/*
 * Three account type constants, each holding a string equal to its own name.
 */
package app.model2

enum class AccountType2(var value: String) {
    AC("AC"),
    PA("PA"),
    RP("RP")
}
