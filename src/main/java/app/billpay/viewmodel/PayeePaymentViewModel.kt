/*
 * Holds the form state for paying one payee. The selected payee, amount and date live in LiveData
 * for the screen. setAmount validates amount text into amountErrorRes, and buildPayeePayment turns
 * the current form values into a PayeePayment request. The date starts at the current UTC time in
 * the US date pattern, and errors collects response codes through addError.
 */
package app.billpay.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util2.AppConstants
import app.util2.AppConstants.AppUtils.formatCurrency
import app.util2.AppConstants.AppUtils.formatCurrentTime
import app.util2.AppConstants.AppUtils.parseAmount
import app.util2.AppConstants.AppUtils.reformatDateOrDefault
import app.util2.AppConstants.AppUtils.US_DATE_PATTERN as usDatePattern
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.PayeePayment
import com.belrarix.rapidpay.screen.billpay.model.BillPayPayment
import com.belrarix.rapidpay.screen.billpay.model.Payee

class PayeePaymentViewModel(
    val repository: GatewayRepository
) : ViewModel() {

    var payeeId         : Long?   = null
    var reference       : String? = null
    var scheduled       : Boolean = false
    var currentPayment  : BillPayPayment? = null
    val amount          = MutableLiveData<String>()
    val amountErrorRes  = MutableLiveData<Int?>()
    val date            = MutableLiveData<String>()
    val frequency       = MutableLiveData("N/A")
    val selectedPayee   = MutableLiveData<Payee>()
    val errors          = ArrayList<String>()
    val saveEvent       = MutableLiveData<Event<Unit>>()
    val cancelEvent     = MutableLiveData<Event<Unit>>()
    val messageEvent    = MutableLiveData<Event<String>>()
    val isProcessing    = MutableLiveData<Boolean>()

    init {
        // Preset so the date field shows the current time in UTC, in the same pattern that
        // buildPayeePayment later parses it from.
        date.value = formatCurrentTime("UTC", usDatePattern)
    }

    // Collects the response codes and description used for later error messages
    fun addError(code: Int, detailCode: Int, description: String?) {
        // The description is appended after the codes only when it has text.
        BundleArgsChecker.addErrorCodes(errors, code, detailCode)
        if (!description.isNullOrEmpty()) {
            errors.add(description)
        }
    }

    fun buildPayeePayment(): PayeePayment {
        return PayeePayment().apply {
            // When no payee is selected, the returned PayeePayment has none of these fields set,
            // including amount and date.
            selectedPayee.value?.let {
                payeeId         = it.payeeId
                accountId       = it.accountId
                nickname        = it.nickName
                txnAmount       = AppConstants.helper.formatAmountString(amount.value.toString())
                // The date text is read with the US pattern it was shown in; reformatDateOrDefault
                // produces the outgoing form.
                transactionDate = reformatDateOrDefault(date.value, fromFormat = usDatePattern)
            }
        }
    }

    // ── validates the entered amount and stores the scheduled flag ────────────
    fun setAmount(amount: String, scheduled: Boolean) {
        // The qualifier is needed because the parameter shadows the property; the flag is stored
        // before validation, even when the amount is invalid.
        this@PayeePaymentViewModel.scheduled  = scheduled
        // Checks run in order: empty text gets R.string.required, text whose formatted value with
        // symbols stripped equals 0.00 gets the greater-than-zero error, and anything else clears
        // the error; the amount LiveData itself is not updated here.
        when {
            amount.isEmpty() -> amountErrorRes.value = R.string.required
            formatCurrency(parseAmount(amount), stripSymbols = true) == "0.00" ->
                amountErrorRes.value = R.string.amount_gt_zero_error
            else -> amountErrorRes.value = null
        }
    }
}
