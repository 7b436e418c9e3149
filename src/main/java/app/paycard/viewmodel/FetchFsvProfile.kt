/*
 * Fetches recipient profiles for the given request and reports the outcome through the view
 * model's observable values. Headers come from the gateway using the session's force-refresh flag,
 * and the call goes to the payment API. On a zero/zero result code pair the profiles are stored on
 * the view model and in SessionState, and the dialog event fires. Any other outcome posts an error
 * text to errorEvent.
 */
package app.paycard.viewmodel

import app.json.RetrofitServices
import app.session.SessionState
import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.fsvprofile.FsvProfileRequest
import com.belrarix.rapidpay.core.data.repository.gateway.fsvprofile.FsvProfileResponse

class FetchFsvProfile(private val viewModel: PayCardProfileViewModel, private val request: FsvProfileRequest) {

    suspend operator fun invoke() {
        val gateway = viewModel.gateway

        val forceRefresh = SessionState.forceRefresh
        // Copied into a mutable map so the UserId header can be added below.
        val headers = gateway.buildHeaders(forceRefresh).toMutableMap()

        if (!forceRefresh) {
            // If no account is selected, toString on the null id puts the text "null" in the
            // header.
            headers["UserId"] = SessionState.selectedAccountId.toString()
        }

        val response = gateway.processResponse(RetrofitServices.paymentApi.fetchFsvProfile(request, headers), FsvProfileResponse::class.java)

        if (response.isSuccessful) {
            // The codes are recorded before branching, so the final else can build its text from
            // the collected error messages.
            viewModel.addErrorMessage(response.responseCode!!, response.responseDetailCode!!, response.responseDetailDescription)

            if (response.responseCode == 0 && response.responseDetailCode == 0) {
                viewModel.recipientProfiles.value = response.data?.recipientProfile
                SessionState.fsvProfiles = response.data?.recipientProfile

                viewModel.showDialogEvent.value = Event(Unit)
            } else if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
                viewModel.errorEvent.value = Event("${R.string.fsv_profile_setup_error}")
            } else {
                // Uses the first non-null of: first error's first detail reason, first error
                // message, fault string, then text built from the recorded messages.
                viewModel.errorEvent.value =
                        Event(response.data?.errors?.get(0)?.details?.get(0)?.reason ?: response.data?.errors?.get(0)?.message ?: response.data?.fault?.faultstring ?: AppUtils.buildErrorMessage(viewModel.errorMessages))
            }
        } else {
            // For a failed call the chain ends with the detail description and then errorMessage
            // instead.
            viewModel.errorEvent.value =
                    Event(response.data?.errors?.get(0)?.details?.get(0)?.reason ?: response.data?.errors?.get(0)?.message ?: response.data?.fault?.faultstring ?: response.responseDetailDescription
                    ?: response.errorMessage!!)
        }
    }
}
