package com.belrarix.rapidpay

import androidx.lifecycle.ViewModelProvider
import app.disbursement.viewmodel.DisbursementViewModel
import app.disbursement.viewmodel.DisbursementViewModelFactory
import app.payout.model.PayoutCard
import app.session.SessionState
import com.belrarix.rapidpay.PayoutTestSupport.containerFactory
import com.belrarix.rapidpay.PayoutTestSupport.nextEvent
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCompany
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Disbursement: the rows of the payout preferences screen, one per payout type of the
 * employer, filled with the division's account chosen for that type or left empty. The view model
 * comes from RpApp's container; the stand-in serves payout types and account details.
 */
@RunWith(RobolectricTestRunner::class)
class DisbursementRulesTest : DemoUserSignedIn() {

    @Test
    fun everyPayoutTypeGetsARowWithItsAccountOrAnEmptyCardAndAForeignEmployerIsRefused() {
        val vm = ViewModelProvider(store, containerFactory<DisbursementViewModelFactory>() as ViewModelProvider.Factory)[DisbursementViewModel::class.java]
        vm.getPayoutTypes()
        assertEquals(Unit, vm.payoutTypesLoaded.nextEvent())
        vm.loadAccountDetails()
        assertEquals(Unit, vm.accountDetailsLoaded.nextEvent())
        vm.buildAccountRows()
        // division 310: the pay card (payment type 5) is chosen for Payroll; Bonus and Expense have no account
        assertEquals(
            listOf(
                PayoutCard("Acme Card", "Payroll", 1, 5, "4321", 4, "4321", null),
                PayoutCard(payoutType = "Bonus", payoutTypeKey = 2),
                PayoutCard(payoutType = "Expense", payoutTypeKey = 3)
            ),
            vm.accountRows
        )

        SessionState.selectedCompany = Gson().fromJson("{\"organizationKey\":400,\"divisionKey\":410}", RecipientCompany::class.java)
        vm.getPayoutTypes()
        assertEquals("The user is not paid through organization 400.", vm.payoutTypesError.nextEvent())
    }
}
