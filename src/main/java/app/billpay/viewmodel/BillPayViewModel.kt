package app.billpay.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import carddetail.CardDetail
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.CardTransactionHistory
import paycard.viewmodel.DorviZoViewModel

/**
 * Holds the card list, payee and transaction state and LiveData for the bill pay screens; the
 * coroutine extensions in this package fill these fields and post results through the LiveData.
 */
class BillPayViewModel(val gatewayRepository: GatewayRepository) : ViewModel() {

    val cardIds = ArrayList<String>()

    val payeeList = ArrayList<CardDetail>()

    val payeesLiveData = MutableLiveData<Event<List<Any>>>()

    val errorLiveData = MutableLiveData<Event<String?>>()

    val errorMessages = ArrayList<String>()

    val transactionsByCard = HashMap<String, List<CardTransactionHistory>?>()

    val completeLiveData = MutableLiveData<Event<Unit>>()

    val loading = MutableLiveData(false)

    val searchCompleteLiveData = MutableLiveData<Event<Unit>>()

    val balanceLiveData = MutableLiveData("0.00")

    var isInitial = true

    /**
     * Starts from the paycard screen's active card index; searchPayeeCoroutine reads cardIds at
     * this index, so it must be a valid position once cardIds is filled.
     */
    var selectedIndex = DorviZoViewModel.activeCardIndex

    var hasPayees = false

    var selectedCardId: String? = null

    var isProcessing = false

    // The bill pay agreement is opened in a browser only once per screen
    var agreementOpened = false

    /**
     * Records the response codes of a call in the list of error messages and, if present,
     * its non-empty description.
     *
     * @param responseCode The response code of the call.
     * @param responseDetailCode The response detail code of the call.
     * @param description The response detail description, if any.
     */
    fun addErrorMessage(responseCode: Int, responseDetailCode: Int, description: String?) {
        // The codes are recorded first and the description after, so a non-empty description
        // always follows its codes in errorMessages.
        BundleArgsChecker.addErrorCodes(errorMessages, responseCode, responseDetailCode)
        // Null or empty descriptions are skipped so no blank entry reaches buildErrorMessage.
        if (!description.isNullOrEmpty()) {
            errorMessages.add(description)
        }
    }
}
