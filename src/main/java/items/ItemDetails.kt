package items

/**
 * One setting: type is the fixed id the screen routes on, iconRes its icon and label its text.
 */
class ItemDetails(val type: Int, val iconRes: Int, var label: String?)
