/*
 * Saves account details through the gateway and turns the response into view model events. A
 * response carrying both codes is first passed to updateErrorMessages. The code pair then picks
 * the path: 0/0 starts a division fetch and fires validationCompleteEvent, 50000/80001 goes to
 * BundleArgsChecker, and anything else becomes an error message.
 */
package app.paycard.viewmodel

import viewmodel2.CardValidationViewModel

import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.accountsave.AccountSaveRequest
import kotlinx.coroutines.launch
import app.util2.AppConstants

suspend fun CardValidationViewModel.updateRapidCardAccountDetails(request: AccountSaveRequest) {
    val response = gatewayRepository.saveAccount(request)

    // updateErrorMessages runs only when both responseCode and responseDetailCode are non-null,
    // whether or not the call succeeded.
    response.responseCode?.let { code ->
        response.responseDetailCode?.let { detailCode ->
            updateErrorMessages(code, detailCode, response.responseDetailDescription)
        }
    }

    when {
        // Both fallbacks try, in order, the first field error's first reason, the first error
        // message and the fault string. A successful response then uses a message built from
        // errorMessages; a failed one uses responseDetailDescription, then errorMessage, which
        // throws if null. An empty errors or details list throws at get(0).
        response.isSuccessful -> {
            when {
                response.responseCode == 0 && response.responseDetailCode == 0 -> {
                    // launch does not wait for DivisionsFetchCoroutine to finish before
                    // validationCompleteEvent is set.
                    viewModelScope.launch { DivisionsFetchCoroutine(this@updateRapidCardAccountDetails) }
                    validationCompleteEvent.value = Event(Unit)
                }
                response.responseCode == 50000 && response.responseDetailCode == 80001 -> {
                    BundleArgsChecker.sendEvent("2131952658", errorMessageEvent)
                }
                else -> {
                    //Get field level errors first (if they exist)
                    errorMessageEvent.value = Event(
                        response.data?.errors?.get(0)?.details?.get(0)?.reason
                                ?: response.data?.errors?.get(0)?.message
                                ?: response.data?.fault?.faultstring ?: AppConstants.helper.buildErrorMessage(errorMessages))
                }
            }
        }
        else -> {
            //Get field level errors first (if they exist)
            errorMessageEvent.value = Event(
                    response.data?.errors?.get(0)?.details?.get(0)?.reason
                        ?: response.data?.errors?.get(0)?.message
                        ?: response.data?.fault?.faultstring ?: response.responseDetailDescription ?: response.errorMessage!!) }
    }
}
