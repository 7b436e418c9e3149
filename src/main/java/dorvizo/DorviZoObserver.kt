/*
 * Reacts to the DorviZo screen's LiveData streams, with one observer instance per Kind and the
 * value cast to the type that kind expects. Event-wrapped kinds act only on the first delivery
 * through getContentIfNotHandled, so a re-delivered event is ignored. Error and primary-card
 * events clear the view model's loading flag, and that flag in turn drives the fragment's progress
 * dialog. Card-detail results are written into cardDetailsMap and cardItems at the card id's
 * position in fsvActivatedCards.
 */
package dorvizo

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.util2.AppConstants.AppUtils
import app.session.SessionState
import app.util2.AppConstants.AppUtils as UiHelper
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.cardart.CardArtResponse
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsResponse
import com.belrarix.rapidpay.screen.dorvizo.DorviZoFragment
import kotlinx.coroutines.launch
import paycard.viewmodel.DorviZoViewModel
import paycard.viewmodel.PrimaryCardSetter

class DorviZoObserver(
    private val fragment: DorviZoFragment,
    private val kind: Kind
): Observer<Any?> {
    enum class Kind {
        IS_LOADING,
        ACCOUNTS_UPDATED,
        ERROR,
        CARD_PRIMARY_UPDATED,
        PRIMARY_CARD_ERROR,
        ACC_CARDS_UPDATED
    }
    override fun onChanged(value: Any?) {
        when(kind) {
            Kind.CARD_PRIMARY_UPDATED -> {
                (value as Event<*>).getContentIfNotHandled()?.let {
                    fragment.updateCardCurrentPosition()
                    fragment.dorviZoViewModel.isLoading.value = false
                }
            }
            Kind.IS_LOADING -> {
                // Unlike the other kinds, this value is a raw Boolean rather than an Event, so
                // every emission shows or dismisses the dialog.
                val isLoading: Boolean = value as Boolean
                if (isLoading) fragment.showProgressDialog(R.string.loading)
                else fragment.dismissProgressDialog()


            }
            Kind.ACCOUNTS_UPDATED -> {
                (value as Event<*>).getContentIfNotHandled()?.let {
                    // Every pay-card company is re-read, as at log-in, so each card's primary flag
                    // is refreshed, not only those of the first company's cards.
                    SessionState.companies?.filter { business ->
                        business.isPayCardAssociated
                    }?.forEach { company -> fragment.dorviZoViewModel.getAccountDetails(company) }
                }
            }
            Kind.ERROR -> {
                (value as Event<*>).getContentIfNotHandled()?.let {
                    fragment.dorviZoViewModel.isLoading.value = false
                }
            }
            // The content is read as a list: index 0 is a DashBoardDetailsResponse, and an
            // optional index 1 is a CardArtResponse. A default CardArtResponse is used when the
            // second item is absent.
            Kind.ACC_CARDS_UPDATED -> {
                ((value as Event<*>).getContentIfNotHandled() as List<*>?)?.let { items ->
                    val company = SessionState.companies?.firstOrNull { business -> !business.isPayCardAssociated }
                    // This runs only when every company is pay-card associated and exactly one
                    // activated card exists with a false flag. The loading flag is raised, and
                    // PrimaryCardSetter runs in the view model scope with the first cardInfo's
                    // recipientAccountKey.
                    if (company == null) {

                        if (fragment.dorviZoViewModel.fsvActivatedCards.size == 1
                            && !fragment.dorviZoViewModel.fsvActivatedCards.values.first()
                        ) {
                            fragment.dorviZoViewModel.isLoading.value = true
                            val viewModel = fragment.dorviZoViewModel
                            val recipientAccountKey = SessionState.cardInfos?.get(0)?.recipientAccountKey
                            viewModel.viewModelScope.launch {
                                PrimaryCardSetter(viewModel, recipientAccountKey).setPrimary()
                            }
                        }
                    }

                    val cardDetails = items[0] as DashBoardDetailsResponse
                    val cardArt = if(items.size > 1) items[1] as CardArtResponse else CardArtResponse()
                    // The card id's position in the key order picks the row. With keys [c1, c2]
                    // and cardId c2 the index is 1, while an unknown or null id gives -1 and
                    // nothing is written.
                    val index = fragment.dorviZoViewModel.fsvActivatedCards.keys.indexOf(
                        cardDetails.data?.cardId
                    )
                    if (index != -1) {
                        fragment.dorviZoViewModel.cardDetailsMap[fragment.dorviZoViewModel.fsvActivatedCards.keys.toList()[index]] = listOf(
                            cardDetails.data?.brandName,
                            cardDetails.data?.programName,
                        )
                        fragment.dorviZoViewModel.cardItems[index].apply {
                            cardBalance = with(UiHelper) {
                                // currentBalance has to be present here; it is converted to Double
                                // and then formatted as currency.
                                formatCurrency(cardDetails.data?.currentBalance!!.toDouble())
                            }
                            // last four digits of the card number
                            cardNumber = cardDetails.data?.cardNumber?.let {
                                // The substring starts at length minus four, so a 16-character
                                // number yields characters 12 to 15.
                                it.substring(
                                    cardDetails.data?.cardNumber!!.length - 4
                                )
                            }.toString()
                            isLoading = false
                            cardBrandName = cardDetails.data?.brandName.toString()
                            // The savings balance is formatted only when present and otherwise
                            // shows the literal N/A.
                            savingsBalance = with(cardDetails.data) {
                                if (this?.savingsBalance != null) {
                                    UiHelper.formatCurrency(this.savingsBalance!!.toDouble())
                                } else {
                                    "N/A"
                                }
                            }
                            val isWalletProvisioned = cardArt.data?.isSupportsWalletProvisioning?: false
                            payCardFeatureSupportDetail = AppUtils.buildCardholderFeatures(cardDetails, isWalletProvisioned)
                            // The current card image is preferred, falling back to the last
                            // uploaded one, and missing art data leaves it null.
                            cardImageFileContent = cardArt.data?.let{
                                it.cardImageFileContent ?: it.lastUploadedCardImageFileContent
                            }
                            cardArtStatus = cardArt.data?.status
                            cardType = cardArt.data?.cardType
                        }
                    }

                    // Only a matched card's row is notified; an unmatched card is skipped.
                    if (index != -1) fragment.payCardAdapter?.notifyItemChanged(index)
                    // The fragment refreshes its current position only when the updated row is the
                    // active card.
                    if (DorviZoViewModel.activeCardIndex == index) {
                        fragment.updateCardCurrentPosition()
                    }
                }
            }
            Kind.PRIMARY_CARD_ERROR -> {
                (value as Event<*>).getContentIfNotHandled()?.let {
                    fragment.dorviZoViewModel.isLoading.value = false

                }
            }
        }
    }
}
