package app.billpay

import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.billpay.RecurringPaymentFragment
import kotlin.jvm.internal.Lambda

/**
 * Toggles the progress dialog based on a Boolean flag.
 *
 * @param fragment Host fragment for showing/dismissing progress dialogs.
 */
class RecurringPaymentProgressHandler(
    private val fragment: RecurringPaymentFragment
) : Lambda<Unit>(1), (Boolean) -> Unit {

    /**
     * Each true shows the loading dialog and each false dismisses it; nothing counts repeated true
     * values.
     */
    override fun invoke(isShowProgress: Boolean) {
        if (isShowProgress) {
            fragment.showProgressDialog(R.string.loading)
        } else {
            fragment.dismissProgressDialog()
        }
    }
}
