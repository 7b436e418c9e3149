package com.belrarix.rapidpay

import androidx.lifecycle.ViewModelProvider
import app.session.SessionState
import com.belrarix.rapidpay.PayoutTestSupport.containerFactory
import com.belrarix.rapidpay.PayoutTestSupport.nextEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import syrolio.viewmodel.SyroLioViewModel
import syrolio.viewmodel.SyroLioViewModelFactory

/**
 * Cash-pickup payout account: the ID form's checks (every field required, the ID's expiry
 * after the current month) and adding the account, which is sent only from the first page and
 * then listed among the user's accounts. The view model comes from RpApp's container as
 * SyroLioFragment gets it; the stand-in serves the disclosure, adds the account and refuses an
 * expired ID.
 */
@RunWith(RobolectricTestRunner::class)
class CashPickupRulesTest : DemoUserSignedIn() {

    @Test
    fun idFormRequiresEveryFieldAndAnExpiryAfterThisMonth() {
        val vm = viewModel()
        vm.isValidating.value = true
        vm.idIssueDate.value = ""
        assertEquals(R.string.required, vm.monthError.value)
        vm.idNumber.value = ""
        assertEquals(R.string.required, vm.numberError.value)
        vm.idHolderName.value = ""
        assertEquals(R.string.required, vm.zipError.value)

        // this month of this year has already begun, so the ID counts as expired
        vm.idIssuePlace.value = vm.currentYear.toString()
        vm.idIssueDate.value = "%02d".format(vm.currentMonth)
        assertEquals(R.string.exp_month_error, vm.monthError.value)
        // choosing next year checks the month again
        vm.idIssuePlace.value = (vm.currentYear + 1).toString()
        assertNull(vm.monthError.value)
        assertNull(vm.yearError.value)
    }

    @Test
    fun addingTheAccountListsItAndAnExpiredIdShowsTheServersReason() {
        val vm = viewModel()
        vm.getDisclosureText()
        assertEquals(Unit, vm.successEvent.nextEvent())
        vm.idTypeId = 1
        vm.idNumber.value = "Driver License"
        vm.idHolderName.value = "D12345678"
        vm.idIssueDate.value = "12"
        vm.idIssuePlace.value = (vm.currentYear + 1).toString()
        vm.holderName = "IL"

        // away from the first page nothing is sent
        SessionState.pageNumber = 2
        vm.addSyroLioAccount()
        assertTrue(vm.isLoading.value!!)
        assertNull(vm.loading.value)

        SessionState.pageNumber = 1
        vm.addSyroLioAccount()
        assertEquals(Unit, vm.stateEvent.nextEvent())
        val cash = SessionState.accounts!!.single { it.paymentTypeId == 3 }
        assertEquals("5678", cash.accountNumber)

        vm.idIssuePlace.value = (vm.currentYear - 1).toString()
        vm.addSyroLioAccount()
        assertEquals("The ID expired in ${vm.currentYear - 1}-12.", vm.errorMessage.nextEvent())
        assertEquals(1, SessionState.accounts!!.count { it.paymentTypeId == 3 })
    }

    private fun viewModel(): SyroLioViewModel =
        ViewModelProvider(store, containerFactory<SyroLioViewModelFactory>() as ViewModelProvider.Factory)[SyroLioViewModel::class.java]
}
