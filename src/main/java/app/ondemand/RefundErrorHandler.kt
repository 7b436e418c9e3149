/*
 * Turns a one-shot error event carrying a string resource id into a snackbar message, picking
 * format arguments by the view model's errorCode. It then clears the submitting and loading flags.
 * A null event content does nothing.
 */
package app.ondemand

import app.util2.AppConstants
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.ondemand.OnDemandRefundFragment

internal class RefundErrorHandler(
    private val refundFragment: OnDemandRefundFragment
) : (Any?) -> Unit {
    override operator fun invoke(value: Any?) {
        val stringResId: Int? = (value as Event<Int>).getContentIfNotHandled()
        if (stringResId != null) {
            val viewModel = refundFragment.onDemandRefundViewModel
            // Always built from 0.0 and used only by the 62025–62027 branch.
            val formattedAmount: String =
                AppConstants.AppUtils.formatCurrency(0.0)
            // Codes 630012 and 630014 show errorDetail as is, and -401 shows fixed text. 400025,
            // 4605 and 4607 use the resource without arguments, and other codes format the
            // resource with the code itself.
            val errorMsg: String = when (viewModel.errorCode) {
                62017, 62018 -> refundFragment.resources.getString(stringResId)
                    .format(viewModel.errorCode)
                62025, 62026, 62027 -> refundFragment.resources.getString(stringResId).format(formattedAmount)
                630012, 630014 -> viewModel.errorDetail
                4605, 4607 -> refundFragment.resources.getString(stringResId).format()
                -401 -> "Unauthorized"
                400025 -> refundFragment.resources.getString(stringResId)
                else -> refundFragment.resources.getString(stringResId).format(viewModel.errorCode)
            }
            // Submission and Loading are reset before the message (Loading as RefundSuccessHandler
            // ends it) so the form can be used again.
            viewModel.isSubmitting.setValue(java.lang.Boolean.FALSE)
            viewModel.isLoading.value = false
            AppConstants.AppUtils.showSnackbar(
                refundFragment.requireView(),
                errorMsg
            )
        }
    }
}
