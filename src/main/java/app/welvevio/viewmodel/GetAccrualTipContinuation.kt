/*
 * Fetches tip accrual data by key, attaches it to every session accrual whose organizational id
 * equals that key, selects the current tips pay period and raises dataChangedEvent. Unsuccessful
 * calls, and successful ones without data, report through snackbarEvent. The selected period
 * drives hasPendingUpdate, which is set before the change event fires.
 */
package app.welvevio.viewmodel

import app.session.SessionState
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event

class GetAccrualTipContinuation(
    private val viewModel: WelveVioViewModel,
    private val accrualKey: String
) {

    suspend operator fun invoke() {
        val result = viewModel.repository.getTipAccrual(accrualKey)
        if(result.isSuccessful){
            if(result.data != null){
                // Matching uses string equality, so an accrual with a null organizationalId never
                // matches, and every match receives the same tip data.
                val indices = SessionState.accruals
                    ?.mapIndexedNotNull { index, item ->
                        if(item.organizationalId == accrualKey) index
                        else null
                    }
                indices?.forEach { index ->
                    SessionState.accruals?.get(index)?.accrualTipData = result.data
                }
                SessionState.tipsPayPeriods = result.data?.tipPayPeriods
                // With two periods, prefer the first with a positive available amount
                SessionState.tipsPayPeriods?.let { periods ->
                    SessionState.currentTipsPayPeriod = when (periods.size) {
                        // Zero or more than two periods clear currentTipsPayPeriod; a null period
                        // list leaves it as it was.
                        1 -> periods[0]
                        // Example: tipsAvailable 0.0 then 35.5 selects the second period; both
                        // zero or null keep the first.
                        2 -> when {
                            (periods[0].tipsAvailable ?: 0.0) > 0.0 -> periods[0]
                            (periods[1].tipsAvailable ?: 0.0) > 0.0 -> periods[1]
                            else -> periods[0]
                        }
                        else -> null
                    }
                }
                // Mirrors maxFailedTransfersReached of the chosen tips period, and is false when
                // no period was chosen.
                viewModel.hasPendingUpdate = SessionState.currentTipsPayPeriod?.maxFailedTransfersReached == true
                viewModel.dataChangedEvent.value = Event(Unit)
            } else if (result.responseCode == 500002) {
                // Response code 500002 posts a fixed resource message instead of the server text
                BundleArgsChecker.sendEvent("2131952377", viewModel.snackbarEvent)
            } else {
                viewModel.snackbarEvent.value = Event(result.responseDetailDescription ?: result.errorMessage.toString())
            }
        }else {
            viewModel.snackbarEvent.value = Event(result.responseDetailDescription ?: result.errorMessage.toString())
        }
    }
}
