/*
 * Builds an account-creation request from the ViewModel's card fields and the session's company
 * and profile data, then sends it with the session's profile id and flag. On success with both
 * codes zero, it calls getAccountDetails when a dashboard exists. Otherwise it flags a replacement
 * and refreshes the dashboard. The organization and division keys come from
 * SessionState.companies, which divisionsFetch fills. Failures reach pinEvent with the first error
 * reason, message or fault string of the first data item, then the error-code text or description.
 */
package app.replacecard.coroutines

import app.session.SessionState
import app.util2.AppConstants
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.fsvaccountcreation.FsvAccountCreationRequest
import com.belrarix.rapidpay.core.data.repository.gateway.fsvaccountcreation.FsvRecipientAddress

suspend fun ReplaceCardViewModel.fsvAccountCreation() {
    val bundle = FsvAccountCreationRequest().apply {
        rapidCardId = cardId.value
        // Only the digits of the entered card number are sent, the same filtering the card-number
        // lookup in dashBoardDetails applies.
        accountNumber = cardNumber.value.toString().filter { it.isDigit() }
        paymentTypeKey = 4
        // Expiry comes from the selected recipient card when a dashboard exists, and otherwise
        // from the entered month and year. Any missing value becomes 0.
        expireMonth = if (hasDashboard) selectedRecipientCard?.expiryMonth?.toInt()
            ?: 0 else expMonth.value?.toInt() ?: 0
        expireYear = if (hasDashboard) selectedRecipientCard?.expiryYear?.toInt()
            ?: 0 else expYear.value?.toInt() ?: 0
        cardBrandName = expediteInput
        // Both keys come from the first pay-card-associated company; an empty filtered list leaves
        // them null and 0.
        organizationKey =
            SessionState.companies?.filter { it.isPayCardAssociated }?.firstOrNull()?.organizationKey
        divisionKey =
            SessionState.companies?.filter { it.isPayCardAssociated }?.firstOrNull()?.divisionKey ?: 0
        clearDisclosureKey()
        recipientAddress = FsvRecipientAddress().apply {
            // With no profile or address, the text fields stay null and stateKey falls back to 0.
            line1 = SessionState.profile?.address?.line1
            line2 = SessionState.profile?.address?.line2
            stateKey = SessionState.profile?.address?.stateKey ?: 0
            city = SessionState.profile?.address?.city
            zipcode = SessionState.profile?.address?.zipcode
            country = SessionState.profile?.address?.country
            stateCode = SessionState.profile?.address?.stateCode
        }
    }

    val result = repository.createFsvAccount(
        bundle,
        SessionState.fsvProfileId.toString(),
        SessionState.fsvFlag
    )
    if (result.isSuccessful) {
        // A successful result that lacks either code throws on the !! here, before the outcome is
        // routed.
        setErrorCodes(result.responseCode!!, result.responseDetailCode!!, result.responseDetailDescription)
        if (result.responseCode == 0 && result.responseDetailCode == 0) {
            if (hasDashboard) {
                getAccountDetails()
            } else {
                // Without a dashboard, success flags a replacement and then asks refreshDashboard
                // to reload with hasDashboard true.
                isReplacing = true
                refreshDashboard(hasDashboard = true)
            }
        } else if (result.responseCode == 50000 && result.responseDetailCode == 80001) {
            // The message is passed as the string form of its resource id
            BundleArgsChecker.sendEvent("2131952658", pinEvent)
        } else if (result.data.isNullOrEmpty()) {
            // No data items means there are no error details, so only the detail description is
            // shown. A null description becomes the text "null".
            pinEvent.value = Event(result.responseDetailDescription.toString())
        } else pinEvent.value = Event(
            result.data?.get(0)?.errors?.get(0)?.details?.get(0)?.reason
                ?: result.data?.get(0)?.errors?.get(0)?.message
                ?: result.data?.get(0)?.fault?.faultstring
                ?: AppConstants.buildErrorMessage(errorCodes)
        )
    } else pinEvent.value = Event(
        result.data?.get(0)?.errors?.get(0)?.details?.get(0)?.reason
            ?: result.data?.get(0)?.errors?.get(0)?.message
            ?: result.data?.get(0)?.fault?.faultstring
            ?: result.responseDetailDescription
            ?: result.errorMessage!!
    )
}
