/*
 * Fetches one accrual by id, stores the returned data on every session accrual whose
 * organizational key matches, picks the current pay period from the returned periods and raises
 * refreshEvent. Unsuccessful calls, and successful ones without data, report through toastEvent.
 * Session state is written before the refresh event so that observers read updated values.
 */
package app.welvevio.viewmodel

import app.session.SessionState
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event

class GetAccrualContinuation(
    private val viewModel: WelveVioViewModel,
    private val accrualId: Int
) {

    suspend operator fun invoke(){
        val result = viewModel.repository.getAccrual(accrualId)
        if(result.isSuccessful){
            if(result.data != null){
                // Collecting indices first means every matching entry gets the data, not only the
                // first; a null accruals list leaves indices null and skips the update.
                val indices = SessionState.accruals?.mapIndexedNotNull { index, item ->
                    if(item.organizationalKey != null && item.organizationalKey == accrualId) index
                    else null
                }
                indices?.forEach {
                    SessionState.accruals?.get(it)?.accrualData = result.data
                }
                SessionState.payPeriods = result.data?.payPeriod
                // With two periods, prefer the first whose available amount exceeds the used amount
                SessionState.payPeriods?.let { periods ->
                    SessionState.currentPayPeriod = when (periods.size) {
                        // A single period is used as is, and zero or more than two periods set the
                        // current period to null; a null period list leaves it unchanged.
                        1 -> periods[0]
                        // Example: balance 50.0 with advanced "80", then balance 120.0 with
                        // advanced "20", selects the second period; if neither balance exceeds its
                        // advance, the first is kept. A null period, null balance or unparsable
                        // advance counts as 0.0.
                        2 -> when {
                            (periods[0]?.accrualBalance ?: 0.0) > (periods[0]?.totalAdvanced?.toDoubleOrNull() ?: 0.0) -> periods[0]
                            (periods[1]?.accrualBalance ?: 0.0) > (periods[1]?.totalAdvanced?.toDoubleOrNull() ?: 0.0) -> periods[1]
                            else -> periods[0]
                        }
                        else -> null
                    }
                }
                // True only when the chosen period reports maxFailedTransfersReached; no chosen
                // period gives false.
                viewModel.isRefreshing = SessionState.currentPayPeriod?.maxFailedTransfersReached == true
                viewModel.refreshEvent.value = Event(Unit)
            } else if (result.responseCode == 500002) {
                // Response code 500002 posts a fixed resource message instead of the server text
                BundleArgsChecker.sendEvent("2131951672", viewModel.toastEvent)
            } else {
                viewModel.toastEvent.value = Event(result.responseDetailDescription ?: result.errorMessage.toString())
            }
        }else {
            viewModel.toastEvent.value = Event(result.responseDetailDescription ?: result.errorMessage.toString())
        }
    }
}
