/*
 * A callback that turns a paycard transaction reply into CardActivityViewModel state and LiveData
 * events, running with the receiver as scope. A successful reply with both codes 0 sets the load
 * flag and page count, then signals resultEvents. Every other outcome posts one message to
 * messageEvents, choosing server error text before a message built from messages.
 */
package app.paycard.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.PayCardTransactionResponse
import com.belrarix.rapidpay.screen.paycard.viewmodel.CardActivityViewModel
import app.util2.AppConstants
import paycard.transactions.TransactionPageSource

class HandleResponseReference(val receiver: CardActivityViewModel) : (PayCardTransactionResponse, Boolean, Boolean) -> Unit {
    override fun invoke(response: PayCardTransactionResponse, initialLoad: Boolean, successful: Boolean) {
        val p1 = response
        this.receiver.run {
            val messages: ArrayList<String> = messages
            val messageEvents: MutableLiveData<Event<String>> = messageEvents
            if (successful) {
                val description = p1.responseDetailDescription
                // Both codes are forced non-null here. The detail description is appended to the
                // receiver's messages only when it has text.
                BundleArgsChecker.addErrorCodes(messages, p1.responseCode!!, p1.responseDetailCode!!)
                if (!description.isNullOrEmpty()) {
                    messages.add(description)
                }
                if (p1.responseCode != 0 || p1.responseDetailCode != 0) {
                    // The same fixed message string is used for this code pair on the dashboard
                    // path.
                    if (p1.responseCode == 50000 && p1.responseDetailCode == 80001) {
                        messageEvents.postValue(Event("2131952658"))
                    } else {
                        (p1.data?.errors?.get(0)?.details?.get(0)?.reason ?: (p1.data?.errors?.get(0)?.message ?: (p1.data?.fault?.faultstring ?: AppConstants.buildErrorMessage(messages)))).also {
                            messageEvents.postValue(Event(it))
                        }
                    }
                } else {
                    isInitialLoad = initialLoad
                    // pageNumber takes the size of whichever list showPosted selects, so a reply
                    // with 10 posted entries gives 10, and a missing list gives null.
                    pageNumber = if (TransactionPageSource.showPosted) p1.data!!.postedActivities?.cardTransactionHistory?.size else p1.data!!.pendingActivities?.cardTransactionHistory?.size
                    // postValue lets this run off the main thread. Observers get only a Unit
                    // signal and read state from the view model.
                    resultEvents.postValue(Event(Unit))
                }
            } else {
                (p1.data?.errors?.get(0)?.details?.get(0)?.reason ?: (p1.data?.errors?.get(0)?.message ?: (p1.data?.fault?.faultstring ?: AppConstants.buildErrorMessage(messages)))).also {
                    messageEvents.postValue(Event(it))
                }
            }
        }
    }
}
