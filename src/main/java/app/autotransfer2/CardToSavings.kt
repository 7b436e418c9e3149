/*
 * Holds one card-to-savings entry's type, id, amount and unit, priority, and its active, default,
 * focus, error and border flags.
 */
package app.autotransfer2

/**
 * Here transferId defaults to 0 rather than null, and isShowBorder defaults to true.
 */
data class CardToSavings(var transferType: String? = null,
val transferId: Int=0,
                         val rowNumber: String? = null,
                         var isActive: Boolean=false,
                         val isDefault:Boolean=false,
                         val isFocus:Boolean=false,
                         var amount:String? = null,
                         val priority:Int? = null,
                         var isErrorPresent:Boolean=false,
val position:Int? = null,
var amountUnit:String?=null,
                         val isShowBorder:Boolean=true

)
