package app.ondemand2

import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event

/**
 * Loads the default accounts of the recipient's company into SessionState.
 */
class FetchDefaultAccounts(private val viewModel: RefundViewModel) {

    /**
     * Requests the default accounts and posts either a loaded event or the error message.
     */
    suspend fun load() {
        // A missing recipient company sends the text "null" as the division key, because toString
        // is called on a null Int.
        val response = viewModel.repository.getDefaultAccount(
            divisionId = viewModel.recipientCompany?.divisionId.toString(),
            defaultAccount = true
        )
        // Update UI with the current state of the request
        if (response.isSuccessful) {
            // A successful response with no data clears the stored accounts to null before the
            // loaded event fires.
            SessionState.accountsOld = response.data?.recipientDefaultAccounts
            viewModel.defaultAccountsLoaded.value = Event(Unit)
        } else {
            viewModel.defaultAccountsError.value = Event(response.errorMessage.toString())
        }
    }
}
