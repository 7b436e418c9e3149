package model

import app.paycard.PayCardSettings

/**
 * One row of the Pay & Transfer hub: a section header with its title, or a service with its
 * settings.
 */
data class TransferItem(
    val isHeader: Boolean = false,
    val title: String? = null,
    val payCardSettings: PayCardSettings? = null
)
