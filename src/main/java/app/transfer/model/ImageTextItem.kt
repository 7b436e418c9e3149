package app.transfer.model

/**
 * One row of the fund picker: its index in the list, its label and an optional logo.
 */
class ImageTextItem {
    var index: Int? = null
    var text: String? = null
    var logo: Int? = null
}
