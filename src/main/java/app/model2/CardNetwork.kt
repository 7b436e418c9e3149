package app.model2

/** A card's network as the server names it in cardType. */
enum class CardNetwork(val value: String) {
    VISA("VISA"),
    MASTER("MASTER")
}
