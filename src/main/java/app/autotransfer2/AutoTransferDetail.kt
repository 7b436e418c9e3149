/*
 * Groups one transfer's details: name, amount and unit, frequency, priority, and bank, card and
 * account identifiers.
 */
package app.autotransfer2

/**
 * Every field is mutable and defaults to null, so an empty instance is valid and readers must
 * null-check each value.
 */
data class AutoTransferDetail(var lastName: String? = null,
                              var amount: String? = null,
                              var amountUnit: String? = null,
                              var frequency:String? = null,
                              var priority:Int? = null,
                              var routingNumber:String? = null,
                              var bankNumber:String? = null,
                              var accountType:String? = null,
                              var rowNumber:String? = null,
                              var frequencyDays:Int? = null,
                              var cardNumber:String? = null,
                              var accountNumber:String? = null)
