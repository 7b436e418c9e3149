/*
 * Mutable holder for a history card row; amount defaults to "N/A", loading to false.
 */
package app.history.model

data class HistoryItem(
    var cardName: String? = null,
    var cardAmount: String? = "N/A",
    var cardNumber: String? = null,
    var cardIcon: Int? = null,
    var isLoading: Boolean = false,
    val cardId: String? = null,
    val divisionKey: Int? = null
)
