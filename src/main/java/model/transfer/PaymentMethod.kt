/*
 * Payment method choices, each with a display name and an integer id from 0 to 2.
 */
package model.transfer

enum class PaymentMethod(var type: String, var id: Int) {
    PayCard("PayCard",0),
    SAVINGS_ACCOUNT("Savings Account", 1),
    BANK_ACCOUNT("Bank Account",2);
}
