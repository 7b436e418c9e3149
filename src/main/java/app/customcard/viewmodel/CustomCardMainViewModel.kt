/*
 * Keeps per-card state for a list of cards: caches keyed by card id for dashboard responses, card
 * art and image status, plus LiveData that the fetch functions post results and errors to.
 * fetchDashBoardDetails fills dashboardDetailsCache, and the lookups here read it back to derive a
 * card's status and feature flag. updateCardItem copies fields from a fetched response list into
 * an entry of cards. Error codes and texts from every reply pile up in fsvErrorMessages, which
 * later serves as the last fallback for an error message.
 */
package app.customcard.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model2.ProductFeature
import app.util2.AppConstants.AppUtils
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.cardart.CardArtData
import com.belrarix.rapidpay.core.data.repository.gateway.cardart.CardArtResponse
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsResponse
import carddetail.CardDetail
import paycard.viewmodel.DorviZoViewModel

class CustomCardMainViewModel(
    val gatewayRepository: GatewayRepository
) : ViewModel() {

    var selectedCardId: String? = null
    var fsvActivatedCards: ArrayList<String> = arrayListOf()
    val cards: ArrayList<CardDetail> = arrayListOf()
    val dashboardDetailsLiveData = MutableLiveData<Event<List<Any>>>()
    val imageStatusLiveData = MutableLiveData<Event<DashBoardDetailsResponse>>()
    val errorLiveData = MutableLiveData<Event<String>>()
    val toggleLiveData = MutableLiveData<Event<Boolean>>()
    val fsvErrorMessages: ArrayList<String> = arrayListOf()
    /**
     * Each value is the one-element list that fetchDashBoardDetails stores, holding the
     * DashBoardDetailsResponse at index 0.
     */
    val dashboardDetailsCache = hashMapOf<String, List<Any>>()
    val cardArtCache = hashMapOf<String, CardArtData>()
    /**
     * Holds the code returned by the image-status call, or "-1" when that call is skipped or
     * returns no code.
     */
    val imageStatusCache = hashMapOf<String, String>()
    val balanceLiveData = MutableLiveData("0.00")
    var isFirstLoad = true
    /**
     * Read once when the view model is built.
     */
    var defaultState = DorviZoViewModel.activeCardIndex
    val primaryTextLiveData = MutableLiveData<String>()
    val secondaryTextLiveData = MutableLiveData<String>()
    val loadingLiveData = MutableLiveData(false)

    fun getCardStatus(cardId: String): String {
        val response = getDashBoardDetails(cardId)
        // A missing cache entry or null status becomes the text "null" through toString.
        return response?.data?.cardStatus.toString()
    }

    fun getDashBoardDetails(cardId: String): DashBoardDetailsResponse? {
        val resList = dashboardDetailsCache[cardId]
        // Reads index 0 because the cached list holds one element; a missing entry or an element
        // of another type gives null.
        return resList?.get(0) as? DashBoardDetailsResponse
    }

    fun hasCustomCardFeature(cardId: String): Boolean {
        // True only when a feature's productId matches CUSTOM_CARD's; no cached response or no
        // feature list gives false.
        return getDashBoardDetails(cardId)?.data?.cardholderFeatures?.find {
            it.productId == ProductFeature.CUSTOM_CARD.productId
        } != null
    }

    /**
     * Expects a DashBoardDetailsResponse at index 0 (the hard cast throws otherwise) and an index
     * inside cards.
     */
    fun updateCardItem(index: Int, resList: List<Any>) {
        val dashBoardDetailsResponse = resList[0] as DashBoardDetailsResponse
        // With one element, an empty CardArtResponse is used, so its null data clears the image
        // and type below; a second element of another type gives null and leaves them unchanged.
        val cardArtResponse: CardArtResponse? =
            if (resList.size > 1) resList[1] as? CardArtResponse
            else CardArtResponse()

        val card = cards[index]
        card.cardBalance = AppUtils.formatCurrency(
            (dashBoardDetailsResponse.data?.currentBalance ?: "0.00").toDouble()
        )
        // Keeps the last four characters, e.g. "4111222233334444" gives "4444"; a null number
        // becomes the text "null".
        card.cardNumber = dashBoardDetailsResponse.data?.cardNumber?.let {
            it.substring(it.length - 4)
        }.toString()
        card.cardBrandName = dashBoardDetailsResponse.data?.brandName.toString()
        // Stays true until cardArtCache holds art for the response's card id.
        card.isLoading =
            !cardArtCache.containsKey(dashBoardDetailsResponse.data?.cardId.toString())

        if (cardArtResponse != null) {
            card.cardImageFileContent = cardArtResponse.data?.cardImageFileContent
                ?: cardArtResponse.data?.lastUploadedCardImageFileContent
            card.cardType = cardArtResponse.data?.cardType
        }
    }

    fun getFsvActivatedCard(selectedCardIndex: Int): String {
        // -1 or an index past the end gives "" instead of throwing.
        return if (selectedCardIndex != -1 && selectedCardIndex < fsvActivatedCards.size)
            fsvActivatedCards[selectedCardIndex]
        else ""
    }

    fun addFsvError(responseCode: Int, responseDetailCode: Int, responseDetailDescription: String?) {
        // Appends to the list without clearing it, so messages from earlier replies remain for
        // buildErrorMessage.
        BundleArgsChecker.addErrorCodes(fsvErrorMessages, responseCode, responseDetailCode)
        if (!responseDetailDescription.isNullOrEmpty())
            fsvErrorMessages.add(responseDetailDescription)
    }
}
