/*
 * Loads the account type options into SessionState and signals saveSuccessEvent, which is the last
 * step of the chain started by account creation.
 */
package app.cardentry

import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event

suspend fun AddCardViewModel.AccountTypesCoroutine() {

    val response = gatewayRepository.getAccountTypes()


    if (response.isSuccessful) {

        SessionState.accountTypes = response.options

        saveSuccessEvent.value = Event(Unit)



    } else {
        saveErrorEvent.value = Event(response.errorMessage!!)
    }

}
