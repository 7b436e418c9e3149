/*
 * Value holder with an Int title and subtitle, an optional string value, and four display flags
 * that default to false.
 */
package payment.info

data class PayDetailInfo(
    val title: Int? = null,
    val subtitle: Int? = null,
    val value: String? = null,
    val view: Boolean = false,
    val symbol: Boolean = false,
    val bold: Boolean = false,
    val link: Boolean = false,
)
