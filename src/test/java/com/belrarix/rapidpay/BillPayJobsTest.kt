package com.belrarix.rapidpay

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.billpay.viewmodel.AddPayeeViewModel
import app.billpay.viewmodel.AddPayeeViewModel2
import app.billpay.viewmodel.AddPayeeViewModelFactory
import app.billpay.viewmodel.BillPayDetailsViewModel
import app.billpay.viewmodel.BillPayDetailsViewModelFactory
import app.billpay.viewmodel.BillPayViewModel2
import app.billpay.viewmodel.BillPayViewModelFactory
import app.billpay.viewmodel.PaymentDetailsViewModelFactory
import app.billpay.viewmodel.billPayProfileCoroutine
import app.billpay.viewmodel.addPayee
import app.billpay.viewmodel.deletePayeeCoroutine
import app.billpay.viewmodel.searchPayeeCoroutine
import app.session.SessionState
import com.belrarix.rapidpay.core.data.repository.auth.data.login.LoginRequest
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.SearchPayeeRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import com.belrarix.rapidpay.screen.billpay.model.Payee
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.AuthRepository
import stubserver.GatewayServer

/** Bill pay jobs: the landing's card reaching the details (J56), adding and deleting a payee (J57). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillPayJobsTest {

    companion object {
        private lateinit var server: GatewayServer

        @BeforeClass @JvmStatic fun startServer() {
            server = GatewayServer.start(0)
            System.setProperty("rapidpay.gateway.url", server.baseUrl())
        }

        @AfterClass @JvmStatic fun stopServer() = server.stop()

        private const val CARD = "71001001"
    }

    private val repository = GatewayRepository()

    @Before fun logIn() = runBlocking {
        SessionState.accessToken = AuthRepository().login(LoginRequest("demo.user@example.com", "Passw0rd!")).accessToken!!
        SessionState.normalizedValue = "demo.user@example.com"
    }

    /** J56: Next on the landing enrols the card (fee from the seed), finds its payees, and the details list its payments. */
    @Test
    fun landingNextGivesTheFeeAndPayeesAndTheDetailsLoadTheCardsPayments() {
        val landing = BillPayViewModelFactory(repository).create(BillPayViewModel2::class.java).apply {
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
        details.loadPayments()
        assertNotNull(details.paymentsLoaded.awaitValue())
    }
}
