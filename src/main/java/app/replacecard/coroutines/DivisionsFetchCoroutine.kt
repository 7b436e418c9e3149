/*
 * Stores the fetched divisions in SessionState.companies, where fsvAccountCreation reads its keys.
 * On failure it posts the error message to submitErrorEvent.
 */
package app.replacecard.coroutines

import app.session.SessionState
import com.belrarix.rapidpay.core.base.Event

suspend fun ReplaceCardViewModel.divisionsFetch() {
    val divisionsResult = repository.getDivisions()
    if (divisionsResult.isSuccessful) {
        SessionState.companies = divisionsResult.recipientCompanyDetails
    } else {
        submitErrorEvent.value = Event(divisionsResult.errorMessage.toString())
    }
}
