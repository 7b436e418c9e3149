/*
 * Checks the transfer view models against a local gateway server that is started fresh for each
 * test, so every test begins from the same card balance of 245.67. Each test builds its view
 * models as `XViewModel(GatewayRepository())` and drives them through their LiveData fields and
 * public calls. It waits on the event fields and compares the results with card balances read back
 * through a separate dashboard request. The tests share the global `SessionState` (token, fee
 * amount, page number), so each test logs in first, and the setup resets the fields that the tests
 * read.
 */
package com.belrarix.rapidpay

import android.app.Application
import app.session.SessionState
import app.transfer.fund.TransferFundType
import app.transfer.viewmodel.BankTransferFormViewModel
import app.transfer.viewmodel.CardTransferViewModel
import app.transfer.viewmodel.TransferCardSelectionViewModel
import app.transfer.viewmodel.TransferSavingsDetailsViewModel
import com.belrarix.rapidpay.core.data.repository.auth.data.login.LoginRequest
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.AuthRepository
import stubserver.GatewayServer

/**
 * Rules of the transfer jobs: the card-to-card and card-to-bank forms, the fee and saved
 * recipients loaded for the chosen card, the transfers and their declines, and card ↔ savings
 * transfers, each view model built as its factory builds it (XViewModel(GatewayRepository())) and
 * run against the stand-in server (transfers.json: card-to-card fee 1.50, card-to-bank fee 2.95
 * with the first transfer of the month free, six savings withdrawals a month).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransferRulesTest {

    private lateinit var server: GatewayServer

    @Before fun startServer() {
        // Port 0 lets the system pick a free port, and `baseUrl()` reports whichever one it chose.
        server = GatewayServer.start(0)
        // Set before any test creates a repository, so each repository built afterwards is given
        // this server's address under that property name.
        System.setProperty("rapidpay.gateway.url", server.baseUrl())
        // `SessionState` outlives a single test, so the stored fee and the step-up page number are
        // cleared to stop an earlier test's values from leaking in.
        SessionState.amount = null
        SessionState.pageNumber = 0
    }

    @After fun stopServer() = server.stop()

    @Test
    fun cardToCardFormChecksAmountCardNumberNameAndExpiryOnceValidationIsOn() {
        // Validation starts off, so an empty amount raises no error until `validationEnabled` is
        // set.
        val vm = CardTransferViewModel(GatewayRepository())
        vm.amount.value = ""
        assertNull(vm.amountError.value)

        vm.validationEnabled.value = true
        vm.validateAmount("")
        assertEquals(R.string.required, vm.amountError.value)
        vm.validateAmount("0.00")
        assertEquals(R.string.amount_field_error, vm.amountError.value)
        vm.validateAmount("5")
        assertNull(vm.amountError.value)

        // Fifteen digits are rejected and sixteen pass, so the card-number check counts digits,
        // with the spaces kept as typed.
        vm.validateCardNumber("4417 1200 0000 876")
        assertEquals(R.string.error_card_number, vm.cardNumberError.value)
        vm.validateCardNumber("4417 1200 0000 8765")
        assertNull(vm.cardNumberError.value)
        vm.validateCardName("")
        assertEquals(R.string.required, vm.cardNameError.value)

        // Expiry is optional until `nameRequired` is set; the same empty input then gives
        // `required`.
        vm.validateExpiry("")
        assertNull(vm.expiryError.value)
        vm.nameRequired = true
        vm.validateExpiry("")
        assertEquals(R.string.required, vm.expiryError.value)
    }

    @Test
    fun chosenCardLoadsTheFeeAndSavedRecipientsOfTheTransferKindItOffers() {
        logIn("demo.user")
        val vm = TransferCardSelectionViewModel(GatewayRepository())
        vm.selectedCard = card("71001001")

        // The fee the server returns is stored in `SessionState.amount`, and the saved recipients
        // land in separate lists for card and bank transfers.
        vm.getDashBoardDetails(TransferFundType.PAY_CARD.transferFundId)
        assertEquals(true, vm.cardTransferSuccess.awaitValue()?.getContentIfNotHandled())
        assertEquals(1.50, SessionState.amount)
        assertEquals(listOf("8765"), vm.recipientAccounts.map { it.accNumber })

        // the first card-to-bank transfer of the month is free: the fee shown is 0
        vm.getDashBoardDetails(TransferFundType.BANK_ACCOUNT.transferFundId)
        assertEquals(true, vm.bankTransferSuccess.awaitValue()?.getContentIfNotHandled())
        assertEquals(0.0, SessionState.amount)
        assertEquals(listOf("6789"), vm.bankRecipientAccounts.map { it.accNumber })
        assertEquals(listOf("Household Checking"), vm.bankRecipientAccounts.map { it.paymentType })

        // a card whose program lacks card-to-card transfers is turned away before any details load
        logIn("new.device")
        // A new view model after the second login, so no recipients from the demo user's card
        // remain.
        val other = TransferCardSelectionViewModel(GatewayRepository())
        other.selectedCard = card("71002001")
        other.getDashBoardDetails(TransferFundType.PAY_CARD.transferFundId)
        assertEquals(false, other.cardTransferSuccess.awaitValue()?.getContentIfNotHandled())
        assertTrue(other.recipientAccounts.isEmpty())
    }

    @Test
    fun cardToCardTransferMovesAmountPlusFeeAndShowsTheServersReasonForADecline() {
        logIn("demo.user")
        // Builds a fresh view model per attempt, so each one's success and error events belong to
        // that attempt alone.
        fun transfer(lastName: String, amount: String): CardTransferViewModel =
            CardTransferViewModel(GatewayRepository()).apply {
                selectedRecipientCard = card("71001001")
                cardName.value = lastName
                cardNumber.value = "4417 1200 0000 8765"
                this.amount.value = amount
                message.value = " lunch "
                performCardTransfer()
            }

        val done = transfer("Newdevice", "20.00")
        assertEquals(Unit, done.cardTransferSuccess.awaitValue()?.getContentIfNotHandled())
        // Amount plus fee: 245.67 − (20.00 + 1.50) = 224.17.
        assertEquals("224.17", balance("71001001"))

        // 223.00 + 1.50 = 224.50 exceeds 224.17, so the server declines and its message reaches
        // `cardTransferError` unchanged.
        val tooMuch = transfer("Newdevice", "223.00")
        assertEquals("The card balance does not cover the amount and the fee.", tooMuch.cardTransferError.awaitValue()?.getContentIfNotHandled())
        val wrongHolder = transfer("Someone", "10.00")
        assertEquals("No card matches this number and last name.", wrongHolder.cardTransferError.awaitValue()?.getContentIfNotHandled())
        // A declined transfer sets no success event, and the unchanged balance below confirms
        // nothing moved.
        assertNull(wrongHolder.cardTransferSuccess.value)
        assertEquals("224.17", balance("71001001"))
    }

    @Test
    fun bankFormNeedsMatchingAccountNumbersAndAReferenceOnlyWhenOneIsRequired() {
        val vm = BankTransferFormViewModel(GatewayRepository())
        vm.accountNumberInput.value = ""
        assertNull(vm.accountNumberError.value)

        vm.validationEnabled.value = true
        // Blank spaces alone still count as missing once validation is on.
        vm.accountNumberInput.value = "  "
        assertEquals(R.string.required, vm.accountNumberError.value)
        vm.accountNumberInput.value = "1234 5678"
        // Setting the input alone triggers the check, and "1234 5678" against "12345678" is a
        // mismatch, so spaces are not stripped before comparing.
        vm.confirmAccountNumberInput.value = "12345678"
        assertEquals(R.string.error_account_number_mismatch, vm.confirmAccountNumberError.value)
        vm.confirmAccountNumberInput.value = "1234 5678"
        assertNull(vm.confirmAccountNumberError.value)
        // editing the account number re-checks the confirmation at once
        vm.accountNumberInput.value = "1234 5679"
        assertEquals(R.string.error_account_number_mismatch, vm.confirmAccountNumberError.value)

        vm.narrativeInput.value = ""
        assertNull(vm.referenceError.value)
        // The reference is required only while `isReferenceRequired` is true; the empty narrative
        // is set again so the check reruns under the new rule.
        vm.isReferenceRequired = true
        vm.narrativeInput.value = ""
        assertEquals(R.string.required, vm.referenceError.value)
        vm.bankNameInput.value = ""
        assertEquals(R.string.required, vm.bankNameError.value)
    }

    @Test
    fun cardToBankTransferChargesTheFeeOnceTheFreeTransferIsUsedAndReportsDeclines() {
        logIn("demo.user")
        // The `routing` argument goes into `bankNameInput`, and a fresh view model is built per
        // attempt so the events of separate submissions do not mix.
        fun transfer(routing: String, amount: String) = BankTransferFormViewModel(GatewayRepository()).apply {
            selectedCard = card("71001001")
            accountHolderInput.value = "Dana Demo"
            bankNameInput.value = routing
            accountNumberInput.value = "000123456789"
            referenceInput.value = " rent "
            amountInput.value = amount
            submitTransfer()
        }

        assertEquals(Unit, transfer("011000015", "100").submitSuccessEvent.awaitValue()?.getContentIfNotHandled())
        // The month's first transfer costs no fee: 245.67 − 100 = 145.67.
        assertEquals("145.67", balance("71001001"))

        // the free transfer is used: the details now give the fee, which the app keeps for the confirmation
        val selection = TransferCardSelectionViewModel(GatewayRepository())
        selection.selectedCard = card("71001001")
        selection.getDashBoardDetails(TransferFundType.BANK_ACCOUNT.transferFundId)
        // Only waits for the details to arrive; the event is not consumed here.
        selection.bankTransferSuccess.awaitValue()
        assertEquals(2.95, SessionState.amount)

        assertEquals(Unit, transfer("011000015", "40").submitSuccessEvent.awaitValue()?.getContentIfNotHandled())
        // Now the fee applies: 145.67 − (40 + 2.95) = 102.72.
        assertEquals("102.72", balance("71001001"))
        assertEquals("The routing number is not valid.",
            transfer("011000016", "10").submitErrorEvent.awaitValue()?.getContentIfNotHandled())
        // 100 + 2.95 = 102.95 is more than 102.72, so this is declined.
        assertEquals("The card balance does not cover the amount and the fee.",
            transfer("011000015", "100").submitErrorEvent.awaitValue()?.getContentIfNotHandled())
    }

    @Test
    fun savingsTransfersNeedStepUpAndCountTheMonthsWithdrawals() {
        logIn("demo.user")
        // `accountType` 1 picks the account whose details give a $50.00 balance and four
        // withdrawals left this month.
        val vm = TransferSavingsDetailsViewModel(GatewayRepository())
        vm.selectedCard.value = card("71001001")
        vm.accountType = 1
        vm.getDashBoardDetails()
        vm.detailsSuccess.awaitValue()
        assertEquals("$50.00", vm.balance.value)
        assertEquals(4, vm.remainingTransfers)

        // without the step-up verification nothing is sent
        vm.amount = "20.00"
        // `pageNumber` is still 0 from setup, so the view model flags `isUnsupported` and sends
        // nothing.
        vm.performTransfer(true)
        assertEquals(true, vm.isUnsupported.value)
        assertNull(vm.transferSuccess.value)

        SessionState.pageNumber = 1
        vm.performTransfer(true)
        assertEquals(Unit, vm.transferSuccess.awaitValue()?.getContentIfNotHandled())
        // The card drops by 20.00 (245.67 → 225.67), so `true` moves money from the card into
        // savings, raising it to 70.00.
        assertEquals("225.67", balance("71001001"))

        vm.amount = "100.00"
        // 100.00 is more than the 70.00 now in savings, so the server's message arrives in
        // `errorMessage`.
        vm.performTransfer(false)
        assertEquals("The savings balance does not cover this amount.", vm.errorMessage.awaitValue()?.getContentIfNotHandled())

        vm.amount = "30.00"
        // Cleared so that the value awaited next comes from this transfer rather than the earlier
        // one; `detailsSuccess` is cleared below for the same reason.
        vm.transferSuccess.value = null
        vm.performTransfer(false)
        vm.transferSuccess.awaitValue()
        vm.detailsSuccess.value = null
        vm.getDashBoardDetails()
        vm.detailsSuccess.awaitValue()
        assertEquals("$40.00", vm.balance.value)
        // 50 + 20 − 30 = 40, and only the withdrawal lowered the count from 4 to 3.
        assertEquals(3, vm.remainingTransfers)

        // a card without an open savings account gets its status instead of the details
        logIn("new.device")
        val other = TransferSavingsDetailsViewModel(GatewayRepository())
        other.selectedCard.value = card("71002001")
        other.getDashBoardDetails()
        // The server's status text takes the place of the details, and `detailsSuccess` stays
        // unset.
        assertEquals("NA", other.statusMessage.awaitValue()?.getContentIfNotHandled())
        assertNull(other.detailsSuccess.value)
    }

    private fun logIn(userId: String) = runBlocking {
        // Every account shares this password; `!!` throws if the login response carries no token,
        // failing the test at once.
        SessionState.accessToken = AuthRepository().login(LoginRequest(userId, "Passw0rd!")).accessToken!!
    }

    /**
     * The transfer calls shown here only need the card's external ID, so no other card field is
     * filled.
     */
    private fun card(cardId: String) = RecipientCardInfo().apply { cardExternalID = cardId }

    /** The card's current balance as the dashboard gives it. */
    private fun balance(cardId: String): String? = runBlocking {
        val request = DashBoardDetailsRequest().apply { identifier = Identifier().apply { this.cardId = cardId } }
        // Returns null when the response carries no data, which makes a balance assertion fail
        // instead of throwing.
        GatewayRepository().getDashBoardDetails(request, false).data?.currentBalance
    }
}
