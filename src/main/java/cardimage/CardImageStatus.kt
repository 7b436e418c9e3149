package cardimage

/**
 * Custom card image status codes, compared against the cached status code of a card.
 */
enum class CardImageStatus(val id: String) {
    CONFIRMED("1"),
    APPROVED("2"),
    DENIED("3"),
    SHIPPED("4"),
    CANCELLED("5"),
    NO_IMAGE_ID_FOUND("6")
}
