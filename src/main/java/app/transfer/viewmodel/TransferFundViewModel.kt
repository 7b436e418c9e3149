package app.transfer.viewmodel

import androidx.lifecycle.ViewModel
import app.transfer.model.ImageTextItem

/**
 * The fund picker's labels, as read from the transfer_fund_types array, and the rows built from
 * them.
 */
class TransferFundViewModel : ViewModel() {
    var transferFundTypes: List<String> = emptyList()
    var transferFundData: ArrayList<ImageTextItem> = arrayListOf()
}
