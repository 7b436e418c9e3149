package com.belrarix.rapidpay

import androidx.navigation.findNavController
import app.session.SessionState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.GatewayServer

/**
 * What log-in leaves in the session for the screens (drawer wages, history company rows, on-demand
 * landing, FAQ topics), from the log-in screen against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class LoginSessionTest {
    private lateinit var server: GatewayServer

    @Before fun start() {
        server = PayoutTestSupport.startGateway()
        SessionState.reset()
    }

    @After fun stop() = server.stop()

    @Test
    fun onDemandUserWithoutPayCardGetsHisEmployersAccrualsAndDisbursementTopics() {
        val main = PayoutTestSupport.launchMain()
        PayoutTestSupport.logInThroughTheScreen(main, "ondemand.user@example.com")
        awaitMain { main.findNavController(R.id.main_nav_host).currentDestination?.id == R.id.biometricLoginFragment }

        // one accrual an employer: Beacon Foods' (org 400) business flags make it eligible for on-demand pay, Acme Staffing's (300) not
        assertEquals(listOf(400, 300), SessionState.accruals?.map { it.organizationalKey })
        assertEquals(listOf(true, false), SessionState.accruals?.map { it.isOnDemandWagesEligible })
        assertTrue(SessionState.accrualsLoaded)
        assertEquals(400, SessionState.companyOld?.organizationKey)
        // no pay-card company: disbursement topics, not the cardholder's
        assertFalse(SessionState.visible)
        assertTrue(SessionState.addressVerified)
        assertFalse(SessionState.confirmed)
    }
}
