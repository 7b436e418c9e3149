/*
 * Holds the pay card screen's state and runs its gateway calls in viewModelScope, publishing
 * results as Event values in LiveData. getDashBoardDetails fetches dashboard data for one card and
 * then chains a card art request keyed by the returned program id. getAccountDetails and
 * setPrimaryAccount hand their work to AccountDetailsLoader and PrimaryCardSetter, which write
 * back into this object's maps and LiveData. fsvActivatedCards is filled by the loader and read by
 * updateActiveCardIndex. payCardServiceTypes must be set before populatePayCardSettings, which
 * must run before removeMobileWallet.
 */
package paycard.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.paycard.PayCardSettings
import app.session.SessionState
import app.util2.AppConstants
import carddetail.CardDetail
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCompany
import com.belrarix.rapidpay.core.data.repository.gateway.cardart.CardArtData
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import kotlinx.coroutines.launch
import paycard.type.PayCardLogo
import paycard.type.PayCardType

class DorviZoViewModel(val gatewayRepository: GatewayRepository) :
    ViewModel() {
    companion object{
        /**
         * Kept in the companion object, so one value is shared by every instance of this class.
         */
        var activeCardIndex : Int = 0
    }
    /**
     * Keyed by card external id as a string, with that card's primary flag; insertion order is
     * kept, so a key's position is the index used by updateActiveCardIndex.
     */
    val fsvActivatedCards = linkedMapOf<String, Boolean>()

    val dashboardDetails: MutableLiveData<Event<List<Any>>> = MutableLiveData()
    val errorMessage: MutableLiveData<Event<String>> = MutableLiveData()

    val cardTitle: MutableLiveData<Event<String>> = MutableLiveData()
    val cardItems = ArrayList<CardDetail>()
    val errorList = ArrayList<String>()


    val cardDetailsMap = HashMap<String, List<String?>>()
    val cardArtMap = HashMap<String, CardArtData>()


    val isLoading = MutableLiveData(false)
    /**
     * Assigned only by populatePayCardSettings; calling removeMobileWallet earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var payCardSettings: ArrayList<PayCardSettings>
    lateinit var payCardServiceTypes: List<String>
    lateinit var cardTypeLabels: List<String>
    var selectedCardId: String? = null
    var isSavingSettings: Boolean = false
    var hasCardArt: Boolean = false
    var isInitialLoad: Boolean = true

    val accountDetailsSuccess = MutableLiveData<Event<Unit>>()
    val accountDetailsError = MutableLiveData<Event<String>>()


    fun updateActiveCardIndex() {
        val primaryCard = SessionState.cardInfos?.find { it.isPrimary }
        // The elvis gives 0 only when no card is primary; a primary card whose id is not a key
        // gets -1 from indexOf. With keys "A" and "B" and B primary, the index is 1.
        activeCardIndex = (primaryCard?.let { fsvActivatedCards.keys.indexOf(it.cardExternalID) } ?: 0)

    }

    fun getDashBoardDetails(cardId: String) {
        val request = DashBoardDetailsRequest().apply {
            identifier = Identifier().apply {
                this.cardId = cardId
            }

        }

        viewModelScope.launch {

            val response = gatewayRepository.getDashBoardDetails(request, false)
                if (response.isSuccessful) {
                    val responseCode = response.responseCode!!
                    val Details_responseCode = response.responseDetailCode!!
                    val description = response.responseDetailDescription

                    // errorList is cleared here, so only this call's entries feed
                    // buildErrorMessage.
                    errorList.clear()
                    BundleArgsChecker.addErrorCodes(errorList, responseCode, Details_responseCode)
                    if (!description.isNullOrEmpty()) {
                        errorList.add(description)
                    }

                    if (response.responseCode == 0 && response.responseDetailCode == 0) {
                        cardTitle.value = Event(response.data?.clientProgramId.toString())

                        // Card art is requested only when programId is present; otherwise
                        // dashboardDetails gets no value for this call.
                        response.data?.programId?.toLong()?.let { programId ->
                            viewModelScope.launch {
                                val response2 = gatewayRepository.getCardArt(programId)
                                // A missing body is stored as an empty CardArtData, so the map
                                // gets an entry for this card whatever the outcome.
                                cardArtMap[cardId] = response2.data ?: CardArtData()

                                // The list holds both responses only when the card art call
                                // succeeds with both codes 0; otherwise it holds just the
                                // dashboard response.
                                dashboardDetails.value =
                                    if (response2.isSuccessful) {
                                        if (response2.responseCode == 0 && response2.responseDetailCode == 0) {
                                            Event(listOf(response, response2))
                                        } else {

                                            Event(listOf(response))
                                        }
                                    } else {
                                        Event(listOf(response))
                                    }
                            }
                        }
                    } else {
                        // The 50000/80001 pair is reported through BundleArgsChecker.sendEvent on
                        // errorMessage instead of a built message.
                        if (response.responseCode==50000 && response.responseDetailCode == 80001)
                            BundleArgsChecker.sendEvent("2131952658", errorMessage)
                        else {
                            // The first non-null wins: first error detail reason, then first error
                            // message, then fault string, then text built from errorList.
                            errorMessage.value= Event(
                                response.data?.errors?.firstOrNull()?.details?.firstOrNull()?.reason
                                    ?: response.data?.errors?.firstOrNull()?.message
                                    ?: response.data?.fault?.faultstring
                                    ?: AppConstants.buildErrorMessage(errorList)
                            )
                        }

                    }
                } else {

                    // Same order, then falling back to responseDetailDescription and errorMessage,
                    // whose non-null assertion throws if every source is null.
                    errorMessage.value= Event(
                        response.data?.errors?.firstOrNull()?.details?.firstOrNull()?.reason
                            ?: response.data?.errors?.firstOrNull()?.message
                            ?: response.data?.fault?.faultstring ?: response.responseDetailDescription
                            ?: response.errorMessage!!
                    )
                }


        }
    }

    fun populatePayCardSettings() {
        // A fresh list is built on each call, so an entry removed earlier comes back.
        payCardSettings = arrayListOf()

        val miteRio = PayCardType.values()

        // Labels and constants line up by position: the third label takes the third PayCardType
        // constant's id.
        for ((index, label) in payCardServiceTypes.withIndex()) {
            val payCardType = miteRio[index]

            payCardSettings.add(
                PayCardSettings(
                    id = payCardType.id,
                    payCardServiceType = label,
                    payCardServiceLogo = when (payCardType.id) {
                        PayCardType.CARD_ACTIVITY.id -> PayCardLogo.CARD_ACTIVITY.logo
                        PayCardType.DIRECT_DEPOSIT.id -> PayCardLogo.DIRECT_DEPOSIT.logo
                        PayCardType.SAVINGS.id -> PayCardLogo.SAVINGS.logo
                        PayCardType.MOBILE_WALLET.id -> PayCardLogo.MOBILE_WALLET.logo
                        PayCardType.REWARDS.id -> PayCardLogo.REWARDS.logo
                        PayCardType.REPLACE_CARD.id -> PayCardLogo.REPLACE_CARD.logo
                        PayCardType.CUSTOM_CARD.id -> PayCardLogo.CUSTOM_CARD.logo
                        PayCardType.MAKE_A_TRANSFER.id -> PayCardLogo.MAKE_A_TRANSFER.logo
                        else -> PayCardLogo.CARD_ACTIVITY.logo
                    }
                )
            )
        }
    }


    fun removeMobileWallet() {
        val mobileWalletSetting = payCardSettings.find { it.id == PayCardType.MOBILE_WALLET.id }
        mobileWalletSetting?.let { payCardSettings.remove(it) }
    }

    val setPrimarySuccess = MutableLiveData<Event<Unit>>()
    val setPrimaryError = MutableLiveData<Event<String>>()


    fun getAccountDetails(company: RecipientCompany?) {
        viewModelScope.launch {
            // A null company makes the loader throw NullPointerException inside this coroutine,
            // before any request is sent.
            AccountDetailsLoader(this@DorviZoViewModel, company).load()
        }
    }


    fun setPrimaryAccount(cardId: Int?) {
        viewModelScope.launch {
            PrimaryCardSetter(this@DorviZoViewModel, cardId).setPrimary()
        }
    }
}
