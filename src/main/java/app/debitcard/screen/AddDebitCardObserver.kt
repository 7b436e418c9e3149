/*
 * One observer class serves four streams of the add-card screen, with which choosing the handler:
 * 0 navigates on a create-customer event, while 1, 2 and any other value show or clear the name,
 * number and CVV errors.
 */
package app.debitcard.screen

import androidx.lifecycle.Observer
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.instantpay.AddDebitCardFragment

class AddDebitCardObserver(
    private val instance: AddDebitCardFragment,
    private val which: Int,
) : Observer<Any?> {

    /**
     * The casts are unchecked, so each instance must observe a stream of the type its branch
     * expects; a non-Int value on branches other than 0 throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (which) {
            0 -> createCustomer(value as Event<Unit>)
            1 -> nameError(value as Int?)
            2 -> numberError(value as Int?)
            else -> cvvError(value as Int?)
        }
    }

    private fun createCustomer(event: Event<Unit>) {
        event.getContentIfNotHandled()?.run {
            // Skipped if the fragment has no arguments Bundle.
            instance.arguments?.putBoolean("isFromCamera", false)
            // The view model's ready flag goes in its text form into the isRapidCard slot, and
            // isFromCamera is always false here.
            instance.navigateTo(
                ActionAddDebitCardToInstantPay(
                    instance.addDebitCardViewModel.cardNumber.value,
                    instance.addDebitCardViewModel.expMonth.value,
                    instance.addDebitCardViewModel.expYear.value,
                    instance.addDebitCardViewModel.ready.toString(),
                    false
                )
            )
        }
    }

    private fun nameError(messageRes: Int?) {
        // A null resource id clears the message and turns error display off; otherwise the id is
        // resolved to a string and shown.
        if (messageRes == null) instance.addDebitCardBinding.layoutCardName.run { error = null; isErrorEnabled = false }
        else instance.addDebitCardBinding.layoutCardName.error = instance.resources.getString(messageRes)
    }

    private fun numberError(messageRes: Int?) {
        if (messageRes == null) instance.addDebitCardBinding.numberLayout.run { error = null; isErrorEnabled = false }
        else instance.addDebitCardBinding.numberLayout.error = instance.resources.getString(messageRes)
    }

    private fun cvvError(messageRes: Int?) {
        if (messageRes == null) instance.addDebitCardBinding.layoutCvv.run { error = null; isErrorEnabled = false }
        else instance.addDebitCardBinding.layoutCvv.error = instance.resources.getString(messageRes)
    }

}
