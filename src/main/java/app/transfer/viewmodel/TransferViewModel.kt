package app.transfer.viewmodel

import androidx.lifecycle.ViewModel
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import model.TransferItem

/**
 * State of the Pay & Transfer hub: the session's cards, the header and service labels and the
 * rows built from them.
 */
class TransferViewModel : ViewModel() {
    var cardInfos: MutableList<RecipientCardInfo>? = null
    var payCardHeaders: MutableList<String> = mutableListOf()
    var payCardServices: MutableList<String> = mutableListOf()
    val items: ArrayList<TransferItem> = arrayListOf()
}
