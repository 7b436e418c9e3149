/*
 * Backs the review step of a bill payment, for either a one-off BillPayPayment or a
 * BillPayRecurringPayment, as chosen by isRecurring. Screens set the lateinit fields before
 * reading them, since any unassigned one throws on access. Title changes go out through titleResId
 * as resource ids, and the text returned alongside is whatever the caller last stored in
 * textFromResId.
 */
package app.billpay.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.screen.billpay.model.BillPayPayment
import com.belrarix.rapidpay.screen.billpay.model.BillPayRecurringPayment

class BillPayReviewViewModel(val gatewayRepository: GatewayRepository) : ViewModel() {

    lateinit var paymentToList: ArrayList<Pair<Int, String>>
    lateinit var paymentFromList: ArrayList<Pair<Int, String>>
    lateinit var textFromResId: String
    lateinit var billPayPayment: BillPayPayment
    lateinit var billPayRecurringPayment: BillPayRecurringPayment
    var isEditing: Boolean = false
    var payeeName: String? = null
    var isSubmitting: Boolean = false
    var isRecurring: Boolean = false
    lateinit var cardId: String
    lateinit var printReceipt: String
    var enteredAmount: String = ""


    val navigateHomeEvent = MutableLiveData<Event<Unit>>()
    val showReceiptEvent = MutableLiveData<Event<Unit>>()
    val retryEvent = MutableLiveData<Event<Unit>>()

    val errors = ArrayList<String>()
    val errorMessage = MutableLiveData<Event<String>>()
    val isLoading = MutableLiveData<Boolean>(false)

    val sections = HashMap<String, ArrayList<Pair<String, String>>>()

    val titleResId = MutableLiveData<Int>()
    val displayText = MutableLiveData<String>()
    val payee: String
        get() = if (isRecurring) {
            billPayRecurringPayment.payee?.payeeName.toString()

        } else {
            billPayPayment.payeeName.toString()
        }

    public fun getStepTitle(step: Int): String {
        // Steps 0 to 2 map to the payee, amount and payment method titles; any other step, such as
        // 3 or -1, shows place_holder.
        titleResId.value = when (step) {
            0 -> R.string.txt_payee
            1 -> R.string.txt_payment_amount
            2 -> R.string.txt_payment_method
            else -> R.string.place_holder
        }
        return textFromResId
    }

    /**
     * Fills the payment notes shown on the receipt with the payee's name.
     */
    fun populatePayeeName(notes: String) {
        // notes is used as the format pattern, so "Paid to %s" with payee "City Water" gives "Paid
        // to City Water".
        payeeName = String.format(notes, payee)
    }

    fun updateTitle(resId: Int): String {
        titleResId.value = resId
        return textFromResId
    }

    companion object {
        // Records the response codes and, when present, the description.
        fun BillPayReviewViewModel.addError(index: Int, res: Int, param: String?) {
            // Declared as an extension inside the companion, so callers outside the class need the
            // companion member in scope to call it.
            BundleArgsChecker.addErrorCodes(errors, index, res)
            if (!param.isNullOrEmpty()) {
                errors.add(param)
            }
        }
    }
}
