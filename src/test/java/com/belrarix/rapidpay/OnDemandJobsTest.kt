package com.belrarix.rapidpay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.ondemand2.OnDemandViewModel
import app.ondemand2.OnDemandViewModelFactory2
import app.session.SessionState
import app.welvevio.viewmodel.GetAccrualContinuation
import app.welvevio.viewmodel.WelveVioViewModel
import app.welvevio.viewmodel.WelveVioViewModelFactory
import androidx.lifecycle.viewModelScope
import com.belrarix.rapidpay.PayoutTestSupport.containerFactory
import com.belrarix.rapidpay.PayoutTestSupport.nextEvent
import com.belrarix.rapidpay.PayoutTestSupport.signInDemoUser
import com.belrarix.rapidpay.PayoutTestSupport.startGateway
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlinx.coroutines.runBlocking
import stubserver.GatewayServer

/**
 * On-demand jobs as the screens join them (J61 landing, J62 request pay) and the default-division
 * rule the landing and disbursement rest on. View models come from RpApp's container.
 */
@RunWith(RobolectricTestRunner::class)
class OnDemandJobsTest {

    private lateinit var server: GatewayServer
    private val store = ViewModelStore()

    @Before fun signIn() {
        server = startGateway()
        signInDemoUser()
    }

    @After fun stopServer() {
        store.clear()
        server.stop()
    }

    @Test
    fun landingWithoutAccrualsStartsWithNothingToCheck() {
        SessionState.accruals = null
        val vm = viewModel<WelveVioViewModel>(containerFactory<WelveVioViewModelFactory>())
        // WelveVioFragment.onStart runs these two before any accrual is known
        vm.applyWagesSelection()
        vm.loadAvailableWages()
        assertTrue(vm.availableWages.isEmpty())
    }

    @Test
    fun requestPayLoadsTheFeeTableAndPredictsTheFeeOfTheAmount() {
        val landing = viewModel<WelveVioViewModel>(containerFactory<WelveVioViewModelFactory>())
        landing.viewModelScope.launch { GetAccrualContinuation(landing, 300)() }
        landing.refreshEvent.nextEvent()
        SessionState.accountsOld = runBlocking {
            GatewayRepository().getDefaultAccount(SessionState.companyOld!!.divisionId!!, true).data!!.recipientDefaultAccounts
        }
        val vm = viewModel<OnDemandViewModel>(containerFactory<OnDemandViewModelFactory2>())
        vm.loadFeeDetail()
        vm.refreshEvent.nextEvent()
        assertEquals(listOf(5, 2), vm.feeTable.fees!!.map { it.paymentTypeKey })

        // fee and limit: the seeded 1.99 + 1% of 40.00 for the pay card (type 5)
        vm.amountText.value = "40.00"
        vm.predictFee()
        vm.feeSuccessEvent.nextEvent()
        val cardFee = SessionState.paymentTypeFees!!.first { it.paymentType == 5 }
        assertEquals(1.99, cardFee.recipientPaidTransactionFee!!, 0.001)
        assertEquals(0.40, cardFee.recipientPaidDisbursementFee!!, 0.001)
    }

    @Test
    fun primaryDivisionIsSetForTheUsersOwnDivisionAndRefusedForAnother() {
        val vm = viewModel<WelveVioViewModel>(containerFactory<WelveVioViewModelFactory>())
        vm.setDefaultDivision()
        vm.defaultDivisionSetEvent.nextEvent()
        val companies = runBlocking { GatewayRepository().getDivisions().recipientCompanyDetails!! }
        assertEquals(listOf(310), companies.filter { it.isDefault }.map { it.divisionKey })

        // Beacon Foods' division is not one the demo user is paid through
        SessionState.companyOld = companies[0].apply { divisionKey = 410 }
        vm.setDefaultDivision()
        assertTrue(vm.defaultDivisionErrorEvent.nextEvent().isNotEmpty())
    }

    private inline fun <reified T : ViewModel> viewModel(factory: Any): T =
        ViewModelProvider(store, factory as ViewModelProvider.Factory)[T::class.java]
}
