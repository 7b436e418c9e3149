/*
 * Holds shared state for choosing and removing saved recipients. It declares no methods; the
 * removeRecipientCard extension reads repository and isBankTransfer, fills errorMessages and emits
 * successEvent or errorMessageEvent.
 */
package app.transfer.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.RecipientAccountInfo
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.banktransferdetails.BankRecipient
import com.belrarix.rapidpay.core.data.repository.gateway.cardtransferdetails.Recipients

import java.util.ArrayList

class SavedCardsSelectionViewModel(val repository: GatewayRepository) : ViewModel() {
    var statusCode: Int? = null
    /**
     * When true, removeRecipientCard calls removeBankRecipient; otherwise it calls
     * removeCardRecipient.
     */
    var isBankTransfer: Boolean = false
    var recipients: Recipients? = null
    var bankRecipient: BankRecipient? = null
    var accountInfo: RecipientAccountInfo = RecipientAccountInfo()
    var reference: String? = null
    var accountName: String? = null
    val successEvent = MutableLiveData<Event<Unit>>()
    val errorMessageEvent = MutableLiveData<Event<String>>()
    /**
     * removeRecipientCard uses these messages as the last fallback, through buildErrorMessage,
     * when the response carries no error text.
     */
    val errorMessages = ArrayList<String>()
    val isLoading = MutableLiveData<Boolean>()
}
