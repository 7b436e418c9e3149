/*
 * Reacts to the bill pay screen's LiveData updates and picks its behavior by the handler id fixed
 * at construction. Id 0 fills one card row from dashboard, transaction and card art responses, 1
 * shows an error, 2 toggles the progress dialog, and 3 starts a payee search. Any other id
 * publishes the selected card and navigates onward. Every branch works on the fragment's
 * billPayViewModel, so its cardIds, payeeList and selectedIndex must line up by position.
 */
package app.billpay

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.lifecycle.viewModelScope
import app.billpay.viewmodel.searchPayeeCoroutine
import app.model2.ProductFeature
import kotlinx.coroutines.launch
import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.cardart.CardArtResponse
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsResponse
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.PayCardTransactionResponse
import com.belrarix.rapidpay.screen.billpay.BillPayFragment

class BillPayObserver(private val fragment: BillPayFragment, private val handlerId: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (handlerId) {
            // The event content is a list ordered as dashboard details, then card transactions,
            // then an optional card art response.
            0 -> {
                ((value as Event<*>).contentIfNotHandled as List<*>?)?.let { result ->
                    val billPayViewModel = fragment.billPayViewModel
                    // The row to update is the position of the dashboard's card id in cardIds,
                    // which also indexes payeeList.
                    val index =
                        (billPayViewModel.cardIds).indexOf((result[0] as DashBoardDetailsResponse).data?.cardId)
                    val dashBoardResponse = result[0] as DashBoardDetailsResponse
                    val transResponse = result[1] as PayCardTransactionResponse
                    // With only two results a fresh CardArtResponse is used; a third element of
                    // another type becomes null and skips the card art block.
                    val cardArtResponse =
                        if (result.size > 2) result[2] as? CardArtResponse else CardArtResponse()
                    billPayViewModel.payeeList[index].cardBalance = AppUtils.formatCurrency(dashBoardResponse.data?.currentBalance!!.toDouble())
                    // Keeps the last four characters, so "4111222233334444" becomes "4444"; a null
                    // card number is stored as the text "null".
                    billPayViewModel.payeeList[index].cardNumber = dashBoardResponse.data?.cardNumber?.substring(dashBoardResponse.data?.cardNumber!!.length - 4).toString()
                    billPayViewModel.payeeList[index].isLoading = false
                    billPayViewModel.payeeList[index].cardBrandName = dashBoardResponse.data?.brandName.toString()
                    billPayViewModel.payeeList[index].lastMonthFee = transResponse.data?.previousMonthFees.toString()
                    billPayViewModel.payeeList[index].yearToDateFee = transResponse.data?.yearToDateFees.toString()
                    // True only when some cardholder feature has the bill pay product id; a
                    // missing feature list gives false.
                    billPayViewModel.payeeList[index].isBillPayFeatureSupported = dashBoardResponse.data?.cardholderFeatures?.find { it.productId == ProductFeature.BILL_PAY.productId } != null
                    if (cardArtResponse != null) {
                        // A last uploaded image takes precedence over the default card image
                        // content.
                        billPayViewModel.payeeList[index].cardImageFileContent =
                            cardArtResponse.data?.lastUploadedCardImageFileContent
                                ?: cardArtResponse.data?.cardImageFileContent
                        billPayViewModel.payeeList[index].cardArtStatus = cardArtResponse.data?.status
                        billPayViewModel.payeeList[index].cardType = cardArtResponse.data?.cardType
                    }
                    fragment.billPayAdapter?.notifyItemChanged(index)
                    (billPayViewModel.cardIds).indexOf(
                        dashBoardResponse.data?.cardId
                    )
                        .takeIf { it == billPayViewModel.selectedIndex }?.let {
                            // The empty state and the button are refreshed only for the currently
                            // selected card, so loads for other cards leave them alone.
                            with(fragment) {
                                setEmptyState(
                                    billPayViewModel.payeeList[index]
                                        .isBillPayFeatureSupported
                                )
                                updateButtonState(
                                    R.color.brand_primary,
                                    true
                                )
                            }
                        }
                }
            }

            // An error ends the loading flag before the message is shown as a snackbar on the
            // fragment's view.
            1 -> {
                ((value as Event<*>).contentIfNotHandled as String?)?.let { errorMessage ->
                    fragment.billPayViewModel.loading.value = false
                    AppUtils.showSnackbar(fragment.requireView(), errorMessage)
                }
            }

            2 -> {
                // This stream carries a raw Boolean, not an Event, so every emission shows or
                // hides the dialog.
                val isShowProgress = value as Boolean
                if (isShowProgress) {
                    fragment.showProgressDialog(R.string.loading)
                } else {
                    fragment.dismissProgressDialog()
                }
            }

            3 -> {
                ((value as Event<*>).contentIfNotHandled)?.let {
                    // The search is launched in viewModelScope, so it is tied to the view model's
                    // lifetime rather than the view's.
                    fragment.billPayViewModel.viewModelScope.launch { fragment.billPayViewModel.searchPayeeCoroutine() }
                }
            }

            else -> {
                ((value as Event<*>).contentIfNotHandled)?.let {
                    fragment.billPayViewModel.loading.value = false
                    // The payee flag is read before transactionsByCard is cleared, and it picks
                    // the destination after the result is published.
                    val hasPayees = fragment.billPayViewModel.hasPayees
                    fragment.billPayViewModel.transactionsByCard.clear()
                    val bundle = Bundle().apply {
                        putString(
                            "cardId",
                            fragment.billPayViewModel.selectedCardId
                        )
                        // The row at selectedIndex is sent whole as a Serializable, together with
                        // selectedCardId.
                        val recipientCardDetails = fragment.billPayViewModel.payeeList[fragment.billPayViewModel.selectedIndex]
                        putSerializable("recipientCardDetails", recipientCardDetails)
                    }
                    // The selected card is published under "data" before navigating, so the next
                    // screen (details, or the biller search after onboarding) can receive it.
                    fragment.setFragmentResult("data", bundle)
                    if (hasPayees) {
                        val transactionsLivedata =
                            fragment.billPayViewModel.balanceLiveData.value
                        // When there is no balance value yet, "0.00" is passed as the fee amount.
                        val feeAmount =
                            if (transactionsLivedata == null) "0.00" else transactionsLivedata
                        fragment.navigateTo(
                            ActionBillPayToBillPayDetail(
                                false,
                                feeAmount
                            )
                        )
                    } else {
                        // Without payees the user goes to onboarding, with no arguments beyond the
                        // published fragment result.
                        fragment.navigateTo(ActionOnlyNavDirections(R.id.action_billPay_to_billPayOnBoard))
                    }
                }
            }
        }
    }
}
