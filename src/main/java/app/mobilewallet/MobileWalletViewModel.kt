/*
 * Holds the mobile-wallet screen state: the card list, per-card dashboard and transaction data,
 * and the identity values used in wallet requests. Each public operation launches a coroutine in
 * viewModelScope that calls the gateway repository and reports back through one-shot Event
 * LiveData fields, mainly errorMessage. Dashboard loading starts one coroutine per cardIds entry
 * and hands full successes to GetPayCardTransactionsContinuation. Token saving and OPC retrieval
 * index into cards, so cards and selectedCardIndex must be filled first. loadingCount is shared by
 * these coroutines and adjusted through adjustLoadingCount.
 */
package app.mobilewallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.json.RetrofitServices
import app.util2.AppConstants
import app.wallet.WalletTokenState
import carddetail.CardDetail
import com.google.android.gms.tapandpay.issuer.UserAddress
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.CardTransactionHistory
import com.belrarix.rapidpay.core.data.repository.gateway.pushprovision.ProvisionCardResponse
import com.belrarix.rapidpay.core.data.repository.gateway.pushprovision.SaveWalletTokenRequest
import com.belrarix.rapidpay.core.data.repository.gateway.pushprovision.SaveWalletTokenResponse
import kotlinx.coroutines.launch

class MobileWalletViewModel(val repository: GatewayRepository) : ViewModel() {
    var hasLoaded = false
    var isRefreshing = false
    /**
     * Each dashboard response adds one; only a fully successful one removes it again. Each
     * card-art result also adds one.
     */
    var loadingCount: Int = 0
    var deviceId: String? = null

    var accountId: String? = null
    var walletTokenId: String? = null
    var useWalletToken = false
    var tokenRefId: String? = null

    var isLoading = false
    var isSelected = false

    var retryCount = 0
    var pendingCount = 0
    var lastError: String? = null
    var selectedCardIndex = 0
    var opcToken: String? = null
    var billingAddress: UserAddress? = null

    /**
     * Card references to load: loadDashBoardDetails and updateAllTokenDetails each launch one
     * coroutine per entry, and the token path also passes the entry's index.
     */
    val cardIds = ArrayList<String>()
    var cards = ArrayList<CardDetail>()
    val cardStates = HashMap<Int, Pair<Boolean?, Boolean?>>()
    /**
     * Keyed by the card id echoed in a dashboard response, and set to null by every dashboard
     * outcome; a missing id becomes the key "null".
     */
    val transactionsByCard = HashMap<String, List<CardTransactionHistory>?>()
    val cardArtLiveData = MutableLiveData<Event<List<Any>>>()
    val errorMessage = MutableLiveData<Event<String>>()
    /**
     * Holds the codes and description of the most recent successful dashboard response, for
     * AppUtils.buildErrorMessage.
     */
    val messageArgs = ArrayList<String>()
    val isLoadingLiveData = MutableLiveData<Boolean>()
    val provisionResult = MutableLiveData<Event<ProvisionCardResponse>>()
    val cardFlags = HashMap<Int, Pair<Boolean?, Boolean?>>()
    val dialogLiveData = MutableLiveData<Event<Triple<String, Boolean, Int>>>()
    val messageResId = MutableLiveData<Event<Int>>()
    val successLiveData = MutableLiveData<Event<Unit>>()
    var isFirstPage = true
    val refreshLiveData = MutableLiveData<Event<Unit>>()

    val cardDetails = HashMap<String, Pair<String, String>>()
    val cardMessages = HashMap<String, String>()

    val isBusy = MutableLiveData(false)
    var isEnabled = true
    val title = MutableLiveData<String>()
    val selectedIds = ArrayList<String>()
    /**
     * Refills messageArgs from scratch; for example, (50000, 80001, null) gives ["50000",
     * "80001"], and a non-empty description adds a third element.
     */
    fun buildErrorArgs(responseCode: Int, responseDetailCode: Int, description: String?) {
        messageArgs.clear()
        messageArgs.add(responseCode.toString())
        messageArgs.add(responseDetailCode.toString())
        if (!description.isNullOrEmpty()) {
            messageArgs.add(description)
        }
    }

    /**
     * Does nothing when cardIds is empty. Each card gets its own coroutine, so the responses can
     * arrive in any order.
     */
    fun loadDashBoardDetails() {
        if (cardIds.isNotEmpty()) {
            for (cardRef in cardIds) {
                viewModelScope.launch {
                    val request = DashBoardDetailsRequest()
                    val identifier = Identifier()
                    identifier.cardId = cardRef
                    request.identifier = identifier

                    val response = repository.getDashBoardDetails(request, false)
                    // Counts this response as loading work; only the branch where both codes are
                    // zero decrements it again.
                    adjustLoadingCount(this@MobileWalletViewModel, true)
                    if (response.isSuccessful) {
                        // The !! operators throw if a successful response lacks either code.
                        buildErrorArgs(response.responseCode!!, response.responseDetailCode!!, response.responseDetailDescription)
                        if (response.responseCode == 0 && response.responseDetailCode == 0) {
                            transactionsByCard[response.data?.cardId.toString()] = null
                            adjustLoadingCount(this@MobileWalletViewModel, false)
                            val cardId = response.data?.cardId.toString()
                            // Transaction loading runs in its own coroutine, so this one finishes
                            // without waiting for it.
                            viewModelScope.launch {
                                GetPayCardTransactionsContinuation(this@MobileWalletViewModel, cardId, response)()
                            }
                        } else if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
                            transactionsByCard[response.data?.cardId.toString()] = null
                            errorMessage.value = Event("2131952658")
                        } else {
                            transactionsByCard[response.data?.cardId.toString()] = null
                            // Error text falls back in this order: the first error's first detail
                            // reason, the first error's message, the fault string, then a message
                            // built from messageArgs.
                            var errorDescription = response.data?.errors?.firstOrNull()?.details?.firstOrNull()?.reason
                            if (errorDescription == null) {
                                errorDescription = response.data?.errors?.firstOrNull()?.message
                                if (errorDescription == null) {
                                    errorDescription = response.data?.fault?.faultstring ?: AppConstants.AppUtils.buildErrorMessage(
                                        messageArgs
                                    )
                                }
                            }
                            errorMessage.value = Event(errorDescription ?: "")
                        }
                    } else {
                        // Same fallback chain as above, but it ends with responseDetailDescription
                        // and then errorMessage; the !! throws if that is null too.
                        var errorDescription = response.data?.errors?.firstOrNull()?.details?.firstOrNull()?.reason
                        if (errorDescription == null) {
                            errorDescription = response.data?.errors?.firstOrNull()?.message
                            if (errorDescription == null) {
                                errorDescription =
                                    response.data?.fault?.faultstring ?: response.responseDetailDescription ?: response.errorMessage!!
                            }
                        }
                        errorMessage.value = Event(errorDescription ?: "")
                    }
                }
            }
        }
    }

    /**
     * GetOpcCoroutine reads cards[selectedCardIndex], so an index outside cards throws inside the
     * launched coroutine.
     */
    fun getOpc() {
        viewModelScope.launch { GetOpcCoroutine(this@MobileWalletViewModel)() }
    }

    fun updateAllTokenDetails(isRefresh: Boolean) {
        cardIds.forEachIndexed { index, cardRef ->
            viewModelScope.launch {
                GetTokenDetailContinuation(index, this@MobileWalletViewModel, cardRef, isRefresh)()
            }
        }
    }

    companion object {
        /**
         * Takes the view model as a parameter so that the coroutine classes can change its
         * counter. true adds one and false subtracts one, with no lower bound.
         */
        fun adjustLoadingCount(viewModel: MobileWalletViewModel, loading: Boolean) {
            if (loading) viewModel.loadingCount++
            else viewModel.loadingCount--
        }
    }

    /**
     * Case-sensitive exact match; throws if selectedCardIndex is outside cards.
     */
    fun isVisaCard(): Boolean {
        return cards[selectedCardIndex].cardType == "VISA"
    }

    /**
     * Saves the wallet token for cards[position]. A refresh swaps in the token-based ids and
     * wallet type three, and decides which success event fires.
     */
    fun updateTokenDetails(tokenId: String?, position: Int, isRefresh: Boolean) {
        viewModelScope.launch {
            val request = SaveWalletTokenRequest()
            // A null token key is sent as 0.
            request.recipientAccountTokenKey = cards[position].recipientAccountTokenKey ?: 0
            request.recipientAccountKey = cards[position].recipientAccountKey
            // walletId takes deviceId and deviceId takes accountId, matching the device data built
            // in GetOpcCoroutine.
            request.walletId = deviceId
            request.deviceId = accountId

            if (isRefresh) {
                request.walletId = walletTokenId
                request.deviceId = tokenRefId
                request.setWalletTypeToThree()
            }
            request.tokenId = tokenId
            // A missing token id marks the card's wallet token as inactive
            request.statusKey = if (tokenId == null) WalletTokenState.INACTIVE_STATE.getState() else WalletTokenState.ACTIVE_STATE.getState()

            val headers = repository.buildHeaders(false).toMutableMap()
            val response =
                repository.processResponse(RetrofitServices.RequestParams.saveWalletToken(request, headers), SaveWalletTokenResponse::class.java)
            if (response.isSuccessful) {
                // Success here checks responseCode only; responseDetailCode is not compared with
                // zero.
                if (response.responseCode == 0) {
                    if (isRefresh) {
                        refreshLiveData.value = Event(Unit)
                    } else {
                        successLiveData.value = Event(Unit)
                    }
                } else if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
                    errorMessage.value = Event("2131952658")
                } else {
                    // Prefers the detail description; a null errorMessage becomes the text "null"
                    // through toString.
                    errorMessage.value = Event(
                        response.responseDetailDescription ?: response.errorMessage.toString()
                    )
                }
            } else {
                errorMessage.value = Event(response.errorMessage.toString())
            }
        }
    }
}
