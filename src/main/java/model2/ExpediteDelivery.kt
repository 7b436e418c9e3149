/*
 * Plain value holder whose id, name, type and fee are fixed, while date can be reassigned.
 */
package model2

data class ExpediteDelivery (
     val id:Int,
     val name:String,
     val type:String,
     var date:String,
     val fee:String
)
