/*
 * Requests page one of posted transactions for a single card. When both the response code and the
 * detail code are zero, it stores the card's history in the view model and starts CardArtCoroutine
 * on the view model scope with the same result. Every other outcome posts one error Event to
 * errorMessage, using the first non-null text among the nested error details, the error message,
 * the fault string and a fallback.
 */
package app.mobilewallet

import androidx.lifecycle.viewModelScope
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsResponse
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.CardIdentifier
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.Pagination
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.Paging
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.PayCardTransactionRequest
import kotlinx.coroutines.launch

class GetPayCardTransactionsContinuation(private val viewModel: MobileWalletViewModel, private val cardId: String, private val dashboardDetails: DashBoardDetailsResponse) {

    suspend operator fun invoke() {

        val payload = PayCardTransactionRequest()
        val identifier = CardIdentifier()
        val paging = Paging()
        val pagination = Pagination()

        // Page 1 with size 10 asks for only the first ten posted entries.
        pagination.pageNumber = 1
        pagination.pageSize = 10
        pagination.resetSortOrder()
        identifier.cardId = cardId
        payload.identifier = identifier
        paging.posted = pagination
        payload.paging  = paging

        val generalResult = viewModel.repository.getPayCardTransaction(payload)

        MobileWalletViewModel.adjustLoadingCount(viewModel, true)

        if (generalResult.isSuccessful) {

            // This runs before the code check so that messageArgs is filled for the
            // buildErrorMessage fallback below; the !! makes a successful result with a null
            // response code or detail code throw.
            viewModel.buildErrorArgs(generalResult.responseCode!!, generalResult.responseDetailCode!!, generalResult.responseDetailDescription)

            when (generalResult.responseCode == 0 && generalResult.responseDetailCode == 0)  {

                true -> {

                    // The key is the dashboard's card id, not the cardId argument; if the
                    // dashboard data is null, toString gives the key "null".
                    viewModel.transactionsByCard[dashboardDetails.data?.cardId.toString()]  = generalResult.data?.postedActivities?.cardTransactionHistory

                    MobileWalletViewModel.adjustLoadingCount(viewModel, false)

                    // Card art is fetched only when a program id is present, and it runs in its
                    // own coroutine so this call returns without waiting for it.
                    dashboardDetails.data?.programId?.toLong()?.let { programId ->
                        viewModel.viewModelScope.launch { CardArtCoroutine(viewModel, programId, dashboardDetails, generalResult)() }
                    }
                }
                false -> {

                    // Only the pair 50000 with 80001 selects the network error text.
                    if (generalResult.responseCode == 50000 && generalResult.responseDetailCode == 80001) {
                        viewModel.errorMessage.value = Event (R.string.network_error.toString())
                    } else {
                        viewModel.errorMessage.value = Event (generalResult.data?.errors?.get(0)?.details?.get(0)?.reason
                            ?: generalResult.data?.errors?.get(0)?.message
                            ?: generalResult.data?.fault?.faultstring
                            ?: app.util2.AppConstants.AppUtils.buildErrorMessage(viewModel.messageArgs))
                    }
                }
            }
        } else {
            viewModel.errorMessage.value = Event (generalResult.data?.errors?.get(0)?.details?.get(0)?.reason
                ?: generalResult.data?.errors?.get(0)?.message
                ?: generalResult.data?.fault?.faultstring
                ?: generalResult.responseDetailDescription
                ?: generalResult.errorMessage!!
            )
        }
    }
}
