/*
 * Loads the paycard dashboard and chains the follow-up calls. On a clean dashboard reply it builds
 * a last-month transaction request and launches it in viewModelScope. It then caches the posted
 * history per card and hands off to getCardArtContinuation, which posts the combined list to
 * transactions. Failures instead post a message to errorMessages or a shorter list to
 * transactions. The card id string is the shared key into transactionsByCard, and nothing here
 * waits for the launched work.
 */
package app.paycard.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.util2.AppConstants
import app.paycard.viewmodel.PayCardViewModel.Companion.updateMessages
import com.belrarix.rapidpay.core.base.BaseResponse
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.ActivityPeriod
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.CardIdentifier
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.DateRange
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.Pagination
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.Paging
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.PayCardTransactionRequest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

@Suppress("ktlint:standard:function-naming")
suspend fun PayCardViewModel.getDashBoardDetailsContinuation(request: DashBoardDetailsRequest) {
    val dashBoardDetailsResponse = gatewayRepository.getDashBoardDetails(request, false)
    if (dashBoardDetailsResponse.isSuccessful) {
        // On a transport success both codes are forced non-null here, so a reply missing either
        // one throws before any branch runs.
        updateMessages(dashBoardDetailsResponse.responseCode!!, dashBoardDetailsResponse.responseDetailCode!!, dashBoardDetailsResponse.responseDetailDescription)
        if (dashBoardDetailsResponse.responseCode == 0 && dashBoardDetailsResponse.responseDetailCode == 0) {
            // A null cardId becomes the string "null" in the transactions request; card art is asked
            // by the card's programId, as on the other card-art paths.
            dashBoardDetailsResponse.data?.cardId.toString().let { cardId ->
                PayCardTransactionRequest().also {
                    val identifier = CardIdentifier()
                    val paging = Paging()
                    val pagination = Pagination()
                    val activityPeriod = ActivityPeriod()
                    val dateRange = DateRange()
                    // The end of the range is now, rendered in UTC with the app's ISO pattern.
                    val currentDateTime = Calendar.getInstance().time
                    val simpleDateFormatter = SimpleDateFormat(AppConstants.ISO_DATE_TIME_Z_PATTERN, Locale.US)
                    simpleDateFormatter.timeZone = TimeZone.getTimeZone("UTC")
                    val endDate = simpleDateFormatter.format(currentDateTime)
                    dateRange.endDate = endDate
                    // The start is one month back with the hour and minute set to 0. A load at
                    // 15:42 on 20 March opens the range at 00:00 on 20 February.
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.MONTH, -1)
                    calendar[Calendar.HOUR_OF_DAY] = 0
                    calendar[Calendar.MINUTE] = 0
                    calendar.set(13, 0)
                    val startDate = SimpleDateFormat(AppConstants.ISO_DATE_TIME_Z_PATTERN, Locale.US).format(calendar.time)
                    dateRange.startDate = startDate
                    activityPeriod.dateRange = dateRange
                    it.activityPeriod = activityPeriod
                    // Only the first page of ten entries is requested, placed under paging.posted.
                    pagination.pageNumber = 1
                    pagination.pageSize = 10
                    pagination.resetSortOrder()
                    identifier.cardId = cardId
                    it.identifier = identifier
                    paging.posted = pagination
                    it.paging = paging
                }.also { transactionRequest ->
                    viewModelScope.launch {
                        val payCardTransactionResponse = gatewayRepository.getCardTransactions(transactionRequest)
                        val transactions = transactions
                        if (payCardTransactionResponse.isSuccessful) {
                            // Nonzero codes or a failed call skip card art and publish just the
                            // dashboard and transaction responses.
                            if (payCardTransactionResponse.responseCode == 0 && payCardTransactionResponse.responseDetailCode == 0) {
                                // Kept per card: the page change and "View card activity" read it.
                                transactionsByCard[cardId] = payCardTransactionResponse.data?.postedActivities?.cardTransactionHistory
                                // Card art is fetched only after a clean transaction reply, and
                                // its own outcome decides whether the event holds two or three
                                // responses.
                                getCardArtContinuation(dashBoardDetailsResponse.data?.programId.toString().toLong(), dashBoardDetailsResponse, payCardTransactionResponse)
                            } else transactions.value = Event(listOf<BaseResponse>(dashBoardDetailsResponse, payCardTransactionResponse))
                        } else transactions.value = Event(listOf<BaseResponse>(dashBoardDetailsResponse, payCardTransactionResponse))
                    }
                }
            }
        } else {
            val errorMessages = errorMessages
            val transactionsByCard = transactionsByCard
            // This one code pair maps to a fixed message string instead of server text. Any other
            // nonzero pair takes the fallback chain below.
            if (dashBoardDetailsResponse.responseCode == 50000 && dashBoardDetailsResponse.responseDetailCode == 80001) {
                (dashBoardDetailsResponse.data?.cardId.toString()).also {
                    // The card's cached history is cleared. When the reply has no data, the key is
                    // the string "null".
                    transactionsByCard[it] = null
                    errorMessages.value = Event("2131952658")
                }
            } else {
                (dashBoardDetailsResponse.data?.cardId.toString()).also {
                    transactionsByCard[it] = null
                    (dashBoardDetailsResponse.data?.errors?.get(0)?.details?.get(0)?.reason ?: (dashBoardDetailsResponse.data?.errors?.get(0)?.message ?: (dashBoardDetailsResponse.data?.fault?.faultstring ?: AppConstants.buildErrorMessage(messages)))).also {
                        errorMessages.value = Event(it)
                    }
                }
            }
        }
    } else {
        // A transport failure uses the same chain but ends with responseDetailDescription and then
        // errorMessage, which must be non-null if reached.
        val errorMessages = errorMessages
        (dashBoardDetailsResponse.data?.errors?.get(0)?.details?.get(0)?.reason ?: (dashBoardDetailsResponse.data?.errors?.get(0)?.message ?: (dashBoardDetailsResponse.data?.fault?.faultstring ?: dashBoardDetailsResponse.responseDetailDescription
            ?: dashBoardDetailsResponse.errorMessage!!))).also {
            errorMessages.value = Event(it)
        }
    }
}
