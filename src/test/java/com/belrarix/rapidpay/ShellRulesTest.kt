package com.belrarix.rapidpay

import androidx.lifecycle.ViewModelProvider
import app.main.viewmodel.MainViewModel
import app.main.viewmodel.MainViewModelFactory
import app.session.SessionState
import com.belrarix.rapidpay.PayoutTestSupport.containerFactory
import com.belrarix.rapidpay.PayoutTestSupport.nextEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import screen.claimcodes.viewmodel.SelleLiaViewModel
import screen.claimcodes.viewmodel.SelleLiaViewModelFactory

/**
 * Shell and cash-pickup claim codes: log-out from the drawer, the claim-code badge
 * count over the user's divisions, and the claim-code list. View models come from RpApp's
 * container; the stand-in ends sessions and serves the unexpired claim codes per division.
 */
@RunWith(RobolectricTestRunner::class)
class ShellRulesTest : DemoUserSignedIn() {

    @Test
    fun logoutClearsTheSessionAndAnEndedSessionShowsTheError() {
        val vm = mainViewModel()
        vm.logout()
        awaitMain { vm.isLoading.value == true }
        assertTrue(vm.isLoading.value!!)
        assertTrue(SessionState.firstRun)
        assertNull(SessionState.profile)
        assertNull(SessionState.selectedCompany)

        // the token the server has ended is refused
        vm.logout()
        assertEquals("Unauthorized", vm.errorEvent.nextEvent())
    }

    @Test
    fun claimCodeBadgeCountsUnexpiredCodesOverDivisionsAndTheListShowsTheServersError() {
        val vm = mainViewModel()
        // 310 holds two live codes and an expired one; 410 is not the user's division
        vm.divisionKeys.addAll(listOf(310, 410))
        vm.getSelleLiaDetail(vm.divisionKeys[0])
        awaitMain { vm.divisionKeys.isEmpty() }
        assertTrue(vm.divisionKeys.isEmpty())
        assertEquals(2, SessionState.retryCount)

        val list = ViewModelProvider(store, containerFactory<SelleLiaViewModelFactory>() as ViewModelProvider.Factory)[SelleLiaViewModel::class.java]
        list.getSelleLiaDetails(310)
        assertEquals(Unit, list.selleLiaLoaded.nextEvent())
        assertEquals(listOf("CC-310-0001", "CC-310-0002"), list.selleLia?.map { it.claimCode })
        list.getSelleLiaDetails(410)
        assertEquals("The user has no division 410.", list.errorMessage.nextEvent())
    }

    private fun mainViewModel(): MainViewModel =
        ViewModelProvider(store, containerFactory<MainViewModelFactory>() as ViewModelProvider.Factory)[MainViewModel::class.java]
}
