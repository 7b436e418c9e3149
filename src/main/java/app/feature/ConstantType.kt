package app.feature

/**
 * Products as the server's "productEnum" constants name them. id is the key to use when the
 * constants have not been loaded; value is the name that is looked up in the loaded constants.
 */
enum class ConstantType(val id: Int, val value: String) {
    OnDemand(1, "OnDemand"),
    PayCard(2, "PayCard")
}
