/*
 * Loads scheduled bill-pay payments for accountNumber over a three-month window that starts at the
 * current month. It reads pageSize items at a time, and a full page raises offset and calls
 * loadBillPayPayments again, adding each page to paymentDetails. A short page ends the chain and
 * fires paymentsLoadedEvent. accountNumber must be set before loading. Because offset is never
 * reset, a second call continues from the last offset.
 */
package app.billpay.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.ActivityPeriod
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.BillPayPaymentsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.Payment
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.PaymentDetails
import com.belrarix.rapidpay.core.data.repository.gateway.locators.Identifier
import com.belrarix.rapidpay.screen.billpay.model.BillPayPayment
import app.model2.Month
import kotlinx.coroutines.launch
import java.util.Calendar

class ScheduledPaymentViewModel(val gatewayRepository: GatewayRepository) : ViewModel() {

    var offset: Int = 0
    var accountNumber: String? = null
    val pageSize: Int = 25
    val paymentsLoadedEvent = MutableLiveData<Event<Unit>>()
    val errorEvent = MutableLiveData<Event<String>>()
    val scheduledPayments = ArrayList<BillPayPayment>()
    val paymentDetails = ArrayList<PaymentDetails>()
    val isLoading = MutableLiveData<Boolean>()
    val monthLabels = ArrayList<String>()
    val messageEvent = MutableLiveData<Event<String>>()
    val refreshEvent = MutableLiveData<Event<Unit>>()

    /**
     * Calendar.MONTH is zero-based, so adding 1 gives 1–12 to compare with Month.monthAsInt.
     */
    val currentMonth: Int = Calendar.getInstance()[Calendar.MONTH] + 1

    val currentYear: Int = Calendar.getInstance()[Calendar.YEAR]

    fun loadBillPayPayments() {
        val request = BillPayPaymentsRequest()
        val identifier = Identifier()
        val payment = Payment()
        val activityPeriod = ActivityPeriod()
        // Takes element 0 of the matching month's monthAsString. If no month matches, the start
        // date gets the text "null".
        val currentMonthString =
            Month.values().lastOrNull { it.monthAsInt == currentMonth }?.monthAsString?.get(0)
        activityPeriod.startDate = "$currentMonthString $currentYear"
        activityPeriod.noOfMonths = 3
        payment.activityPeriod = activityPeriod
        identifier.cardId = accountNumber
        request.identifier = identifier
        request.startResult = offset
        request.maxResults = pageSize
        request.payment = payment
        viewModelScope.launch {
            val response = gatewayRepository.getBillPayPayments(request)
            if (response.isSuccessful) {
                // Example: a page of 10 ends loading. A page of exactly 25 triggers another
                // request at offset+25, so a total that is a multiple of 25 costs one extra empty
                // request.
                if ((response.data?.paymentDetails?.size ?: 0) < pageSize) {
                    response.data?.paymentDetails?.let { paymentDetails.addAll(it) }
                    paymentsLoadedEvent.value =
                        Event(Unit)
                } else {
                    offset += 25
                    response.data?.paymentDetails?.let { paymentDetails.addAll(it) }
                    loadBillPayPayments()// fetch the next page
                }
            } else {
                // Pages loaded before the failure stay in paymentDetails, and paymentsLoadedEvent
                // is not fired.
                errorEvent.value =
                    Event(response.errorMessage.toString())
            }
        }
    }

}
