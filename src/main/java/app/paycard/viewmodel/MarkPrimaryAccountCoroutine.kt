/*
 * Asks the gateway to make one account the primary pay card, then reports the outcome through the
 * PayCardProfileViewModel. On success it records the returned account key in SessionState and
 * reloads the profile. On failure it posts to the view model's cardError event.
 */
package app.paycard.viewmodel

import app.paycard.viewmodel.PayCardProfileViewModel.Companion.launchInitialLoad
import app.session.SessionState
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.primarypaycard.SetPayCardPrimaryRequest
import com.belrarix.rapidpay.core.data.repository.gateway.primarypaycard.SetPayCardPrimaryResponse

class MarkPrimaryAccountCoroutine(

    private val viewModel: PayCardProfileViewModel,
    private val accountId: Int?
) {
    /** Sets the primary pay card account */
     suspend operator fun invoke() {

        val request: SetPayCardPrimaryRequest = SetPayCardPrimaryRequest()
        // A null accountId is sent as 0.
        request?.recipientAccountKey = accountId?: 0
        val response: SetPayCardPrimaryResponse =
        viewModel.gateway.setPayCardPrimary(request, SessionState.firstRun)

        val responseData = response.data

        if (response.isSuccessful) {
            if (response.responseCode == 0 && response.responseDetailCode == 0) {
                // The key comes from the response data, not from accountId, and is null if the
                // response has no data. The reload that follows runs only after it is stored.
                SessionState.pendingCount = responseData?.recipientAccountKey
                viewModel.launchInitialLoad();

            } else {
                if (response.responseCode == 50000
                    && response.responseDetailCode == 80001
                ) {
                    // The 50000/80001 pair has its own event, routed through BundleArgsChecker
                    // into cardError.
                    BundleArgsChecker.sendEvent("2131952658", viewModel.cardError)
                } else {
                    // Other rejected results show the detail description, falling back to the
                    // error message's text.
                    viewModel.cardError.value = Event(
                        response.responseDetailDescription
                            ?: response.errorMessage.toString()
                    )
                }
            }
        } else {
            // A failed call reports through the same fallback as a rejected result.
            viewModel.cardError.value = Event(
                response.responseDetailDescription ?: response.errorMessage.toString()
            )
        }
    }
}
