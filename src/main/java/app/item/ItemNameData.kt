package app.item

/**
 * One place shown by the locators (ATM, reload center, store): a row of the list or the text of
 * a map info window.
 */
class ItemNameData(
    val name: String? = null,
    val address: String? = null,
    street: String? = null,
    val city: String? = null,
    val state: String? = null,
    val zip: String? = null,
    val distance: String? = null,
    val type: String? = null,
) {
    /** The street line of a place; the ATM and reload-center items give it as their address. */
    val street: String? = street ?: address
    private var lines: List<String?> = listOf(name, address, street, distance)

    /** A store from the store locator; its distance comes as storeType. */
    constructor(
        name: String,
        city: String,
        streetAddress: String,
        storeType: String?,
        walmartStateCode: String?,
        walmartZipCode: String?,
    ) : this(name, streetAddress, streetAddress, city, walmartStateCode, walmartZipCode, storeType)

    /** The three lines of a map info window. */
    constructor(firstLine: String, secondLine: String, thirdLine: String) : this(name = firstLine, address = secondLine) {
        lines = listOf(firstLine, secondLine, thirdLine, null)
    }

    val streetAddress: String? get() = address
    val zipCode: String? get() = zip
    val firstValue: String? get() = name
    val thirdValue: String? get() = address
    val firstLine: String? get() = lines[0]
    val secondLine: String? get() = lines[1]
    val thirdLine: String? get() = lines[2]
    /** The link text of a map info window, shown as its fourth line. */
    var direction: String? = null
    val fourthLine: String? get() = direction ?: lines[3]
}
