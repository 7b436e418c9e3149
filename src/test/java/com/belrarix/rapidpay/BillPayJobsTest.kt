package com.belrarix.rapidpay

import android.app.Application
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.billpay.viewmodel.AddPayeeViewModel
import app.billpay.viewmodel.ManagePayeeViewModel
import app.billpay.viewmodel.AddPayeeViewModelFactory
import app.billpay.viewmodel.BillPayDetailsViewModel
import app.billpay.viewmodel.BillPayDetailsViewModelFactory
import app.billpay.viewmodel.BillPayViewModel
import app.billpay.viewmodel.BillPayViewModelFactory
import app.billpay.viewmodel.PaymentDetailsViewModelFactory
import app.billpay.viewmodel.PayeePaymentViewModel
import app.billpay.viewmodel.processPayment
import app.billpay.viewmodel.billPayProfileCoroutine
import app.billpay.viewmodel.addPayee
import app.billpay.viewmodel.deletePayeeCoroutine
import app.billpay.viewmodel.searchPayeeCoroutine
import app.session.SessionState
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.SearchPayeeRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import com.belrarix.rapidpay.screen.billpay.model.BillPayPayment
import com.belrarix.rapidpay.screen.billpay.model.Payee
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Bill pay jobs: the landing's card reaching the details and their payment list, adding and deleting a payee. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillPayJobsTest : DemoUserSignedIn() {

    companion object {
        private const val CARD = "71001001"
    }

    private val repository = GatewayRepository()

    @Before fun userEmail() {
        SessionState.normalizedValue = "demo.user@example.com"
    }

    /** Next on the landing enrols the card (fee from the seed), finds its payees, and the details list its payments. */
    @Test
    fun landingNextGivesTheFeeAndPayeesAndTheDetailsLoadTheCardsPayments() {
        val landing = BillPayViewModelFactory(repository).create(BillPayViewModel::class.java).apply {
            cardIds.add(CARD)
            selectedIndex = 0
        }
        landing.viewModelScope.launch { billPayProfileCoroutine(landing) }
        assertNotNull(landing.completeLiveData.awaitValue())
        assertEquals("1.50", landing.balanceLiveData.value)
        landing.viewModelScope.launch { landing.searchPayeeCoroutine() }
        assertNotNull(landing.searchCompleteLiveData.awaitValue())
        assertTrue(landing.hasPayees)

        val details = BillPayDetailsViewModelFactory(repository).create(BillPayDetailsViewModel::class.java)
        details.accountNumber = CARD
        var reports = 0
        details.paymentsLoaded.observeForever { reports++ }
        details.loadPayments()
        // with no payment this month the details ask for the month before and report their list once, when that month is in
        awaitMain(3_000) { reports > 1 }
        assertEquals(1, details.monthOffset)
        assertEquals(1, reports)
        // the details list the payments (the rows that open their receipts) with the layout's manager
        val layout = android.view.LayoutInflater.from(android.view.ContextThemeWrapper(org.robolectric.RuntimeEnvironment.getApplication(), R.style.AppTheme))
            .inflate(R.layout.bill_pay_details_fragment, null)
        assertNotNull(layout.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_recent_transactions_view).layoutManager)
    }

    /** A payee added from a found biller is listed for the card, and gone once deleted; a second biller picked after a back opens with its own name. */
    @Test
    @Config(application = HostedRpApp::class)
    fun payeeAddedFromABillerIsListedThenDeleted() {
        val form = PaymentDetailsViewModelFactory(repository).create(AddPayeeViewModel::class.java).apply {
            cardID = CARD
            payeeId = "B-320"
            accountInput.value = "GS-7788"
            routingInput.value = "Gas"
            phoneInput.value = "62702"
        }
        form.viewModelScope.launch { form.addPayee() }
        assertNotNull(form.confirmEvent.awaitValue())
        val added = payees().single { it.accountId == "GS-7788" }
        assertEquals("City Gas Company", added.payeeName)
        assertEquals("Gas", added.nickName)

        val list = AddPayeeViewModelFactory(repository).create(ManagePayeeViewModel::class.java).apply {
            cardID = CARD
            selectedPayee = Payee(added.payeeId!!, added.nickName, added.accountId, added.payeeName, false)
        }
        list.viewModelScope.launch { list.deletePayeeCoroutine() }
        assertNotNull(list.paymentResult.awaitValue())
        assertFalse(payees().any { it.accountId == "GS-7788" })

        // the biller search as Manage payee's Add opens it (the card under "data"): a biller, back, another biller
        val main = PayoutTestSupport.launchMain()
        val nav = main.findNavController(R.id.main_nav_host)
        main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.setFragmentResult("data", bundleOf("cardId" to CARD))
        nav.navigate(R.id.billPaySearchFragment)
        awaitMain { main.findViewById<TextView>(R.id.txt_search) != null }
        main.findViewById<TextView>(R.id.txt_search).text = "City"
        fun formFor(biller: String): String {
            val row = { main.findViewById<RecyclerView>(R.id.rv_payees)?.let { list -> (0 until list.childCount)
                .map { list.getChildAt(it).findViewById<TextView>(R.id.nametext) }.firstOrNull { it?.text == biller } } }
            awaitMain { row() != null }
            row()!!.performClick()
            awaitMain { nav.currentDestination?.id == R.id.addPayeeFragment }
            return main.findViewById<TextView>(R.id.zip_input).text.toString()
        }
        assertEquals("City Power", formFor("City Power"))
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals("City Gas Company", formFor("City Gas Company"))
    }

    /** The payment search with a month and no year says Required under Year; after a search of another year, closing it lists this month of this year again. */
    @Test
    @Config(application = HostedRpApp::class)
    fun paymentSearchAsksForTheYearAndClosingItListsThisMonthAgain() {
        val main = PayoutTestSupport.launchMain()
        main.findNavController(R.id.main_nav_host).navigate(R.id.billPayPaymentFragment, bundleOf("cardId" to CARD))
        awaitMain { main.findViewById<android.view.View>(R.id.action_search) != null }
        main.findViewById<android.view.View>(R.id.action_search).performClick()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.txt_exp_month).text = "DEC"
        dialog.findViewById<android.view.View>(R.id.button_search).performClick()
        assertEquals(main.getString(R.string.required), dialog.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.txt_input_exp_year).error)
        dialog.findViewById<TextView>(R.id.txt_exp_year).text = "2025"
        dialog.findViewById<android.view.View>(R.id.button_search).performClick()
        awaitMain { main.findViewById<TextView>(R.id.txt_date)?.isShown == true }
        main.findViewById<android.view.View>(R.id.image_close).performClick()
        val screen = main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager
            .primaryNavigationFragment as com.belrarix.rapidpay.screen.billpay.BillPayPaymentFragment
        val today = java.time.LocalDate.now()
        assertEquals(today.month.getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.ENGLISH) + " " + today.year,
            screen.billPayPaymentViewModel.billPayPaymentsRequest.payment?.activityPeriod?.startDate)
        // the list's reload ends here (its Loading closed), not in the next test's looper on a closed window
        awaitMain { screen.childFragmentManager.fragments.none { it is ui.shimmer.ProgressDialogFragment } }
    }

    /** On the scheduled bills a payment's cancel asks first, and OK cancels it on the card. */
    @Test
    @Config(application = HostedRpApp::class)
    fun scheduledBillAsksThenIsCancelled() {
        val payer = PayeePaymentViewModel(repository).apply {
            reference = CARD
            selectedPayee.value = Payee("P-200", "Water", "WA-8812", "Springfield Water", true)
            amount.value = "20.00"
            date.value = java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(1).format(java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy"))
        }
        payer.viewModelScope.launch { payer.processPayment() }
        assertNotNull(payer.cancelEvent.awaitValue())
        val main = PayoutTestSupport.launchMain()
        main.findNavController(R.id.main_nav_host).navigate(R.id.billPayPaymentFragment, bundleOf("cardId" to CARD, "isScheduledBills" to true))
        awaitMain { main.findViewById<RecyclerView>(R.id.rv_billPay_details)?.adapter != null }
        // the row's cancel icon hands the payment to the list's click handler
        (main.findViewById<RecyclerView>(R.id.rv_billPay_details).adapter as app.billpay.adapter.ScheduledPaymentsAdapter)
            .onPaymentClick(BillPayPayment(transactionId = payer.currentPayment!!.transactionId))
        fun dialog() = org.robolectric.shadows.ShadowDialog.getShownDialogs().lastOrNull { it is androidx.appcompat.app.AlertDialog && it.isShowing } as androidx.appcompat.app.AlertDialog?
        fun message() = dialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()
        assertEquals(main.getString(R.string.cancel_payment_confirmation), message())
        dialog()!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { message() == main.getString(R.string.cancel_payment_success) }
        assertEquals(main.getString(R.string.cancel_payment_success), message())
    }

    /** In Spanish: the receipt of a payment the server just made (its English status) reads processed, and a scheduled one offers Cancel payment. */
    @Test
    @Config(application = HostedRpApp::class)
    fun receiptInSpanishReadsTheServersStatus() {
        val main = PayoutTestSupport.launchMain()
        val nav = main.findNavController(R.id.main_nav_host)
        app.session.SessionPrefs.get().language = "es"
        try {
            fun receipt(status: String): android.view.View {
                nav.navigate(R.id.paymentReceiptFragment, bundleOf("cardId" to CARD,
                    "paymentDetail" to com.belrarix.rapidpay.screen.billpay.model.BillPayPayment(txnAmount = "$20.00", status = status)))
                awaitMain { nav.currentDestination?.id == R.id.paymentReceiptFragment }
                org.robolectric.shadows.ShadowLooper.idleMainLooper()
                return main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.primaryNavigationFragment!!.requireView()
            }
            assertEquals(main.getString(R.string.bill_pay_payment_processed), receipt("Processed").findViewById<TextView>(R.id.title_text).text.toString())
            assertEquals(android.view.View.VISIBLE, receipt("Scheduled").findViewById<android.view.View>(R.id.continue_button).visibility)
        } finally {
            app.session.SessionPrefs.get().language = "en"
        }
    }

    private fun payees() = runBlocking {
        repository.searchPayees(SearchPayeeRequest().apply { identifier = Identifier().apply { cardId = CARD } })
    }.data!!.payee!!
}
