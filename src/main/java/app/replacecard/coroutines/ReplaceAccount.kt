/*
 * Sends an account replacement request and turns the result into view model events. Successful
 * calls store their codes through setErrorCodes and then take one of three paths: a virtual card
 * signal, sendEvent for the 50000/80001 pair, or the first available error text. Failed calls post
 * the first available text from the body or from the response itself.
 */
package app.replacecard.coroutines

import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.account.AccountReplacementRequest

class ReplaceAccount(val viewModel: ReplaceCardViewModel,
                     val request: AccountReplacementRequest) {

    suspend operator fun invoke() {
        val repo = viewModel.repository
        val response = repo.replaceAccount(
            request
        )
        // Without a dashboard, pinPair is set even when the call failed. Its first value is true
        // for codes 0/0 and its second for 0/400144, so at most one of them is true.
        if ((!viewModel.hasDashboard)) {
            viewModel.pinPair = Pair(
                (response.responseCode != null && response.responseCode == 0) && response.responseDetailCode == 0,
                (response.responseCode != null && response.responseCode == 0) && (response.responseDetailCode != null && response.responseDetailCode == 400144)
            )
        }
        if (response.isSuccessful) {
            viewModel.setErrorCodes(
                response.responseCode!!,
                response.responseDetailCode!!,
                response.responseDetailDescription
            )
            // Both 0/0 and 0/400144 count as accepted. With a dashboard the signal goes to
            // virtualCardErrorEvent, otherwise to virtualCardEvent.
            if (response.responseCode != null && response.responseCode == 0 && response.responseDetailCode != null && response.responseDetailCode == 0 ||
                response.responseCode != null && response.responseCode == 0 && response.responseDetailCode != null && response.responseDetailCode == 400144
            ) {
                if (viewModel.hasDashboard) viewModel.virtualCardErrorEvent.value = Event(Unit)
                else viewModel.virtualCardEvent.value = Event(Unit)
            } else if (response.responseCode != null && response.responseCode == 50000 && response.responseDetailCode != null && response.responseDetailCode == 80001)
                com.google.android.gms.internal.clearcut.BundleArgsChecker.sendEvent("2131952658", viewModel.submitErrorEvent)
            else
            {
                // Fallback order is the first detail reason of the first error, that error's
                // message, the fault string, then a message built from the codes stored above.
                // getOrNull lets empty lists fall through to the next option.
                val errorMessage = response.data?.errors?.getOrNull(0)?.details?.getOrNull(0)?.reason
                    ?: response.data?.errors?.getOrNull(0)?.message
                    ?: response.data?.fault?.faultstring
                    ?: AppUtils.buildErrorMessage(viewModel.errorCodes)
                viewModel.submitErrorEvent.value = Event(errorMessage)
            }
        } else {
            // This path uses get(0), so an empty errors or details list throws instead of falling
            // through.
            val errorMessage = response.data?.errors?.get(0)?.details?.get(0)?.reason
                ?: response.data?.errors?.get(0)?.message
                ?: response.data?.fault?.faultstring
                ?: response.responseDetailDescription
                ?: response.errorMessage!!
            viewModel.submitErrorEvent.value = Event(errorMessage)
        }
    }
}
