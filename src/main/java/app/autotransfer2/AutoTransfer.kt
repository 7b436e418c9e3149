/*
 * Holds one auto-transfer's id, type, name, amount and priority.
 */
package app.autotransfer2

/**
 * Amount is a String, and only type, name, amount and priority can change after construction.
 */
data class AutoTransfer(val id: Int? = null,
                             var type: String? = null,
                             var name: String? = null,
                             var amount: String? = null,
                             var priority: Int? = null,
                             val savingsAccountStatus: String? = null)
