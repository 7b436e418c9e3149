package ui.shimmer

/**
 * Told by AmountPercentLayout on every keystroke in its amount field.
 */
interface AmountValidationListener {
    fun onAmountUpdated(isCharRemoved: Boolean)
}
