package app.model2

/** Card programs recognised by their BIN; iSolved cards get their own card layout. */
enum class IsolvedCardType(val value: String) {
    iSolved("isolved")
}
