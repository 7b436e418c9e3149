/*
 * No-argument action that asks the summary fragment to retry its submit.
 */
package app.ondemand

import com.belrarix.rapidpay.screen.ondemand.OnDemandSummaryFragment

class SummaryRetryAction(private val fragment: OnDemandSummaryFragment) : () -> Unit {
    override fun invoke() {
        fragment.retrySubmit()
    }
}
