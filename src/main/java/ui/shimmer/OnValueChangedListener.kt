package ui.shimmer

/**
 * Receives the side chosen on an RpToggleView: true for the first option, false for the second.
 */
interface OnValueChangedListener {
    fun onValueChanged(firstSelected: Boolean)
}
