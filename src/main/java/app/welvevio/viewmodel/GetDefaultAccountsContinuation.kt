/*
 * Loads the default recipient accounts for the session company's division, stores them in
 * SessionState.accountsOld and raises sessionEvent, or posts the error message.
 */
package app.welvevio.viewmodel

import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event

class GetDefaultAccountsContinuation(private val viewModel: WelveVioViewModel) {

    suspend operator fun invoke(){
        // SessionState.companyOld and its divisionId must be set before invoking, or this throws.
        val result = viewModel.repository.getDefaultAccount(SessionState.companyOld?.divisionId!!, true)
        if (result.isSuccessful){
            SessionState.accountsOld = result.data?.recipientDefaultAccounts
            viewModel.sessionEvent.value = Event(Unit)
        }else {
            viewModel.messageEvent.value = Event(result.errorMessage!!)
        }
    }
}
