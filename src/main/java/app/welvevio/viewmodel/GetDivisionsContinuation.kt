/*
 * Loads the recipient's company list into SessionState.companies and signals navigation; on
 * failure it posts the error text as a transactions error event.
 */
package app.welvevio.viewmodel

import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event

class GetDivisionsContinuation(private val viewModel: WelveVioViewModel) {

    suspend operator fun invoke(){
        val result = viewModel.repository.getDivisions()
        if (result.isSuccessful){
            SessionState.companies = result.recipientCompanyDetails
            viewModel.navigateEvent.value = Event(Unit)
        }else {
            viewModel.transactionsErrorEvent.value = Event(result.errorMessage.toString())
        }
    }

}
