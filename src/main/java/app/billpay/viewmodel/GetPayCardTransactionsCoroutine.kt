/*
 * Fetches the first page of posted transactions for one card and caches them in transactionsByCard
 * on success, then launches cardArtContinuation when a program id exists. Every response with
 * codes first adds them to errorMessages through addErrorMessage. Any failure posts one message to
 * errorLiveData.
 */
package app.billpay.viewmodel

import androidx.lifecycle.viewModelScope
import app.util2.AppConstants
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsResponse
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.CardIdentifier
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.Pagination
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.Paging
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.PayCardTransactionRequest
import kotlinx.coroutines.launch

/**
 * A coroutine that retrieves paycard transactions for a given card.
 *
 * @param cardId The ID of the card whose transactions are requested.
 * @param dashboardDetails The dashboard details of the card.
 */
suspend fun BillPayViewModel.getPayCardTransactionsCoroutine(
    cardId: String,
    dashboardDetails: DashBoardDetailsResponse
) {
    // Retrieve the payCardTransaction API response.
    val response = gatewayRepository.getPayCardTransaction(
        PayCardTransactionRequest().apply {
            identifier = CardIdentifier().apply {
                this.cardId = cardId
            }
            paging = Paging().apply {
                posted = Pagination().apply {
                    // Only page 1 with ten entries is requested, so older posted activity is not
                    // fetched here.
                    pageNumber = 1
                    pageSize = 10
                    resetSortOrder()
                }
            }
        }
    )

    // Process the response and add error messages accordingly.
    if (response.isSuccessful) {
        // These run before the code check, so errorMessages also grows on success; the !! throws
        // if either code is null.
        addErrorMessage(response.responseCode!!, response.responseDetailCode!!,
            response.responseDetailDescription)
        if (response.responseCode == 0 && response.responseDetailCode == 0) {
            // The key comes from dashboardDetails, not the cardId parameter; a null data or cardId
            // gives the key "null".
            val cardKey = dashboardDetails.data?.cardId.toString()
            transactionsByCard[cardKey] = response.data?.postedActivities?.cardTransactionHistory

            val programId = dashboardDetails.data?.programId?.toLong()
            if (programId != null) {
                // Launch the getCardArtCoroutine.
                viewModelScope.launch {
                    // This runs as a separate coroutine, so this function returns without waiting
                    // for it.
                    cardArtContinuation(programId, dashboardDetails, response)
                }
            }
        } else {
            // Response code 50000 with detail code 80001 posts a fixed message.
            if (response.responseCode == 50000 && response.responseDetailCode == 80001)
                BundleArgsChecker.sendEvent("2131952658", errorLiveData)
            else {
                // The first non-null wins: a detail reason, then an error message, then a fault
                // string, then text built from errorMessages.
                val message = response.data?.errors?.get(0)?.details?.get(0)?.reason
                    ?: response.data?.errors?.get(0)?.message ?: response.data?.fault?.faultstring
                    ?: AppConstants.helper.buildErrorMessage(errorMessages)
                errorLiveData.value = Event(message)
            }
        }
    } else {
        // The !! on errorMessage throws if every earlier source is null.
        val message = response.data?.errors?.get(0)?.details?.get(0)?.reason
            ?: response.data?.errors?.get(0)?.message ?: response.data?.fault?.faultstring
            ?: response.responseDetailDescription ?: response.errorMessage!!
        errorLiveData.value = Event(message)
    }
}
