package app.billpay

import com.belrarix.rapidpay.screen.billpay.RecurringPaymentFragment
import kotlin.jvm.internal.Lambda

/**
 * Handles confirmation action by navigating on with the card and the recurring payment.
 *
 * @param fragment Host fragment for accessing recurring payment state and navigation.
 */
class RecurringPaymentConfirmHandler(
    private val fragment: RecurringPaymentFragment
) : Lambda<Unit>(0), () -> Unit {

    /**
     * Passes null for the single payment and true to mark the receipt as recurring.
     */
    override fun invoke() {
        val vm = fragment.recurringPaymentViewModel
        fragment.navigateTo(
            RecurringPaymentToReceiptDirections(
                vm.cardId,
                null,
                true,
                vm.recurringPayment
            )
        )
    }
}
