/*
 * Marks an account as the primary pay card through the view model's repository, then reports back
 * on the view model: success either fires cardReplacedEvent or reloads account details, and every
 * failure posts text on cardErrorEvent.
 */
package app.replacecard.coroutines

import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.primarypaycard.SetPayCardPrimaryRequest
import app.session.SessionState

class SetPrimaryAccountCoroutine(
    private val viewModel: ReplaceCardViewModel,
    private val accountId: Int?
) {
    suspend operator fun invoke() {
        val request = SetPayCardPrimaryRequest().apply {
            // A null accountId is sent as key 0.
            recipientAccountKey = accountId ?: 0
        }

        val response = viewModel.repository.setPayCardPrimary(
            setPayCardPrimaryRequest = request,
            refresh = SessionState.firstRun
        )

        if (response.isSuccessful) {
            // Success needs both codes at zero; an HTTP success with any other codes still takes
            // the error path.
            if (response.responseCode == 0 && response.responseDetailCode == 0) {
                if (viewModel.hasDashboard) {
                    viewModel.cardReplacedEvent.value = Event(Unit)
                } else {
                    // Without a dashboard, the key echoed by the server is kept in
                    // SessionState.pendingCount before account details are fetched.
                    SessionState.pendingCount = response.data?.recipientAccountKey
                    viewModel.getAccountDetails()
                }
            } else {
                if (response.responseCode == 50000 && response.responseDetailCode == 80001) {
                    BundleArgsChecker.sendEvent("2131952658", viewModel.cardErrorEvent)
                } else {
                    viewModel.cardErrorEvent.value =
                        Event(response.responseDetailDescription ?: response.errorMessage.toString())
                }
            }
        } else {
            viewModel.cardErrorEvent.value =
                Event(response.responseDetailDescription ?: response.errorMessage.toString())
        }
    }
}
