package accounts

/**
 * One row of an account list: the main and secondary texts and whether the row is selected.
 */
class AccountItem {
    @JvmField
    var primaryText: String? = null

    @JvmField
    var secondaryText: String? = null

    @JvmField
    var selected: Boolean? = null
}
