/*
 * Runs the auto-transfer, card-to-savings, savings deposit and savings statement view models
 * against a GatewayServer started for each test. Each view model is built with a
 * GatewayRepository. Tests that reach the server first log a user in, which stores the access
 * token in SessionState. Results are read back through fresh view models or direct repository
 * calls, so checks see what the server kept. SessionState.pageNumber starts at 0 and is raised to
 * 1 before saves that must go through; with 0, the forms stop short. Loads are launched in each
 * view model's scope, and the test waits on the LiveData or event each loader posts at its end.
 */
package com.belrarix.rapidpay

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.session.SessionState
import autotransfer.viewmodel.AutoTransferEditViewModel
import autotransfer.viewmodel.AutoTransferMainViewModel
import autotransfer.viewmodel.CardToSavingsViewModel
import autotransfer.viewmodel.ExistingAutoTransfersFetcher
import autotransfer.viewmodel.ExistingAutoTransfersLoader
import com.belrarix.rapidpay.core.data.model.Profile
import com.belrarix.rapidpay.core.data.model.State
import com.belrarix.rapidpay.core.data.repository.auth.data.login.LoginRequest
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.AutoTransferRequest
import com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.AutoTransferUpdateRequest
import com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.Card2SavingsTransferConfig
import com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.TransferConfiguration
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import com.belrarix.rapidpay.core.data.repository.gateway.locators.Identifier as LocatorIdentifier
import com.belrarix.rapidpay.core.data.repository.gateway.savings.SavingsStatementRequest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import model.transfer.LoadSchedule
import model.transfer.PaymentMethod
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.AuthRepository
import savings.viewmodel.AddressViewModel
import savings.viewmodel.SavingsFundViewModel
import savings.viewmodel.SavingsStatementFetch
import savings.viewmodel.SavingsStatementViewModel
import savings.viewmodel.enrollSavingsAccount
import stubserver.GatewayServer

/**
 * Rules of the automatic-transfer and savings jobs: the auto-transfer form, the list
 * built from the saved configurations (schedules, amounts, next priority), card-to-savings slots
 * and the first savings deposit, each view model built as its factory builds it and run against
 * the stand-in server (transfers.json: demo.user's card 71001001 has one card, one bank and two
 * savings automatic transfers, priorities 1-4, security code 123).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SavingsRulesTest {

    /**
     * Port 0 lets the server take any free port. Its URL reaches the app through the
     * rapidpay.gateway.url system property, set before any repository is built.
     */
    private lateinit var server: GatewayServer

    @Before fun startServer() {
        server = GatewayServer.start(0)
        System.setProperty("rapidpay.gateway.url", server.baseUrl())
        // pageNumber is shared session state; resetting it keeps one test's 1 from leaking into
        // the next.
        SessionState.pageNumber = 0
    }

    /**
     * Stopping the server frees its port for the next test's server.
     */
    @After fun stopServer() = server.stop()

    @Test
    fun autoTransferFormChecksCardAndBankFieldsAndSendsNothingUntilTheyPass() {
        // submitForm here only validates. isSaving staying null shows no save was started.
        val card = AutoTransferEditViewModel(GatewayRepository())
        card.transferType = PaymentMethod.PayCard.id.toString()
        card.holderName.value = ""
        // An empty holder name is not reported until submitForm runs.
        assertNull(card.holderNameError.value)
        // The card number is one digit short and the security code has two digits. Both fail
        // together, each on its own LiveData.
        card.cardNumber.value = "4417 1200 0000 876"
        card.cvv.value = "12"
        card.submitForm()
        assertEquals(R.string.required, card.holderNameError.value)
        assertEquals(R.string.error_card_number, card.cardNumberError.value)
        assertEquals(R.string.cv2error, card.cvvError.value)
        assertNull(card.isSaving.value)

        // all valid, but a day-of-the-month schedule without a day: nothing is sent
        card.holderName.value = "Newdevice"
        card.cardNumber.value = "4417 1200 0000 8765"
        card.cvv.value = "123"
        // DayOfTheMonth needs a day, and transferId is not set here. So even with every field
        // valid, nothing is sent: isSubmitting stays null while isDeleteAllowed turns true.
        card.transactionCategory.value = LoadSchedule.DayOfTheMonth.type
        card.submitForm()
        assertNull(card.cardNumberError.value)
        assertNull(card.cvvError.value)
        assertEquals(true, card.isDeleteAllowed.value)
        assertNull(card.isSubmitting.value)

        val bank = AutoTransferEditViewModel(GatewayRepository())
        // For a bank transfer, the confirmation must equal the account number; these two differ in
        // their last digit. The routing number and owner name, never filled, are required.
        bank.transferType = PaymentMethod.BANK_ACCOUNT.id.toString()
        bank.accountNumber.value = "000123456789"
        bank.confirmAccountNumber.value = "000123456780"
        bank.cvv.value = "123"
        bank.submitForm()
        assertEquals(R.string.error_account_number_mismatch, bank.confirmAccountNumberError.value)
        assertEquals(R.string.required, bank.routingNumberError.value)
        assertEquals(R.string.required, bank.accountOwnerNameError.value)
        assertNull(bank.isSaving.value)
    }

    @Test
    fun newCardAutoTransferTakesTheNextPriorityAndListsWithItsSchedule() {
        logIn("demo.user")
        // The saved list before any change: one card transfer on the 21st and a bank transfer of
        // 10 percent.
        val before = loadList()
        assertEquals(listOf("21st Day of the month"), cardRows(before).map { it.frequency })
        assertEquals(listOf("10.00 %"), before.items.filter { it.autoTransferId == PaymentMethod.BANK_ACCOUNT.id && it.isHeader == false }
            .map { it.autoTransferDetail?.amount })
        // With a single card transfer, the card header still offers Add.
        assertEquals(true, cardHeader(before).isShowAddMenu)

        // Each call builds a new view model, so nothing carries over between attempts.
        // transferResponse hands it the loaded configurations, and transferId 1 with DayOfTheMonth
        // asks for the first of the month.
        fun save(cvv: String) = AutoTransferEditViewModel(GatewayRepository()).apply {
            transferType = PaymentMethod.PayCard.id.toString()
            recipientCard.value = card("71001001")
            transferResponse = before.response
            holderName.value = "Newdevice"
            cardNumber.value = "4417 1200 0000 8765"
            this.cvv.value = cvv
            amount.value = "15.00"
            transactionCategory.value = LoadSchedule.DayOfTheMonth.type
            transferId.value = 1
            submitForm()
        }

        // without the step-up verification the form is blocked
        assertEquals(true, save("123").isBlocked.value)

        // With pageNumber 1, saves go through and the server checks the security code itself. It
        // answers 999 with a message and 123 by closing the form.
        SessionState.pageNumber = 1
        assertEquals("The security code does not match the card.", save("999").messageEvent.awaitValue()?.getContentIfNotHandled())
        assertEquals(Unit, save("123").closeEvent.awaitValue()?.getContentIfNotHandled())

        val after = loadList()
        // The new transfer comes after the existing one and takes the next priority. The saved
        // four hold 1 to 4, so it gets 5. With two card transfers, the Add menu is gone.
        assertEquals(listOf("21st Day of the month", "1st Day of the month"), cardRows(after).map { it.frequency })
        assertEquals(listOf("$20.00", "$15.00"), cardRows(after).map { it.amount })
        assertEquals(listOf(1, 5), cardRows(after).map { it.priority })
        assertEquals(false, cardHeader(after).isShowAddMenu)
    }

    @Test
    fun cardToSavingsSlotsFollowTheSavedTransfersAndNeedAThreeDigitCode() {
        logIn("demo.user")
        val vm = CardToSavingsViewModel(GatewayRepository())
        // transferTypes label the three slots. fetch then fills transferItems from the saved
        // card-to-savings transfers, ids 4 to 6.
        vm.selectedCard.value = card("71001001")
        vm.transferTypes = listOf("Payload Transfer", "1st of the Month", "15th of the Month")
        fetch(vm)
        assertEquals(listOf(4, 5, 6), vm.transferItems.map { it.transferId })
        // The empty first-of-the-month slot has no amount and is inactive. The other slots show
        // their amounts in percent or dollars.
        assertEquals(listOf("5.00", null, "25.00"), vm.transferItems.map { it.amount })
        assertEquals(listOf("%", "$", "$"), vm.transferItems.map { it.amountUnit })
        assertEquals(listOf(true, false, true), vm.transferItems.map { it.isActive })

        // An empty code is not reported until cvvRequired is set. After that, empty gives
        // required, two digits fail and three pass.
        vm.cvvInput.value = ""
        assertNull(vm.cvvError.value)
        vm.cvvRequired.value = true
        vm.cvvInput.value = ""
        assertEquals(R.string.required, vm.cvvError.value)
        vm.cvvInput.value = "12"
        assertEquals(R.string.cv2error, vm.cvvError.value)
        vm.cvvInput.value = "123"
        assertNull(vm.cvvError.value)

        // a new 1st-of-the-month transfer, as the screen builds it; refreshing lists it in its slot
        vm.autoTransferUpdateRequest = AutoTransferUpdateRequest().apply {
            identifier = Identifier().apply { cardId = "71001001" }
            cvv = vm.cvvInput.value
            cardToSavingsTransferConfiguration = Card2SavingsTransferConfig().apply {
                // Fills the first-of-the-month slot with action C, priority 5 and 12.50 dollars,
                // carrying the code entered above.
                firstDayLoadTransfer = TransferConfiguration().apply { action = "C"; priority = 5; amount = 12.5; amountUnit = "$" }
            }
        }
        vm.submitAutoTransfer()
        // With pageNumber still 0, the submit ends in validationFailed.
        assertEquals(true, vm.validationFailed.value)

        SessionState.pageNumber = 1
        // isRefreshing asks for the list to be loaded again after saving. autoTransferLoaded is
        // cleared so the wait ends on that new load, not on the value fetch left.
        vm.isRefreshing = true
        vm.autoTransferLoaded.value = null
        vm.submitAutoTransfer()
        vm.autoTransferLoaded.awaitValue()
        // The 12.5 sent shows as "12.50" in the middle slot, which is now active.
        assertEquals(listOf("5.00", "12.50", "25.00"), vm.transferItems.map { it.amount })
        assertEquals(listOf(true, true, true), vm.transferItems.map { it.isActive })
    }

    @Test
    fun firstSavingsDepositIsRequiredAndMustReachTheMinimum() {
        logIn("new.device")
        // Only the new user's SSN and address, as the server holds them, are copied into the
        // session profile before enrolling.
        val profile = runBlocking { GatewayRepository().getProfile() }
        SessionState.profile = Profile().apply { ssn = profile.ssn; address = profile.address }

        val vm = SavingsFundViewModel(GatewayRepository())
        vm.accountId = "71002001"
        // No amount error is reported until isEnabled is set.
        vm.amount.value = ""
        assertNull(vm.amountErrorRes.value)
        vm.isEnabled.value = true
        vm.amount.value = ""
        assertEquals(R.string.required, vm.amountErrorRes.value)

        // The form accepts 10. The 25.00 minimum comes from the server's reply, delivered through
        // enrollErrorEvent.
        vm.amount.value = "10"
        assertNull(vm.amountErrorRes.value)
        vm.viewModelScope.launch { vm.enrollSavingsAccount() }
        assertEquals("The first deposit must be at least 25.00.", vm.enrollErrorEvent.awaitValue()?.getContentIfNotHandled())

        vm.amount.value = "30"
        vm.viewModelScope.launch { vm.enrollSavingsAccount() }
        assertEquals(Unit, vm.enrollSuccessEvent.awaitValue()?.getContentIfNotHandled())
        // Read back from the dashboard: the savings account is open with the 30.00 deposit, and
        // the card shows its current balance after it.
        val details = dashboard("71002001")
        assertEquals("Open", details?.savingsAccountStatus)
        assertEquals("30.00", details?.savingsBalance)
        assertEquals("990.50", details?.currentBalance)
    }

    /** A profile without an address matches no state; the statement still renders, the state left blank. */
    @Test
    fun savingsStatementRendersWhenNoStateMatchesTheProfile() {
        logIn("demo.user")
        // An empty Profile has no address, so AddressViewModel matches none of the listed states
        // and stateName stays null.
        SessionState.profile = Profile()
        SessionState.states = listOf(State().apply { stateCode = "IL"; stateName = "Illinois" })
        assertNull(AddressViewModel().stateName.value)
        val vm = SavingsStatementViewModel(GatewayRepository())
        val request = SavingsStatementRequest().apply {
            identifier = LocatorIdentifier().apply { cardId = "71001001" }
            statementPeriod = "Q1 2026"
        }
        // The fetch runs to its end on the test thread; dismissEvent carrying Unit shows it
        // finished although no state matched.
        runBlocking { SavingsStatementFetch(vm, request).fetch() }
        assertEquals(Unit, vm.dismissEvent.value?.getContentIfNotHandled())
    }

    /**
     * Builds the list the way the screen does: labels first, then the card, then the loader.
     * completedEvent marks the end of the load, so the returned view model's items are complete.
     */
    private fun loadList(): AutoTransferMainViewModel = AutoTransferMainViewModel(GatewayRepository()).apply {
        autoTransferTypes = listOf("PayCard", "Savings Account", "Bank Account")
        savingsTransferTypes = listOf("Payload Transfer", "1st of the Month", "15th of the Month")
        recipientCardInfo.value = card("71001001")
        val request = AutoTransferRequest().apply { identifier = LocatorIdentifier().apply { cardId = "71001001" } }
        viewModelScope.launch { ExistingAutoTransfersLoader(this@apply, request).load() }
        completedEvent.awaitValue()
    }

    /**
     * Card rows only, headers excluded. !! fails the test if a row lacks its detail.
     */
    private fun cardRows(vm: AutoTransferMainViewModel) =
        vm.items.filter { it.autoTransferId == PaymentMethod.PayCard.id && it.isHeader == false }.map { it.autoTransferDetail!! }

    /**
     * single fails unless the card section has exactly one header.
     */
    private fun cardHeader(vm: AutoTransferMainViewModel) =
        vm.items.single { it.autoTransferId == PaymentMethod.PayCard.id && it.isHeader == true }

    private fun fetch(vm: CardToSavingsViewModel) {
        val request = AutoTransferRequest().apply { identifier = LocatorIdentifier().apply { cardId = "71001001" } }
        vm.viewModelScope.launch { ExistingAutoTransfersFetcher(vm, request).fetch() }
        vm.autoTransferLoaded.awaitValue()
    }

    /**
     * Every user logged in here uses the same password. A login reply without a token fails at !!.
     */
    private fun logIn(userId: String) = runBlocking {
        SessionState.accessToken = AuthRepository().login(LoginRequest(userId, "Passw0rd!")).accessToken!!
    }

    /**
     * Only cardExternalID is set on the card these view models receive.
     */
    private fun card(cardId: String) = RecipientCardInfo().apply { cardExternalID = cardId }

    /**
     * data holds the dashboard details and may be null; callers read it with ?.
     */
    private fun dashboard(cardId: String) = runBlocking {
        val request = DashBoardDetailsRequest().apply { identifier = Identifier().apply { this.cardId = cardId } }
        GatewayRepository().getDashBoardDetails(request, false).data
    }
}
