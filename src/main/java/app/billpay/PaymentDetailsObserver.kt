package app.billpay

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.billpay.viewmodel.evaluatePayment
import ui.shimmer.SessionProgressLiveData.PaymentDetailsState
import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.billpay.PaymentDetailsFragment
import kotlinx.coroutines.launch

/**
 * Observes PaymentDetailsViewModel live data streams by property type:
 *
 * 0: PaymentDetailsState changes:
 *    - When OPEN: nothing is changed
 *    - When CLOSED: formats amount display and adjusts cursor
 *
 * 1: amount error message changes:
 *    - On non-null: displays the provided error message
 *    - On null: clears the error, then submits a scheduled payment or,
 *      while the keyboard is not visible, starts processing the payment
 *
 * 2: showProgressDialog changes:
 *    - true: show loading overlay
 *    - false: dismiss loading overlay
 *
 * 3: payment event:
 *    - On event: stops processing and navigates on with the card and payment
 *
 * 4: event:
 *    - On event: stops processing
 *
 * 5 (default): errorMessageEvent changes:
 *    - On event: stops processing and shows a snackbar with the error message
 *
 * @param fragment Host fragment for UI hooks.
 * @param type     Identifier for which observer behavior to apply.
 */
class PaymentDetailsObserver(
    private val fragment: PaymentDetailsFragment,
    val type: Int
) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // type picks which stream this observer serves, so value must have the matching runtime
        // type or the cast throws.
        when (type) {
            0 -> {
                val state = value as PaymentDetailsState
                when (state) {
                    // Only reads the view model; the amount is left as typed
                    PaymentDetailsState.OPEN -> fragment.paymentDetailsViewModel
                    // Only on keyboard close is the typed amount normalised, so typing is never
                    // reformatted mid-entry.
                    PaymentDetailsState.CLOSED -> {
                        val vm = fragment.paymentDetailsViewModel
                        val amount = vm.amount.value
                        if (!amount.isNullOrEmpty()) {
                            var modAmount: Double
                            var amount2: CharSequence? = vm.amount.value
                            var s1 = amount2.toString()
                            var indexOf = s1.indexOf(".")
                            var length = s1.length
                            // A leading dot such as ".5" becomes "0.5" so it parses; length and
                            // index shift by one to match.
                            if (indexOf == 0) {
                                s1 = "0$s1"
                                length++
                                indexOf++
                            }
                            // More than two digits after the dot, as in "1.239", are rounded first
                            // by formatCurrency before the final parse.
                            if (indexOf != -1 && length - (indexOf + 1) > 2) {
                                modAmount = s1.toDouble()
                                amount2 = AppUtils.formatCurrency(modAmount, false, true)
                            }
                            // The formatted string must parse back as a Double; any grouping
                            // separators in it would make this throw.
                            modAmount = amount2.toString().toDouble()
                            vm.amount.value = AppUtils.formatCurrency(modAmount, false, true)

                            val pdfb = fragment.paymentDetailsFragmentBinding
                            pdfb.amountInput.setText(vm.amount.value)
                            // Puts the cursor at the end of the reformatted text.
                            pdfb.amountInput.setSelection(vm.amount.value.toString().length)
                        }
                    }
                }
            }

            1 -> {
                val booleanMessage = value as Int?
                fragment.paymentDetailsFragmentBinding.amountLayout.apply {
                    if (booleanMessage == null) {
                        error = null
                        isErrorEnabled = false
                    } else {
                        error = fragment.resources.getString(booleanMessage)
                        isErrorEnabled = true
                    }
                }
                // A null message means the amount is valid, which is what lets the payment
                // proceed.
                if (booleanMessage == null) {
                    val vm = fragment.paymentDetailsViewModel
                    if (vm.scheduled) {
                        fragment.submitPayment()
                    } else {
                        val parentActivity = fragment.requireActivity()
                        // With the keyboard still up, evaluation waits, so it starts only after
                        // the user closes it.
                        if (!fragment.isKeyboardVisible(parentActivity)) {
                            // Set before launching so the processing flag is already on when
                            // evaluation begins.
                            vm.isProcessing.value = true
                            vm.viewModelScope.launch { vm.evaluatePayment() }
                        }
                    }
                }
            }

            2 -> {
                val showProgressDialog = value as Boolean
                if (showProgressDialog) {
                    fragment.showProgressDialog(R.string.loading)
                } else {
                    fragment.dismissProgressDialog()
                }
            }

            3 -> {
                val event = value as Event<Unit>
                // An already handled event is skipped, so a redelivered value after rotation does
                // not navigate twice.
                event.getContentIfNotHandled() ?: return
                val vm = fragment.paymentDetailsViewModel
                // Processing is cleared before navigating so the flag is not left on once this
                // screen is gone.
                vm.isProcessing.value = false
                fragment.navigateTo(
                    PaymentDetailsToReceiptDirections(
                        vm.reference!!,
                        vm.currentPayment,
                        false,
                        null
                    )
                )
            }

            4 -> {
                val event = value as Event<Unit>
                event.getContentIfNotHandled() ?: return
                fragment.paymentDetailsViewModel.isProcessing.value = false
                return
            }
            else -> {
                val event = value as Event<String>
                // The message is consumed here; a second observer of the same event would get null
                // and show nothing.
                val message = event.getContentIfNotHandled() ?: return
                val vm = fragment.paymentDetailsViewModel
                vm.isProcessing.value = false
                AppUtils.showSnackbar(fragment.requireView(), message)
            }
        }
    }
}
