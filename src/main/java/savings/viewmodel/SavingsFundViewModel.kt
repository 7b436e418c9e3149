/*
 * Holds the funding form for savings enrollment. enrollSavingsAccount reads accountId and amount
 * from it and writes errorList and the enroll events.
 */
package savings.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository

class SavingsFundViewModel(
        val repository: GatewayRepository
) : ViewModel() {

    val amount = MutableLiveData<String>()
    val enrollSuccessEvent = MutableLiveData<Event<Unit>>()
    val enrollErrorEvent = MutableLiveData<Event<String>>()
    val amountErrorRes = MutableLiveData<Int?>()
    val isEnabled = MutableLiveData(false)
    val navigateEvent = MutableLiveData<Event<Boolean>>()
    var accountId: String? = null
    var accountName: String? = null
    val errorList = ArrayList<String>()

    init {
        // Every change of amount reruns validation. Changing isEnabled alone does not, so
        // amountErrorRes updates only on the next amount change or a direct call.
        amount.observeForever { this.validateAmount(it) }
    }

    fun validateAmount(amount: String) {
        // isEnabled starts false, so the form stays free of errors until it is enabled.
        if (isEnabled.value!!) {
            if (amount.isEmpty())
                amountErrorRes.value = R.string.required
            else
                amountErrorRes.value = null
        } else {
            amountErrorRes.value = null
        }
    }
}
