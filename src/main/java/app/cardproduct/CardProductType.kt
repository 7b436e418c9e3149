package app.cardproduct

/**
 * Card product codes; replacementType is built as "<current>To<target>" from these values.
 */
enum class CardProductType(val value: String) {
    IIB("IIB"),
    PB("PB"),
    CU("CU")
}
