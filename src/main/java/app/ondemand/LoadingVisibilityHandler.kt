/*
 * Observer callback that shows the hint text for true and hides it for false. This happens only
 * while the error-check flag is on; otherwise visibility stays as it was.
 */
package app.ondemand

import android.view.View
import com.belrarix.rapidpay.screen.ondemand.OnDemandRefundFragment

internal class LoadingVisibilityHandler(
    private val refundFragment: OnDemandRefundFragment
) : (Any?) -> Unit {
    override operator fun invoke(value: Any?) {
        val error = value as Boolean
        // The !! throws if the flag has no value yet.
        if (refundFragment.onDemandRefundViewModel.isErrorCheckEnabled.value!!) {
            refundFragment.onDemandRefundFragmentBinding.hintText.setVisibility(
                if (error) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            )
        }
    }
}
