/*
 * Holds the state of the cash back offers screen: the card and offer state that requests use, the
 * offers built from the last load, and live data reporting loaded, activated and error outcomes.
 * loadOffers and activate launch suspend functions in viewModelScope that read and fill these
 * fields, so cardId must be set before either is called.
 */
package app.rewards

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import app.cashback.CashBack
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.rewards.OfferCount
import app.offers.CashBackOfferState

class CashBackViewModel(val gatewayRepository: GatewayRepository) : ViewModel() {

    val offersLoaded = MutableLiveData<Event<Unit>>()

    val errorMessage = MutableLiveData<Event<String?>>()

    /**
     * Collected codes and descriptions; the load and activate functions only append to it and use
     * it as their last fallback text through buildErrorMessage.
     */
    val errorMessages = arrayListOf<String>()

    var offers = arrayListOf<CashBack>()

    val allOffers = arrayListOf<CashBack>()

    val activateOfferSuccess = MutableLiveData<Event<Unit>>()

    var selectedOffer: CashBack? = null

    /**
     * Starts at NEW; loadOffersCoroutine maps it to the requested status and to each offer's
     * isActivated.
     */
    var offerState = CashBackOfferState.NEW.type

    lateinit var cardId: String

    val loading = MutableLiveData<Boolean>()

    var offerCount: OfferCount? = null

    var firstLoad = true

    /** Loads the offers of cardId in offerState. */
    fun loadOffers() = viewModelScope.launch { loadOffersCoroutine(this@CashBackViewModel) }

    /** Activates one offer; activateOfferSuccess or errorMessage carries the result. */
    fun activate(offerId: String) = viewModelScope.launch { activateOfferCoroutine(this@CashBackViewModel, offerId) }

    companion object {

        /**
         * Adds entries for the two codes through addErrorCodes and then appends the description when it is
         * neither null nor empty.
         */
        @JvmStatic
        fun recordResponseError(
            viewModel: CashBackViewModel,
            responseCode: Int,
            responseDetailCode: Int,
            responseDetailDescription: String?
        ) {
            BundleArgsChecker.addErrorCodes(
                viewModel.errorMessages,
                responseCode,
                responseDetailCode
            )
            if (!responseDetailDescription.isNullOrEmpty())
                viewModel.errorMessages.add(responseDetailDescription)
        }
    }

}
