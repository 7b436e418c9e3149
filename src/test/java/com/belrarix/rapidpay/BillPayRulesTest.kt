/*
 * Checks bill pay rules by driving the view models directly: amount and payee-form validation,
 * request building, and evaluate, process, list, cancel and recurring-plan round trips. Each test
 * builds its view models through the factories or through the two helpers at the bottom, which
 * preset the card, payee, amount and date the way the screens do. Coroutine work is launched in
 * each view model's viewModelScope, and its outcome is read from the event holders with
 * awaitValue. Server state carries across view models within a test: a payment made by one is
 * listed and cancelled by another, and a plan set up by one is read back by a fresh one.
 */
package com.belrarix.rapidpay

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.billpay.viewmodel.AddPayeeViewModel
import app.billpay.viewmodel.BillPayRecurringViewModel
import app.billpay.viewmodel.GatewayViewModelFactory
import app.billpay.viewmodel.PayeeListViewModelFactory
import app.billpay.viewmodel.PayeePaymentViewModel
import app.billpay.viewmodel.PaymentDetailsViewModelFactory
import app.billpay.viewmodel.ScheduledPaymentViewModel
import app.billpay.viewmodel.ScheduledPaymentViewModelFactory
import app.billpay.viewmodel.cancelScheduledPaymentCoroutine
import app.billpay.viewmodel.cancelRecurringPayment
import app.billpay.viewmodel.evaluatePayment
import app.billpay.viewmodel.processPayment
import app.billpay.viewmodel.setupRecurringPayment
import app.billpay.viewmodel.viewRecurringPaymentPlan
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.screen.billpay.model.BillPayPayment
import com.belrarix.rapidpay.screen.billpay.model.Payee
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/** Bill pay: payment amounts and dates, payee form, recurring plans, scheduled payments. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillPayRulesTest : DemoUserSignedIn() {

    companion object {
        private const val CARD = "71001001"
        /**
         * Dates are exchanged as US-style strings, e.g. June 3, 2031 becomes "06/03/2031", which
         * is the form the recurring tests pass in directly.
         */
        private val US = DateTimeFormatter.ofPattern("MM/dd/yyyy")
        /**
         * The payment test expects the third argument back as the payment's accountId and the
         * fourth as payeeName; electric and water differ only by the last flag.
         */
        private val electric = Payee("P-100", "Electric", "EL-5531", "City Power", false)
        private val water = Payee("P-200", "Water", "WA-8812", "Springfield Water", true)
    }

    /**
     * JUnit makes a new instance for each test method, so each test gets its own repository and
     * today.
     */
    private val repository = GatewayRepository()
    /**
     * Today is taken at UTC, so expected date strings follow the UTC calendar day, which can
     * differ from the local day near midnight.
     */
    private val today: LocalDate = LocalDate.now(ZoneOffset.UTC)

    @Test
    fun paymentAmountMustBeGivenAndAboveZeroAndIsSentWithTwoDecimalsForToday() {
        val vm = GatewayViewModelFactory(repository).create(PayeePaymentViewModel::class.java)
        // An empty amount is reported as required rather than as a zero amount.
        vm.setAmount("", false)
        assertEquals(R.string.required, vm.amountErrorRes.value)
        // Although 0.004 is above zero, the zero-amount error is expected, so the check works at
        // cents precision; the true second argument is expected to end up in scheduled.
        vm.setAmount("0.004", true)
        assertEquals(R.string.amount_gt_zero_error, vm.amountErrorRes.value)
        assertTrue(vm.scheduled)
        // A leading dollar sign and thousands separators are accepted, with no error left.
        vm.setAmount("$1,250.5", false)
        assertNull(vm.amountErrorRes.value)

        vm.selectedPayee.value = electric
        // The amount is set directly here; buildPayeePayment strips the comma and pads to two
        // decimals, so "1,250.5" is sent as "1250.50".
        vm.amount.value = "1,250.5"
        val payment = vm.buildPayeePayment()
        assertEquals("1250.50", payment.txnAmount)
        // No date was set on this view model, so the payment is expected to carry today's date.
        assertEquals(today.format(US), payment.transactionDate)
        assertEquals("EL-5531", payment.accountId)
    }

    @Test
    fun payeeFormChecksNameZipAndAddressCharacters() {
        val vm = PaymentDetailsViewModelFactory(repository).create(AddPayeeViewModel::class.java)
        // Validation is switched on first, so each assignment below is expected to update its
        // error at once.
        vm.validationEnabled.value = true
        vm.nameInput.value = ""
        assertEquals(R.string.required, vm.nameError.value)
        vm.nameInput.value = "A"
        // One character gives the length error while two pass, so the shortest accepted name has
        // two characters.
        assertEquals(R.string.validation_name_length, vm.nameError.value)
        vm.nameInput.value = "Al"
        assertNull(vm.nameError.value)
        // The payee's zip code (sent as Payee.zipCode) must have five characters.
        vm.phoneInput.value = "6270"
        assertEquals(R.string.error_zip_code, vm.phoneError.value)
        vm.phoneInput.value = "62701"
        assertNull(vm.phoneError.value)

        vm.addressLine1.value = "12 Main St!"
        assertEquals(R.string.error_special_character, vm.addressLine1Error.value)
        // A period and a hash are accepted where the exclamation mark above is not.
        vm.addressLine1.value = "12 Main St. #4"
        vm.addressLine2.value = ""
        vm.city.value = "Springfield"
        vm.region.value = "Illinois"
        vm.zipCode.value = "6270"
        assertEquals(R.string.error_zip_code, vm.zipError.value)
        // A single bad field, here the four-character zip, is enough to make hasNoErrors false.
        assertFalse(vm.hasNoErrors())
        vm.zipCode.value = "62701"
        // addressLine2 is still empty, so it is optional for hasNoErrors.
        assertTrue(vm.hasNoErrors())
    }

    @Test
    fun recurringFormRequiresFieldsAndBuildsThePlanFromTheChosenFrequency() {
        val vm = recurringViewModel(electric)
        vm.validationEnabled.value = true
        vm.amount.value = ""
        assertEquals(R.string.required, vm.amountError.value)
        // "0.00" parses as zero and so gets the above-zero error, not the required one.
        vm.amount.value = "0.00"
        assertEquals(R.string.amount_gt_zero_error, vm.amountError.value)
        vm.amount.value = "1,250.5"
        assertNull(vm.amountError.value)
        vm.reference.value = ""
        assertEquals(R.string.required, vm.referenceError.value)
        vm.startDate.value = ""
        assertEquals(R.string.required, vm.startDateError.value)

        // startDate holds the chosen frequency, reference the first and notes the last payment date.
        vm.startDate.value = vm.frequencyOptions[1]
        vm.reference.value = "06/03/2031"
        vm.notes.value = ""
        // With false, the request is expected to carry a plan; the !! fails the test if it does
        // not.
        val plan = vm.buildRequest(false).recurringPaymentPlan!!
        // The plan's frequency is the text of the chosen option, so index 1 of the string array
        // must stay "Monthly".
        assertEquals("Monthly", plan.frequency)
        assertEquals("1250.50", plan.paymentAmount)
        assertEquals("06/03/2031", plan.startDate)
        // Empty notes mean the plan has no last payment date.
        assertNull(plan.endDate)
        // With true, the request carries the card set by recurringViewModel as its identifier.
        assertEquals(CARD, vm.buildRequest(true).identifier?.cardId)
    }

    @Test
    fun paymentIsEvaluatedThenProcessedAndAnAmountAboveTheBalanceIsRefused() {
        val vm = paymentViewModel(electric, "12.50", today)
        vm.viewModelScope.launch { vm.evaluatePayment() }
        assertNotNull(vm.saveEvent.awaitValue())
        // After evaluation, frequency holds the payment's date, expected two business days after
        // today; from a Friday that is the following Tuesday (see addBusinessDays).
        assertEquals(addBusinessDays(today, 2).format(US), vm.frequency.value)

        vm.viewModelScope.launch { vm.processPayment() }
        assertNotNull(vm.cancelEvent.awaitValue())
        val made = vm.currentPayment!!
        // The processed payment shows its amount with a dollar sign, unlike the plain "1250.50"
        // built for the request.
        assertEquals("$12.50", made.txnAmount)
        // A payment dated today is expected to come back as Processed, while the next test's
        // payment for tomorrow comes back as Scheduled.
        assertEquals("Processed", made.status)
        assertEquals(today.format(US), made.transactionDate)
        assertEquals("City Power", made.payeeName)

        val tooMuch = paymentViewModel(electric, "99999.00", today)
        tooMuch.viewModelScope.launch { tooMuch.evaluatePayment() }
        val message = tooMuch.messageEvent.awaitValue()?.getContentIfNotHandled()
        assertTrue(message, message!!.startsWith("The amount is more than the available balance"))
        // A refused evaluation raises only the message event; saveEvent stays unset.
        assertNull(tooMuch.saveEvent.value)
    }

    @Test
    fun scheduledPaymentIsListedAndOnlyAScheduledOneCanBeCancelled() {
        val payer = paymentViewModel(water, "20.00", today.plusDays(1))
        payer.viewModelScope.launch { payer.processPayment() }
        assertNotNull(payer.cancelEvent.awaitValue())
        // The transaction id of this payment is what the scheduled list and the cancel calls below
        // match on.
        assertEquals("Scheduled", payer.currentPayment!!.status)
        val transactionId = payer.currentPayment!!.transactionId

        val vm = ScheduledPaymentViewModelFactory(repository).create(ScheduledPaymentViewModel::class.java)
        // The list is loaded for the same card the payment was drawn from (paymentViewModel sets
        // reference to CARD).
        vm.accountNumber = CARD
        vm.loadBillPayPayments()
        assertNotNull(vm.paymentsLoadedEvent.awaitValue())
        assertTrue(vm.paymentDetails.any { it.transactionId == transactionId && it.status == "Scheduled" })

        // Only the transaction id is filled in, so the cancel call is expected to find the payment
        // by that id alone.
        val scheduled = BillPayPayment(transactionId = transactionId)
        vm.viewModelScope.launch { cancelScheduledPaymentCoroutine(vm, scheduled) }
        assertNotNull(vm.refreshEvent.awaitValue())
        // A second cancel of the same payment is refused with a message naming its present status.
        vm.viewModelScope.launch { cancelScheduledPaymentCoroutine(vm, scheduled) }
        val message = vm.messageEvent.awaitValue()?.getContentIfNotHandled()
        assertEquals("Only scheduled payments can be cancelled; this one is Cancelled.", message)
    }

    @Test
    fun recurringPlanIsSetUpShownInTheFormCancelledAndRefusedForAPastStart() {
        // The first payment date is three business days ahead, so the plan starts in the future
        // whatever weekday the test runs on.
        val first = addBusinessDays(today, 3).format(US)
        val setup = recurringViewModel(water)
        setup.amount.value = "40"
        setup.reference.value = first
        setup.notes.value = ""
        setup.startDate.value = setup.frequencyOptions[0]
        setup.viewModelScope.launch { setup.setupRecurringPayment() }
        assertNotNull(setup.successEvent.awaitValue())
        assertEquals("$40.00", setup.recurringPayment.txnAmount)

        // A fresh view model for the same payee has no plan of its own, so the values checked
        // below must come from the plan stored on the server.
        val shown = recurringViewModel(water)
        shown.viewModelScope.launch { shown.viewRecurringPaymentPlan() }
        assertNotNull(shown.navigateEvent.awaitValue())
        // The amount is read back formatted with a dollar sign, not as the "40" that was entered.
        assertEquals("$40.00", shown.amount.value)
        assertEquals(first, shown.reference.value)
        assertEquals(shown.frequencyOptions[0], shown.startDate.value)

        shown.viewModelScope.launch { shown.cancelRecurringPayment() }
        assertNotNull(shown.cancelEvent.awaitValue())

        val late = recurringViewModel(water)
        late.amount.value = "40"
        // A first payment date of yesterday must be refused before a plan is made; notes are left
        // unset here.
        late.reference.value = today.minusDays(1).format(US)
        late.startDate.value = late.frequencyOptions[1]
        late.viewModelScope.launch { late.setupRecurringPayment() }
        assertEquals("The payment date cannot be before today.", late.errorMessage.awaitValue()?.getContentIfNotHandled())
        assertNull(late.successEvent.value)
    }

    /** PaymentDetailsFragment's view model with the payee, amount and date the form holds. */
    private fun paymentViewModel(payee: Payee, amount: String, date: LocalDate): PayeePaymentViewModel =
        GatewayViewModelFactory(repository).create(PayeePaymentViewModel::class.java).apply {
            // reference holds the card the payment is drawn from, the same card the scheduled list
            // is loaded for.
            reference = CARD
            selectedPayee.value = payee
            this.amount.value = amount
            this.date.value = date.format(US)
        }

    /** RecurringPaymentFragment's view model as onActivityCreated sets it up. */
    private fun recurringViewModel(payee: Payee): BillPayRecurringViewModel =
        PayeeListViewModelFactory(repository).create(BillPayRecurringViewModel::class.java).apply {
            this.payee.value = payee
            cardId = CARD
            // The frequency labels come from the app's string array, so the tests' indexes 0 and 1
            // depend on its order.
            frequencyOptions = RuntimeEnvironment.getApplication().resources
                .getStringArray(R.array.paymentFrequencyType).toList()
        }

    /**
     * Counts only weekdays after from, never from itself, and ignores holidays; e.g. from a Friday
     * with 2, Saturday and Sunday are skipped, Monday counts 1 and Tuesday counts 2, so Tuesday is
     * returned. A days value of zero or less returns from unchanged.
     */
    private fun addBusinessDays(from: LocalDate, days: Int): LocalDate {
        var date = from
        var left = days
        while (left > 0) {
            date = date.plusDays(1)
            if (date.dayOfWeek != DayOfWeek.SATURDAY && date.dayOfWeek != DayOfWeek.SUNDAY) left--
        }
        return date
    }
}
