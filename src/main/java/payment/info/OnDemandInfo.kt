/*
 * Value holder with an Int title and optional string subtitle, value and date.
 */
package payment.info

data class OnDemandInfo(
    val title: Int? = null,
    val subtitle: String? = null,
    val value: String? = null,
    val date: String? = null
)
