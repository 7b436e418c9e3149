/*
 * Bank account kinds, each pairing a one-letter type code with a readable label.
 */
package model.transfer

enum class BankAccountType(var type: String, var value: String) {
    BusinessChecking ("B","Business checking"),
    PersonalChecking ("C","Personal checking"),
    PersonalSavings  ("S","Personal savings");
}
