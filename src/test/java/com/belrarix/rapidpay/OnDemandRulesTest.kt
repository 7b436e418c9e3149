package com.belrarix.rapidpay

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import app.ondemand2.CalculateFeeCoroutine
import app.ondemand2.OnDemandSummaryViewModel
import app.ondemand2.OnDemandViewModel
import app.ondemand2.OnDemandViewModelFactory
import app.ondemand2.OnDemandViewModelFactory2
import app.ondemand2.PayoutSubmitter
import app.ondemand2.RefundViewModel
import app.ondemand2.RefundViewModelFactory
import app.session.SessionState
import app.welvevio.viewmodel.GetAccrualContinuation
import app.welvevio.viewmodel.WelveVioViewModel
import app.welvevio.viewmodel.WelveVioViewModelFactory
import com.belrarix.rapidpay.app.RpApp
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.Accrual
import com.belrarix.rapidpay.core.data.model.Profile
import com.belrarix.rapidpay.core.data.repository.auth.data.login.LoginRequest
import com.belrarix.rapidpay.core.data.repository.auth.data.verifycode.AuthProviderInfo
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientAccount
import com.google.gson.Gson
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import android.provider.Settings
import com.belrarix.rapidpay.screen.main.MainActivity
import com.belrarix.rapidpay.screen.splash.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.AuthRepository
import stubserver.GatewayServer
import java.net.URI
import com.belrarix.rapidpay.PayoutTestSupport.containerFactory
import com.belrarix.rapidpay.PayoutTestSupport.nextEvent
import com.belrarix.rapidpay.PayoutTestSupport.signInDemoUser
import com.belrarix.rapidpay.PayoutTestSupport.startGateway

/**
 * On-demand pay: the pay period the landing screen picks, the fee and remaining wages of
 * the summary, how payout limits come back to the user, and the refund's own checks. View models
 * come from RpApp's container as the screens get them; the stand-in serves accruals, fees, payouts.
 */
@RunWith(RobolectricTestRunner::class)
class OnDemandRulesTest : DemoUserSignedIn() {

    @Test
    fun landingPicksThePayPeriodWithWagesLeftAndShowsTheServersReasonOtherwise() {
        val vm = viewModel<WelveVioViewModel>(containerFactory<WelveVioViewModelFactory>())
        // the first seeded period is fully advanced, the second still has 150.00
        vm.viewModelScope.launch { GetAccrualContinuation(vm, 300)() }
        assertEquals(Unit, vm.refreshEvent.nextEvent())
        assertEquals(SessionState.payPeriods?.get(1), SessionState.currentPayPeriod)
        assertFalse(vm.isRefreshing)

        vm.viewModelScope.launch { GetAccrualContinuation(vm, 999)() }
        assertEquals("No earned wages for organization 999.", vm.toastEvent.nextEvent())
    }

    /** Accruals the session holds without a status are each checked in turn and take their employer's eligibility. */
    @Test
    fun landingChecksEveryQueuedAccrualForItsEmployersEligibility() {
        PayoutTestSupport.signIn("ondemand.user@example.com")
        SessionState.accruals = listOf(Accrual(400, "50002"), Accrual(300, "50001"))
        val vm = viewModel<WelveVioViewModel>(containerFactory<WelveVioViewModelFactory>())
        vm.orgAvailableWages = SessionState.accruals!!.toMutableList()
        vm.applyWagesSelection()
        awaitMain { vm.orgAvailableWages.isEmpty() }
        assertEquals(listOf("true", "false"), SessionState.accruals!!.map { it.flexwageEnabled })
        assertEquals(listOf(true, false), SessionState.accruals!!.map { it.isOnDemandTipsEligible })
    }

    @Test
    fun summaryShowsRemainingWagesAndTheAmountAfterFees() {
        loadPayPeriod()
        val vm = summary()
        vm.updateAmount(45f)
        assertEquals("$105.00", vm.remainingText.value)
        // pay card (payment type 5): 1.99 flat plus 1% of 45.00
        vm.viewModelScope.launch { CalculateFeeCoroutine(vm) }
        assertEquals(Unit, vm.closeEvent.nextEvent())
        assertEquals("1.99", vm.feeText.value)
        assertEquals("0.45", vm.totalText.value)
        assertEquals("$42.56", vm.balanceText.value)

        // more than the period holds: the server refuses and the fee failure is shown
        vm.updateAmount(160f)
        assertEquals("-$10.00", vm.remainingText.value)
        vm.viewModelScope.launch { CalculateFeeCoroutine(vm) }
        assertEquals(R.string.cashOutFeeCalcFailed, vm.messageResId.nextEvent())
    }

    @Test
    fun payoutOutsideTheTransferLimitsNamesTheLimitAndAValidOneMovesTheWages() {
        loadPayPeriod()
        val vm = summary()
        vm.updateAmount(120f)
        vm.viewModelScope.launch { PayoutSubmitter(vm).submit() }
        assertEquals(R.string.cashOutMaxLimitsHit, vm.messageEvent.nextEvent())
        assertEquals(100.0, vm.limitAmount, 0.0)

        vm.updateAmount(2f)
        vm.viewModelScope.launch { PayoutSubmitter(vm).submit() }
        assertEquals(R.string.cashOutMinLimitsHit, vm.messageEvent.nextEvent())
        assertEquals(5.0, vm.limitAmount, 0.0)

        vm.updateAmount(40f)
        vm.viewModelScope.launch { PayoutSubmitter(vm).submit() }
        assertEquals(Unit, vm.payoutSuccess.nextEvent())
        loadPayPeriod()
        assertEquals(110.0, SessionState.currentPayPeriod?.accrualBalance!!, 0.001)
    }

    @Test
    fun requestNeedsAnAccountWithANumberAndShowsItsFees() {
        loadPayPeriod()
        val vm = viewModel<OnDemandViewModel>(containerFactory<OnDemandViewModelFactory2>())
        vm.selectedAccount.value = RecipientAccount()
        vm.confirmAccount()
        assertTrue(vm.accountError.value!!)
        assertFalse(vm.accountSelected.value!!)

        val achAccount = runBlocking {
            GatewayRepository().getAccountDetail(SessionState.selectedAccountId!!, 300, 310)
        }.recipientAccountDetails!!.first { it.paymentTypeId == 2 }
        vm.selectedAccount.value = achAccount
        vm.confirmAccount()
        assertFalse(vm.accountError.value!!)
        assertTrue(vm.accountSelected.value!!)
        assertEquals(achAccount, SessionState.selectedAccount)

        // ACH (payment type 2): no flat fee, 0.5% of 80.00
        vm.amountText.value = "80"
        vm.calculateFee(false)
        assertEquals(Unit, vm.resetEvent.nextEvent())
        assertEquals("0.00", vm.grossAmountText.value)
        assertEquals("0.40", vm.feeAmountText2.value)
        assertEquals("0.40", vm.netAmountText.value)
    }

    @Test
    fun refundNetsOutFeesAndNeedsAnAccountWithANumber() {
        val vm = viewModel<RefundViewModel>(containerFactory<RefundViewModelFactory>())
        vm.amount.value = "10.00"
        vm.feeAmount.value = "0.50"
        vm.discountAmount.value = "1.00"
        vm.taxAmount.value = "3.00"
        vm.updateNetAmount()
        assertEquals("8.50", vm.netAmount.value)

        vm.selectedAccount.value = RecipientAccount()
        vm.transferRefund()
        assertTrue(vm.accountInvalid.value!!)
        assertFalse(vm.isLoading.value!!)
        assertNull(vm.errorResourceEvent.value)
    }

    /** The payout method sheet lists each account group with its own fee; a group that no fee matches is left out. */
    @Test
    fun transferMethodSheetLeavesOutAGroupWithoutItsOwnFee() {
        val sheet = app.transfer.sheet.TransferMethodBottomSheet()
        sheet.transferMethodViewModel = com.belrarix.rapidpay.screen.transfermethod.viewmodel.TransferMethodViewModel().apply {
            createDataList(listOf(com.belrarix.rapidpay.core.data.model.PaymentTypeFee().apply {
                paymentType = 1; recipientPaidTransactionFee = 1.99; recipientPaidDisbursementFee = 0.50 }))
            recipientAccounts.value = arrayListOf(1, 2).mapTo(arrayListOf()) { Gson().fromJson("{paymentTypeId: $it}", RecipientAccount::class.java) }
        }
        app.transfer.sheet.TransferMethodObserver(sheet, 1).onChanged(arrayListOf<Any?>())
        // the debit card (type 1) with its fee of 1.99 + 0.50; the ACH account (type 2) has none
        assertEquals(listOf("fee of type 1: 2.49", "account of type 1"), sheet.transferMethodViewModel.transferItems.value!!.map {
            if (it is app.model3.TransferTypeItem) "fee of type ${it.source.typeId}: ${it.source.totalFee}"
            else "account of type ${(it as app.model3.AccountTransferItem).account.paymentTypeId}" })
    }

    /** A fee of another payment type listed after a group's own fee (Beacon Foods lists ACH before rapid! Instant) leaves the group its fee. */
    @Test
    fun transferMethodSheetKeepsAGroupsFeeListedBeforeAnotherType() {
        val sheet = app.transfer.sheet.TransferMethodBottomSheet()
        sheet.transferMethodViewModel = com.belrarix.rapidpay.screen.transfermethod.viewmodel.TransferMethodViewModel().apply {
            createDataList(listOf(2 to 0.99, 4 to 0.0).map { (type, fee) -> com.belrarix.rapidpay.core.data.model.PaymentTypeFee().apply {
                paymentType = type; recipientPaidTransactionFee = fee; recipientPaidDisbursementFee = 0.13 } })
            recipientAccounts.value = arrayListOf(Gson().fromJson("{paymentTypeId: 2}", RecipientAccount::class.java))
        }
        app.transfer.sheet.TransferMethodObserver(sheet, 1).onChanged(arrayListOf<Any?>())
        assertEquals(listOf("fee of type 2: 1.12", "account of type 2"), sheet.transferMethodViewModel.transferItems.value!!.map {
            if (it is app.model3.TransferTypeItem) "fee of type ${it.source.typeId}: ${it.source.totalFee}"
            else "account of type ${(it as app.model3.AccountTransferItem).account.paymentTypeId}" })
    }

    /** The landing screen's accrual load, which sets SessionState.currentPayPeriod. */
    private fun loadPayPeriod() {
        val vm = viewModel<WelveVioViewModel>(containerFactory<WelveVioViewModelFactory>())
        vm.viewModelScope.launch { GetAccrualContinuation(vm, 300)() }
        vm.refreshEvent.nextEvent()
    }

    /** The confirmation screen as OnDemandFragment opens it for the pay card (account 5101, type 5). */
    private fun summary(): OnDemandSummaryViewModel {
        val vm = viewModel<OnDemandSummaryViewModel>(containerFactory<OnDemandViewModelFactory>())
        vm.isPayPeriodMode = true
        vm.transactionId.value = 5101
        vm.amountLimit.value = 5
        return vm
    }

    private inline fun <reified T : ViewModel> viewModel(factory: Any): T =
        ViewModelProvider(store, factory as ViewModelProvider.Factory)[T::class.java]
}

/** Sign-in, stand-in and event helpers of the payout tests (OnDemand/PayoutAccount/Settings rules). */
object PayoutTestSupport {
    /** The next event this LiveData gets after the call (older ones are passed over); fails after 10 s. */
    fun <T> LiveData<Event<T>>.nextEvent(): T {
        val before = value
        awaitMain { value != null && value !== before }
        val event = value
        if (event == null || event === before) throw AssertionError("no new event came")
        return event.getContentIfNotHandled()!!
    }

    fun signInDemoUser() = signIn("demo.user@example.com")

    /** Logs a seeded user in and fills SessionState as log-in does: token, keys, profile, divisions. */
    fun signIn(email: String) = runBlocking {
        val login = AuthRepository().login(LoginRequest(email, "Passw0rd!"))
        SessionState.accessToken = login.accessToken!!
        SessionState.selectedAccountId = Gson().fromJson(login.authProviderInfoString, AuthProviderInfo::class.java).key
        val gateway = GatewayRepository()
        val profile = gateway.getProfile()
        SessionState.profile = Profile().apply {
            customerId = profile.customerId
            key = profile.key
            defaultDivision = profile.defaultDivision
        }
        SessionState.selectedAccountIdOld = profile.isOnBoard
        val companies = gateway.getDivisions().recipientCompanyDetails!!
        SessionState.companies = companies
        SessionState.companyOld = companies[0]
        SessionState.selectedCompany = companies[0]
    }

    /** The signed-in user's pay cards, kept in the session as log-in keeps them. */
    fun keepSessionCards() {
        val company = SessionState.selectedCompany!!
        SessionState.cardInfos = runBlocking { GatewayRepository().getAccountDetail(SessionState.selectedAccountId!!,
            company.organizationKey!!, company.divisionKey!!) }.recipientCardInfo?.filter { it.accountSourceKey == 4 }
    }

    /**
     * The stand-in on the port the app already talks to: RetrofitServices builds its client once per
     * test run from rapidpay.gateway.url, so a later server must take the same port.
     */
    fun startGateway(): GatewayServer {
        val url = System.getProperty("rapidpay.gateway.url")
        val server = if (url == null) GatewayServer.start(0) else GatewayServer.start(URI(url).port)
        System.setProperty("rapidpay.gateway.url", server.baseUrl())
        return server
    }

    /** The launcher, then MainActivity once the splash hands on (the device has an Android id). */
    fun launchMain(): MainActivity = startMain().get()

    /** As [launchMain], with the activity's controller, so a test can make it again (as turned). */
    fun startMain(): org.robolectric.android.controller.ActivityController<MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS)
        return Robolectric.buildActivity(MainActivity::class.java, Shadows.shadowOf(app).nextStartedActivity).setup()
    }

    /** The log-in screen as a user fills it: Next, username, password, Log in, then the e-sign dialog's agree. */
    fun logInThroughTheScreen(main: MainActivity, email: String) {
        ShadowLooper.idleMainLooper()
        main.findViewById<android.view.View>(R.id.next_button).performClick()
        ShadowLooper.idleMainLooper()
        main.findViewById<android.widget.TextView>(R.id.username_input).text = email
        main.findViewById<android.widget.TextView>(R.id.password_input).text = "Passw0rd!"
        main.findViewById<android.view.View>(R.id.sign_in_button).performClick()
        val dialog = { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        awaitMain { dialog()?.findViewById<android.view.View>(R.id.electronic_agree) != null }
        dialog()!!.findViewById<android.view.View>(R.id.electronic_agree).performClick()
        dialog()!!.findViewById<android.view.View>(R.id.txt_pos).performClick()
    }

    /** Logs [email] in through the screens and skips to home. */
    fun logInToHome(main: MainActivity, email: String) = main.findNavController(R.id.main_nav_host).also { nav ->
        logInThroughTheScreen(main, email)
        awaitMain { nav.currentDestination?.id == R.id.biometricLoginFragment }
        org.robolectric.shadows.ShadowChoreographer.setPaused(true) // home's card balance asks for a frame on every frame
        main.findViewById<android.view.View>(R.id.skip_button).performClick()
        awaitMain { nav.currentDestination?.id == R.id.homeFragment }
    }

    inline fun <reified F : Any> containerFactory(): F =
        (RuntimeEnvironment.getApplication() as RpApp).kodein.direct.instance()
}
