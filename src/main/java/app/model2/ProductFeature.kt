/*
 * Pairs product feature ids, kept as numeric strings, with display names; ids are neither
 * sequential nor in declaration order, so compare productId rather than ordinal.
 */
package app.model2

enum class ProductFeature(var productId: String, var featureName: String) {
    CASH_BACK_REWARDS("14", "Cash Back Rewards"),
    ALERTS("4", "Alerts"),
    SAVINGS("5", "Savings"),
    BILL_PAY("7", "Bill Pay"),
    MOBILE_PUSH_NOTIFICATIONS("68", "Mobile Push Notifications"),
    CUSTOM_CARD("47", "Custom Card"),
    REPLACE_CARD("72", "Replace Expired Card Upon Load"),
    AUTOMATIC_TRANSFER("70", "Automatic Cardholder Funds Transfers"),
    CARD_TO_BANK_TRANSFER("9998", "Card to Bank Transfer"),
    CARD_TO_CARD_TRANSFER("9999", "Card to Card Transfer"),
    MOBILE_WALLET("64", "Mobile Wallet")
}
