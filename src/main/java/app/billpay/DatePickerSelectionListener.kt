package app.billpay

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

/**
 * MaterialDatePicker positive-button listener that switches on `type`,
 * which identifies the host screen:
 * - 0: PaymentDetailsFragment
 * - 1: RecurringPaymentFragment
 * - 2: RecentTransactionsFragment
 * - 3: KioskProfileFragment
 * - else: CardActivityFragment
 * Every type forwards the selection to the callback.
 *
 * @param type     Identifies the host screen.
 * @param callback Handler invoked with the chosen date value.
 */
class DatePickerSelectionListener(
    private val type: Int,
    private val callback: (Any?) -> Unit
) : MaterialPickerOnPositiveButtonClickListener<Any?> {

    /**
     * All branches forward the same way; type only records the host screen, so any new value falls
     * to else and still works.
     */
    override fun onPositiveButtonClick(selection: Any?) {
        when (type) {
            0 -> callback.invoke(selection)
            1 -> callback.invoke(selection)
            2 -> callback.invoke(selection)
            3 -> callback.invoke(selection)
            else -> callback.invoke(selection)
        }
    }
}
