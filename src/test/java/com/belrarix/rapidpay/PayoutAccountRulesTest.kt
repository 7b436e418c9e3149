/*
 * Drives the payout-account view models through their bound fields and reads the error resource
 * each field exposes. It then runs the accounts screen's filtering and default choice, and the
 * account reloads of four screens, against the session that DemoUserSignedIn sets up. Each view
 * model comes from the factory found by containerFactory and is held in the inherited store. Field
 * errors are reported only once validationEnabled is on. Later assertions read shared SessionState
 * and AccountsViewModel.primaryAccount, so the order of steps inside a test matters.
 */
package com.belrarix.rapidpay

import ach.viewmodel.AchViewModel
import ach.viewmodel.AchViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.accounts.viewmodel.AccountsViewModel
import app.accounts.viewmodel.AccountsViewModelFactory
import app.cardentry.AccountDetailsCoroutine
import app.cardentry.AddCardViewModel
import app.cardentry.InstantPayViewModelFactory
import app.session.SessionState
import app.telratro.GetAccountDetailsAction
import app.telratro.SytaZoViewModel
import app.telratro.SytaZoViewModelFactory
import com.belrarix.rapidpay.PayoutTestSupport.containerFactory
import com.belrarix.rapidpay.PayoutTestSupport.nextEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import kotlinx.coroutines.launch
import syrolio.viewmodel.SyroLioViewModel
import syrolio.viewmodel.SyroLioViewModelFactory
import syrolio.viewmodel.getAccountDetailsCoroutine

/**
 * Payout accounts: the bank-account and debit-card forms' field checks as the
 * form's fields feed them, and the accounts screen's grouping and single default against the
 * stand-in's seeded accounts. View models come from RpApp's container as the screens get them.
 */
@RunWith(RobolectricTestRunner::class)
class PayoutAccountRulesTest : DemoUserSignedIn() {

    @Test
    fun bankAccountFormChecksRoutingChecksumAccountLengthAndNickname() {
        val vm = viewModel<AchViewModel>(containerFactory<AchViewModelFactory>())
        // Turned on before any field is set, so every assignment below is checked as soon as it is
        // made.
        vm.validationEnabled.value = true

        vm.routingNumber.value = ""
        assertEquals(R.string.required, vm.routingNumberError.value)
        // An empty value gives required. Eight digits, one short of nine, give the routing error
        // instead.
        vm.routingNumber.value = "01100001"
        assertEquals(R.string.error_routing_number, vm.routingNumberError.value)
        // weights 3-7-1: 011000016 sums to 21, 011000015 to 20
        vm.routingNumber.value = "011000016"
        assertEquals(R.string.error_routing_number, vm.routingNumberError.value)
        // The ABA check needs the weighted sum to be a multiple of ten. So 20 passes and 21 fails,
        // and the two numbers differ only in their last digit.
        vm.routingNumber.value = "011000015"
        assertNull(vm.routingNumberError.value)

        // Three digits fail and four pass, so four is the shortest account number taken.
        vm.accountNumber.value = "123"
        assertEquals(R.string.error_account_number, vm.accountNumberError.value)
        vm.accountNumber.value = "1234"
        assertNull(vm.accountNumberError.value)

        // Spaces alone count as empty, so the nickname gets required rather than another error.
        vm.nickname.value = "   "
        assertEquals(R.string.required, vm.nicknameError.value)
        vm.nickname.value = "Rent"
        assertNull(vm.nicknameError.value)
    }

    @Test
    fun debitCardFormChecksNumberPrefixExpiryAndZip() {
        val vm = viewModel<AddCardViewModel>(containerFactory<InstantPayViewModelFactory>())
        vm.validationEnabled.value = true

        // The shorter number has fifteen digits, one short of the sixteen that pass. The grouping
        // spaces the card field shows are accepted.
        vm.cardNumber.value = "4111 1111 1111 111"
        assertEquals(R.string.error_card_number, vm.cardNumberError.value)
        vm.cardNumber.value = "4111 1111 1111 1111"
        assertNull(vm.cardNumberError.value)
        // a pay card must carry one of the program's prefixes
        vm.isRapidCard = true
        // With isRapidCard set, the same field also checks the prefix. A sixteen-digit number
        // without one of the program's prefixes gets rapid_card_error, while 4418 1512 3456 7890
        // passes.
        vm.cardNumber.value = "4111 1111 1111 1112"
        assertEquals(R.string.rapid_card_error, vm.cardNumberError.value)
        vm.cardNumber.value = "4418 1512 3456 7890"
        assertNull(vm.cardNumberError.value)

        // The year is read from today's calendar, so the bounds hold whenever the test runs. Last
        // year fails, 21 years ahead fails, and next year passes.
        val year = Calendar.getInstance()[Calendar.YEAR]
        // With month 12, a date in last year is past whatever today's month is, so only the year
        // can be at fault.
        vm.expiryMonth.value = "12"
        vm.expiryYear.value = "${year - 1}"
        assertEquals(R.string.invalid_expyear, vm.expiryYearError.value)
        vm.expiryYear.value = "${year + 21}"
        assertEquals(R.string.invalid_expyear, vm.expiryYearError.value)
        vm.expiryYear.value = "${year + 1}"
        assertNull(vm.expiryYearError.value)
        // Month 13 fails while the year is already valid, and 01 passes.
        vm.expiryMonth.value = "13"
        assertEquals(R.string.invalid_expmonth, vm.expiryMonthError.value)
        vm.expiryMonth.value = "01"
        assertNull(vm.expiryMonthError.value)

        // Four zip digits fail and five pass.
        vm.zipCode.value = "6270"
        assertEquals(R.string.error_zip_code, vm.zipCodeError.value)
        vm.zipCode.value = "62701"
        assertNull(vm.zipCodeError.value)
    }

    @Test
    fun accountsScreenGroupsCardsByTypeAndKeepsOneDefault() {
        val vm = viewModel<AccountsViewModel>(containerFactory<AccountsViewModelFactory>())
        // The reload runs first; nextEvent waits for refreshEvent, so the filtering below works on
        // the loaded accounts.
        vm.updateAccountDetails()
        assertEquals(Unit, vm.refreshEvent.nextEvent())

        // account type 0 gathers the card payment types (4, 5, 6): the seeded pay card, the default
        vm.selectedType.value = 5
        // selectedTypeKey picks the group and selectedType the payment type. Both are set before
        // filterAccounts, which reads them.
        vm.selectedTypeKey = 0
        vm.filterAccounts()
        assertEquals(listOf(5101), vm.accounts.value!!.map { it!!.recipientAccountKey })
        // Filtering also sets the companion primaryAccount to the group's default: 5101 for cards.
        // After the bank group, which has no default, its key is null.
        assertEquals(5101, AccountsViewModel.primaryAccount.recipientAccountKey)

        // bank accounts (payment type 2): the checking account, not a default
        vm.selectedType.value = 2
        vm.selectedTypeKey = 1
        vm.filterAccounts()
        val checking = vm.accounts.value!!.single()!!
        assertEquals(5102, checking.recipientAccountKey)
        assertNull(AccountsViewModel.primaryAccount.recipientAccountKey)

        // selectAccount marks the row as default both in the shown list and in
        // SessionState.accounts. single fails if that session list ends up with more than one
        // default of payment type 2.
        vm.selectAccount(checking)
        assertTrue(vm.accounts.value!!.single()!!.isDefaultAccount)
        assertEquals(checking.recipientAccountKey, SessionState.accounts!!.single { it.isDefaultAccount && it.paymentTypeId == 2 }.recipientAccountKey)
    }

    @Test
    fun expiryDialogsOkTurnsOnTheExpiryChecksItRuns() {
        val vm = viewModel<AccountsViewModel>(containerFactory<AccountsViewModelFactory>())
        // the dialog's Ok sets isDisplay around validateExpMonth/validateExpYear, which check
        // only while refreshed is set: one flag, or a month 13 is sent unchecked
        vm.isDisplay = true
        // refreshed follows isDisplay both when it is set and when it is cleared.
        assertTrue(vm.refreshed)
        vm.isDisplay = false
        assertFalse(vm.refreshed)
    }

    /** With no company picked, each account reload that goes on to the default accounts takes the profile's default division. */
    @Test
    fun accountReloadWithNoCompanyPickedLoadsTheDefaultAccountsOfTheProfilesDivision() {
        // No company is picked. Each of the four reloads below must still finish, using the
        // profile's default division.
        SessionState.selectedCompany = null
        val sytaZo = viewModel<SytaZoViewModel>(containerFactory<SytaZoViewModelFactory>())
        // The action runs in the view model's own scope. After finishEvent,
        // SessionState.accountsOld holds the reloaded default accounts, here only 5101.
        sytaZo.viewModelScope.launch { GetAccountDetailsAction(sytaZo).execute() }
        assertEquals(Unit, sytaZo.finishEvent.nextEvent())
        assertEquals(listOf(5101), SessionState.accountsOld?.map { it.recipientAccountKey })
        // The card, cash pickup and bank view models are each checked only for posting the event
        // that ends their reload.
        val card = viewModel<AddCardViewModel>(containerFactory<InstantPayViewModelFactory>())
        card.viewModelScope.launch { card.AccountDetailsCoroutine() }
        assertNotNull(card.saveSuccessEvent.awaitValue())
        val cashPickup = viewModel<SyroLioViewModel>(containerFactory<SyroLioViewModelFactory>())
        cashPickup.viewModelScope.launch { cashPickup.getAccountDetailsCoroutine() }
        assertEquals(Unit, cashPickup.stateEvent.nextEvent())
        val bank = viewModel<AchViewModel>(containerFactory<AchViewModelFactory>())
        bank.viewModelScope.launch { bank.getDefaultAccounts() }
        assertNotNull(bank.defaultAccountsLoaded.awaitValue())
    }

    /**
     * The factory comes in as Any and is cast, so a container binding that is not a
     * ViewModelProvider.Factory fails here. Held in store, a second request for the same type
     * returns the same instance.
     */
    private inline fun <reified T : ViewModel> viewModel(factory: Any): T =
        ViewModelProvider(store, factory as ViewModelProvider.Factory)[T::class.java]
}
