/*
 * Holds the form state for setting up or editing a recurring bill payment and turns it into a
 * RecurringPaymentRequest. The screen writes the amount, reference and start date as LiveData
 * fields. The init block wires each of them to a validator that publishes a string resource id, or
 * null, into the matching error field. The validators read validationEnabled, which starts false,
 * so errors stay cleared until it is switched on. cardId and, for new plans, the payee and amount
 * must be set before buildRequest is called.
 */
package app.billpay.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.RecurringPaymentPlan
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.RecurringPaymentRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import com.belrarix.rapidpay.screen.billpay.model.BillPayRecurringPayment
import com.belrarix.rapidpay.screen.billpay.model.Payee
import app.util2.AppConstants
import constants.Frequency

class BillPayRecurringViewModel(
    val gatewayRepository: GatewayRepository
) : ViewModel() {

    lateinit var recurringPayment: BillPayRecurringPayment
    lateinit var cardId: String

    @JvmField val payee = MutableLiveData<Payee>()
    @JvmField val amount = MutableLiveData<String>()
    @JvmField val amountError = MutableLiveData<Int>()
    @JvmField val reference = MutableLiveData<String>()
    @JvmField val referenceError = MutableLiveData<Int>()
    @JvmField val notes = MutableLiveData<String>()
    var frequencyOptions: List<String> = emptyList()
    @JvmField val startDate = MutableLiveData<String>()
    @JvmField val startDateError = MutableLiveData<Int>()
    @JvmField val validationEnabled = MutableLiveData<Boolean>()
    val errors = ArrayList<String>()
    val successEvent = MutableLiveData<Event<Unit>>()
    val cancelEvent = MutableLiveData<Event<Unit>>()
    val navigateEvent = MutableLiveData<Event<Unit>>()
    val errorMessage = MutableLiveData<Event<String>>()
    @JvmField val isEndDateEnabled = MutableLiveData<Boolean>(false)
    @JvmField val frequencyText = MutableLiveData<String>()
    @JvmField val isSaving = MutableLiveData<Boolean>(false)

    init {
        // Set before the observers are attached because every validator unwraps validationEnabled
        // with !!, and a null value there would throw on the first edit.
        validationEnabled.value = false

        // No value is set yet, so registering does not fire the validator; it runs on each later
        // change to the field.
        amount.observeForever(FunctionObserver { amt ->
            validateAmount(amt)
        })

        reference.observeForever(FunctionObserver { ref ->
            validateReference(ref)
        })

        startDate.observeForever(FunctionObserver { date ->
            validateStartDate(date)
        })
    }

    // With isUpdate set only the payee and account ids go into the plan.
    fun buildRequest(isUpdate: Boolean): RecurringPaymentRequest {
        return RecurringPaymentRequest().apply {
            identifier = Identifier().apply {
                // The qualified this is needed because Identifier has its own cardId; reading the
                // lateinit cardId here throws if it was never assigned.
                this.cardId = this@BillPayRecurringViewModel.cardId
            }
            recurringPaymentPlan = RecurringPaymentPlan().apply {
                payeeId = payee.value?.payeeId
                accountId = payee.value?.accountId
                if (!isUpdate) {
                    payeeName = payee.value?.payeeName
                    nickname = payee.value?.nickName
                    // A missing amount is treated as "0.00", and commas are stripped from the
                    // formatted text, so a result such as "1,234.50" is sent as "1234.50".
                    paymentAmount = AppConstants.AppUtils.formatCurrency(
                        AppConstants.AppUtils.parseAmount(amount.value ?: "0.00"), false, true
                    )
                        .replace(",", "", false)
                    frequency = Frequency.values()[frequencyOptions.indexOf(this@BillPayRecurringViewModel.startDate.value)].type
                    startDate = reference.value
                    endDate = if (notes.value.isNullOrEmpty()) null else notes.value
                }
            }
        }
    }

    public fun validateAmount(amount: String) {
        // Publishes a string resource id for the screen: an empty entry gets required before
        // formatting is tried, and an entry that formats to "0.00" gets amount_gt_zero_error.
        amountError.value = if (validationEnabled.value!!) {
            when {
                amount.isEmpty() -> R.string.required
                AppConstants.AppUtils.formatCurrency(AppConstants.AppUtils.parseAmount(amount), false, true) == "0.00" -> R.string.amount_gt_zero_error
                else -> null
            }
        } else {
            null
        }
    }

    fun validateReference(ref: String) {
        // Only the empty string counts as missing; text made of spaces passes.
        referenceError.value = if (validationEnabled.value!! && ref.isEmpty()) R.string.required else null
    }

    fun validateStartDate(date: String) {
        startDateError.value = if (validationEnabled.value!! && date.isEmpty()) R.string.required else null
    }

    companion object {
        // Records the response codes and, when present, the description.
        fun BillPayRecurringViewModel.addError(index: Int, res: Int, param: String?) {
            BundleArgsChecker.addErrorCodes(errors, index, res)
            if (!param.isNullOrEmpty()) {
                errors.add(param)
            }
        }
    }
}
