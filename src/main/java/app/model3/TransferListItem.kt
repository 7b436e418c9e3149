package app.model3

/**
 * One row of the transfer method list: a payment type header ([TransferTypeItem]) or an account
 * under it ([AccountTransferItem]).
 */
interface TransferListItem
