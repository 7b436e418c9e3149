package ui.shimmer

/**
 * Receives the typed amount of an AmountPercentLayout together with its unit, the dollar or the
 * percent symbol.
 */
interface OnAmountChangedListener {
    fun onAmountChanged(amount: String, amountUnit: String)
}
