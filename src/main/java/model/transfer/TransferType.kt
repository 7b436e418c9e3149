/*
 * Transfer kinds with sequential ids from 0 to 7 and a type label. The labels are not unique: ids
 * 0 and 1 both read Bank Account.
 */
package model.transfer

enum class TransferType(var id: Int, var type: String) {
    Card2BankTransfer1  ( 0,"Bank Account"),
    Card2BankTransfer2  ( 1,"Bank Account"),
    Card2CardTransfer1  ( 2,"PayCard"),
    Card2CardTransfer2  ( 3,"PayCard"),
    PayloadTransfer     ( 4,"Payload Transfer"),
    FirstOfTheMonth     ( 5,"1st of the Month"),
    FifMonth            ( 6,"15th of the Month"),
    OtherLoadTransfer   ( 7,"OtherLoadTransfer");
}
