package cardstatus

/**
 * Pay card status codes; AC is an active card.
 */
enum class CardStatus(val value: String) {
    AC("AC")
}
