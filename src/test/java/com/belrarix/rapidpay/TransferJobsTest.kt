package com.belrarix.rapidpay

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GroupedViewsBinding
import app.databinding.ListContentBinding2
import app.databinding.SavingsActivityBinding
import app.session.SessionState
import app.transfer.viewmodel.CardTransferViewModel
import autotransfer.viewmodel.AutoTransferMainViewModel
import autotransfer.viewmodel.updateAutoTransferPriority
import com.belrarix.rapidpay.core.data.repository.auth.data.login.LoginRequest
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.core.data.repository.gateway.cardtransferdetails.Recipients
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import com.belrarix.rapidpay.core.data.repository.gateway.savings.SavingsHistory
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import repository.AuthRepository
import savings.viewmodel.SavingsActivityViewModel
import savings.viewmodel.SavingsCloseViewModel
import savings.viewmodel.closeSavingsAccount
import savings.viewmodel.getDashBoardDetails
import savings.viewmodel.getSavingsTransactions
import stubserver.GatewayServer
import java.nio.file.Files
import java.nio.file.Paths

/**
 * The transfer and savings jobs as their screens and view models join the
 * stand-in server: the lists that need a layout manager, the rows the screens fill by id, a
 * card-to-card transfer to a saved recipient and its confirmation, the savings history and closing the account,
 * the hub's transfer methods, a removed saved recipient and the Ingo hand-off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransferJobsTest {

    private lateinit var server: GatewayServer
    private val context get() = org.robolectric.RuntimeEnvironment.getApplication()

    @Before fun startServer() {
        server = GatewayServer.start(0)
        System.setProperty("rapidpay.gateway.url", server.baseUrl())
        SessionState.accessToken = runBlocking { AuthRepository().login(LoginRequest("demo.user", "Passw0rd!")).accessToken!! }
    }

    @After fun stopServer() = server.stop()

    /** Each list the screens fill without setting a layout manager gets one from its layout. */
    @Test
    fun sourceCardAutoTransferAndSavingsListsHaveALayoutManager() {
        assertNotNull(inflate<ListContentBinding2>(R.layout.rapid_card_selection_fragment).recyclerView.layoutManager)
        assertNotNull(inflate<ViewDataBinding>(R.layout.auto_transfer_main_fragment).root
            .findViewById<RecyclerView>(R.id.rv_autoTransfer).layoutManager)
        assertNotNull(inflate<SavingsActivityBinding>(R.layout.savings_activity_fragment).recyclerView!!.layoutManager)
    }

    /** The option rows hold the icon, name and touch target their screens look up. */
    @Test
    fun savingsOptionRowsHoldWhatTheirScreensFill() {
        val savings = inflate<GroupedViewsBinding>(R.layout.transfer_savings_fragment)
        val activity = inflate<SavingsActivityBinding>(R.layout.savings_activity_fragment)
        for (row in listOf(savings.dividerTop, savings.dividerBottom, activity.closeAccountOption!!, activity.footerDivider!!)) {
            assertNotNull(row.findViewById<TextView>(R.id.txt_name))
            assertNotNull(row.findViewById<View>(R.id.img_icon))
            assertNotNull(row.findViewById<androidx.cardview.widget.CardView>(R.id.cv_selection))
        }
    }

    /** A saved recipient goes as the details call listed it (masked number, nickname) and is paid. */
    @Test
    fun cardToCardTransferToASavedRecipientMovesTheAmountAndFee() {
        val vm = CardTransferViewModel(GatewayRepository()).apply {
            selectedRecipientCard = RecipientCardInfo().apply { cardExternalID = cardId }
            cardName.value = "Nico"
            cardNumber.value = "441712******8765"
            amount.value = "25.00"
            performCardTransfer()
        }
        assertEquals(Unit, vm.cardTransferSuccess.awaitValue()?.getContentIfNotHandled())
        assertEquals("219.17", balance())
    }

    /**
     * The screens as MainActivity hosts them: the card form shows the card's fee beside the
     * amount, which starts empty (the fee once filled it, and Ok then failed to read "$1.50"), says
     * Required under the amount's box, and the transfer's confirmation shows amount, fee, total and memo.
     * The automatic transfer's bank form says Required under its own CVV; a new card transfer says Required under an empty
     * amount and saves the amount typed; a new bank transfer refuses 0 and saves the amount it is corrected to.
     */
    @Test
    @Config(application = HostedRpApp::class)
    fun cardFormKeepsTheFeeApartAndTheConfirmationShowsAmountFeeTotalAndMemo() {
        SessionState.pageNumber = 1
        SessionState.amount = 1.5
        val main = PayoutTestSupport.launchMain()
        val nav = main.findNavController(R.id.main_nav_host)
        nav.navigate(R.id.transferCardDetailsFragment, bundleOf("manualSelection" to "false"))
        ShadowLooper.idleMainLooper()
        main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.setFragmentResult("requestKey",
            bundleOf("bundleKey" to bundleOf("fromAccount" to RecipientCardInfo().apply { cardExternalID = cardId; accountLast4 = "4321" },
                "toAccount" to Recipients().apply { nickname = "Nico"; lastName = "Newdevice"; accountNumber = "441712******8765" })))
        ShadowLooper.idleMainLooper()
        fun text(id: Int) = main.findViewById<TextView>(id).text.toString()
        assertEquals(listOf("$1.50", ""), listOf(text(R.id.txt_fee_value), text(R.id.amount_input)))
        main.findViewById<View>(R.id.continue_button).performClick()
        assertEquals("Required", main.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.txt_input_amount).error)

        main.findViewById<TextView>(R.id.amount_input).text = "25"
        main.findViewById<TextView>(R.id.description_input).text = "Lunch"
        main.findViewById<View>(R.id.continue_button).performClick()
        awaitMain { main.findViewById<TextView>(R.id.txt_total_amt_val)?.text?.isNotEmpty() == true }
        assertEquals(listOf("-$25.00", "-$1.50", "-$26.50", "Lunch"),
            listOf(R.id.txt_amount_val, R.id.txt_fee_val, R.id.txt_total_amt_val, R.id.txt_desc_val).map(::text))

        // bank form: Save with the CVV empty says Required under the CVV the form shows (the card form's is hidden)
        nav.navigate(R.id.automaticTransferFragment, bundleOf("transferType" to model.transfer.PaymentMethod.BANK_ACCOUNT.id.toString()))
        ShadowLooper.idleMainLooper()
        (main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments[0] as com.belrarix.rapidpay.screen.autotransfer.AutomaticTransferFragment)
            .onOptionsItemSelected(org.robolectric.fakes.RoboMenuItem(R.id.save))
        assertEquals("Required", main.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.txt_input_bank_cvv).error)

        // new card transfer (the list's Add: no Save, its Ok submits): the amount reaches the view model when its field
        // loses focus, and an amount typed last (its field keeps the focus when Ok is tapped) is the one saved
        nav.navigate(R.id.automaticTransferFragment, bundleOf("transferType" to model.transfer.PaymentMethod.PayCard.id.toString()))
        ShadowLooper.idleMainLooper()
        main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.setFragmentResult("requestKey", bundleOf("bundleKey" to bundleOf(
            "selectedAccount" to RecipientCardInfo().apply { cardExternalID = cardId }, "autoTransferResponse" to autoTransfers().response)))
        ShadowLooper.idleMainLooper()
        val add = main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments[0] as com.belrarix.rapidpay.screen.autotransfer.AutomaticTransferFragment
        main.findViewById<TextView>(R.id.last_name_input).text = "Twocard"
        main.findViewById<TextView>(R.id.card_number_input).text = "4417121111112345"
        main.findViewById<View>(R.id.radio_payroll).performClick()
        // the amount left empty: Ok says Required under the amount and saves nothing (it once sent it and failed to read "null")
        main.findViewById<TextView>(R.id.cvv_input).text = "123"
        add.automaticTransferFragmentBinding.submitButton.performClick()
        assertEquals(listOf("Required", null), listOf(add.requireView().findViewById<TextView>(R.id.txt_amount_validate).text.toString(), add.automaticTransferViewModel.isSaving.value))
        val amount = main.findViewById<TextView>(R.id.edt_amount).apply { requestFocus(); text = "15" }
        main.findViewById<TextView>(R.id.cvv_input).apply { requestFocus(); text = "123" }
        assertEquals("15.00", add.automaticTransferViewModel.amount.value)
        amount.apply { requestFocus(); text = "42.50" }
        add.automaticTransferFragmentBinding.submitButton.performClick()
        awaitMain { autoTransfers().items.any { it.autoTransferDetail?.lastName == "Twocard" } }
        assertEquals("$42.50", autoTransfers().items.first { it.autoTransferDetail?.lastName == "Twocard" }.autoTransferDetail?.amount)
        // the saved form closes itself (closeEvent) once the answer reaches the main thread: wait for it, or it closes the next form
        awaitMain { main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.primaryNavigationFragment !== add }

        // new bank transfer: 0 is refused at Ok and nothing is saved; corrected to 9.75 in the same field (its focus kept), Ok
        // saves 9.75 (the refusal once stayed, and nothing was sent, until the focus moved)
        nav.navigate(R.id.automaticTransferFragment, bundleOf("transferType" to model.transfer.PaymentMethod.BANK_ACCOUNT.id.toString()))
        ShadowLooper.idleMainLooper()
        main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.setFragmentResult("requestKey", bundleOf("bundleKey" to bundleOf(
            "selectedAccount" to RecipientCardInfo().apply { cardExternalID = cardId }, "autoTransferResponse" to autoTransfers().response)))
        ShadowLooper.idleMainLooper()
        val bank = main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.primaryNavigationFragment as com.belrarix.rapidpay.screen.autotransfer.AutomaticTransferFragment
        val form = bank.requireView()
        listOf(R.id.bank_account_name_input to "Dana Demo", R.id.routing_number_input to "011000015", R.id.account_number_input to "555000111",
            R.id.confirm_account_number_input to "555000111", R.id.bank_cvv_input to "123").forEach { (id, value) -> form.findViewById<TextView>(id).text = value }
        form.findViewById<android.widget.AutoCompleteTextView>(R.id.edt_account_type).run { onItemClickListener.onItemClick(android.widget.ListView(main).also { it.adapter = adapter }, null, 1, 1) }
        form.findViewById<View>(R.id.radio_other_load).performClick()
        val bankAmount = form.findViewById<TextView>(R.id.edt_amount).apply { requestFocus(); text = "0" }
        bank.automaticTransferFragmentBinding.submitButton.performClick()
        val amountError = form.findViewById<TextView>(R.id.txt_amount_validate)
        assertEquals(listOf("Enter a transfer amount greater than $0.00.", View.VISIBLE, null), listOf(amountError.text.toString(), amountError.visibility, bank.automaticTransferViewModel.isSaving.value))
        bankAmount.text = "9.75"
        bank.automaticTransferFragmentBinding.submitButton.performClick()
        awaitMain { autoTransfers().items.any { it.autoTransferDetail?.amount == "$9.75" } }
        assertEquals("Dana Demo", autoTransfers().items.first { it.autoTransferDetail?.amount == "$9.75" }.autoTransferDetail?.lastName)
    }

    /** The list shows the pay card, savings (one row a slot) and bank sections from the saved configurations. */
    @Test
    fun automaticTransfersListEverySection() {
        val vm = autoTransfers()
        assertEquals(3, vm.items.count { it.isHeader == true })
        assertEquals(listOf("5.00 %", "N/A", "$25.00"), vm.items.filter { it.isHeader == null }.map { it.autoTransfer?.amount })
    }

    /** The card row is edited as the edit screen fills it (masked digits read as zeros) and saved with the new amount. */
    @Test
    fun editingACardAutoTransferSavesTheNewAmount() {
        SessionState.pageNumber = 1
        val list = autoTransfers()
        val row = list.items.first { it.isHeader == false && it.autoTransferId == model.transfer.PaymentMethod.PayCard.id }
        val edit = autotransfer.viewmodel.AutoTransferEditViewModel(GatewayRepository()).apply {
            transferType = model.transfer.PaymentMethod.PayCard.id.toString()
            recipientCard.value = list.recipientCardInfo.value
            transferResponse = list.response
            selectedTransfer = row
            holderName.value = row.autoTransferDetail?.lastName
            cardNumber.value = row.autoTransferDetail?.cardNumber?.replace("x", "0")
            transactionCategory.value = "D"
            transferId.value = row.autoTransferDetail?.frequencyDays
            amount.value = "35.00"
            cvv.value = "123"
            submitForm()
        }
        assertEquals(Unit, edit.closeEvent.awaitValue()?.getContentIfNotHandled())
        assertEquals("$35.00", autoTransfers().items.first { it.autoTransferId == row.autoTransferId && it.isHeader == false }.autoTransferDetail?.amount)
    }

    /** Card to savings: each saved slot's row shows its amount (the rows once cleared them while binding), the empty slot none. */
    @Test
    fun cardToSavingsRowsShowTheSavedAmounts() {
        val saved = autoTransfers().response
        val vm = autotransfer.viewmodel.CardToSavingsViewModel(GatewayRepository()).apply {
            autoTransferResponse = saved
            transferTypes = context.resources.getStringArray(R.array.auto_transfer_types).toList()
            buildTransferItems()
        }
        val rows = RecyclerView(android.view.ContextThemeWrapper(context, R.style.AppTheme)).apply {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
            adapter = app.transfer.adapter.TransferTypeAdapter(vm.transferItems, {}, {}, { _, _ -> }, {})
            measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1000, 3000)
        }
        assertEquals(listOf("5.00", "", "25.00"), (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.edt_amount).text.toString() })
        assertEquals(listOf("5.00", "", "25.00"), vm.transferItems.map { it.amount.orEmpty() })
    }

    /** A list row's holder that showed a section without transfers shows the edit icon of the transfer it shows next. */
    @Test
    fun aTransferRowShowsItsEditIconInAHolderThatShowedNoTransfer() {
        val transfer = autoTransfers().items.first { it.isHeader == false && it.autoTransferDetail != null }
        val adapter = app.transfer.adapter.AutoTransferAdapter(context, arrayListOf(
            app.autotransfer2.AutoMainTransfer(isHeader = false, autoTransferId = transfer.autoTransferId, hasDetailAvailable = false), transfer)) { _, _ -> }
        val rows = RecyclerView(android.view.ContextThemeWrapper(context, R.style.AppTheme)).apply { layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context) }
        val holder = adapter.onCreateViewHolder(rows, adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1) // the holder recycled for the transfer
        assertEquals(View.VISIBLE, (holder as app.transfer.adapter.AutoTransferAdapter.AutoTransferItemViewHolder).binding.iconView.visibility)
    }

    /** Edit: the frequency options are one group, each named as the list names the schedule it stands for. */
    @Test
    fun frequencyOptionsAreOneGroupNamedAsTheListNamesTheSchedules() {
        val form = inflate<app.databinding.AutomaticTransferBindingBase>(R.layout.automatic_transfer_fragment)
        form.optionThree.isChecked = true
        form.optionOne.isChecked = true
        assertEquals(form.optionOne.id, form.optionGroup.checkedRadioButtonId)
        assertEquals(listOf("P", "L", "D").map { AutoTransferMainViewModel.mapPaymentType(it) },
            listOf(form.optionThree, form.optionTwo, form.optionOne).map { it.text.toString() })
    }

    /** A changed order is saved as the priority dialog sends it (every configuration updated, the code in cvv). */
    @Test
    fun changedPrioritiesAreSaved() {
        val list = autoTransfers()
        list.response.data!!.apply {
            cardToCardTransferConfiguration!![0].apply { priority = 2; action = "U" }
            cardToBankTransferConfiguration!![0].apply { priority = 1; action = "U" }
            cardToSavingsTransferConfiguration?.apply {
                listOf(payLoadTransfer, otherLoadTransfer, firstDayLoadTransfer, month15LoadTransfer).forEach { it?.action = "U" }
            }
        }
        val vm = autotransfer.viewmodel.AutoTransferPriorityViewModel(GatewayRepository()).apply {
            response = list.response
            recipientCardInfo.value = list.recipientCardInfo.value
            priority.value = "123"
        }
        runBlocking { vm.updateAutoTransferPriority() }
        assertNotNull(vm.successEvent.value)
        assertEquals(listOf(2, 1), autoTransfers().response.data!!.let {
            listOf(it.cardToCardTransferConfiguration!![0].priority, it.cardToBankTransferConfiguration!![0].priority)
        })
    }

    /** The history runs to the balance; once closed, the balance is back on the card, the account refused and its reopen date on the landing. The card sheet Savings opens lists the cards. */
    @Test
    @Config(application = HostedRpApp::class)
    fun savingsHistoryRunsToTheBalanceAndAClosedAccountIsRefused() {
        fun history() = SavingsActivityViewModel(GatewayRepository()).apply {
            selectedCardId = cardId
            getSavingsTransactions()
            awaitMain { completedEvent.value != null || errorEvent.value != null }
        }
        val open = history()
        assertEquals("$50.00", open.balance.value)
        assertEquals(listOf(50.0, 40.0), open.transactions.map { it.runningBalance })
        // the screen: Close with the box unticked shows 'Required', which goes once the box is ticked
        val main = PayoutTestSupport.launchMain()
        // from Savings: the card opens the pick-a-card sheet with the session's cards (as log-in keeps them)
        PayoutTestSupport.signInDemoUser()
        SessionState.cardInfosOld = runBlocking { GatewayRepository().getAccountDetail(SessionState.selectedAccountId!!,
            SessionState.selectedCompany!!.organizationKey!!, SessionState.selectedCompany!!.divisionKey!!) }.recipientCardInfo
        main.findNavController(R.id.main_nav_host).navigate(R.id.savingsFragment)
        ShadowLooper.idleMainLooper()
        val savingsScreen = main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments[0] as com.belrarix.rapidpay.screen.savings.SavingsFragment
        savingsScreen.savingsFragmentBinding.recipientAccountInfo.root.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, savingsScreen.childFragmentManager.findFragmentByTag("RapidCardSelectionFragment")!!.requireView()
            .findViewById<RecyclerView>(R.id.rv_recipientAccountInfo).adapter?.itemCount)
        main.findNavController(R.id.main_nav_host).navigate(R.id.savingsCloseFragment, bundleOf("cardId" to cardId))
        ShadowLooper.idleMainLooper()
        main.findViewById<View>(R.id.close_button).performClick()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.txt_required).visibility)
        main.findViewById<android.widget.CheckBox>(R.id.agree_check_box).isChecked = true
        assertEquals(View.GONE, main.findViewById<View>(R.id.txt_required).visibility)

        val close = SavingsCloseViewModel(GatewayRepository()).apply { selectedCardId = cardId; closeSavingsAccount() }
        assertEquals(Unit, close.closeEvent.awaitValue()?.getContentIfNotHandled())
        assertEquals("295.67", balance())
        assertEquals("This card has no open savings account.", history().errorEvent.value?.getContentIfNotHandled())
        // the landing's closed branch reads the day a new account can open (60 days on at the card's bank 1)
        val landing = savings.viewmodel.TransferViewModel(GatewayRepository()).apply { recipientCardInfo.value = RecipientCardInfo().apply { cardExternalID = cardId } }
        runBlocking { landing.getDashBoardDetails() }
        assertEquals("${java.time.LocalDate.now().plusDays(60)}T00:00:00", landing.dateText)
    }

    /** The history that View all transactions hands on, details and all, outlasts the state the device saves. */
    @Test
    fun savingsHistoryHandedOnKeepsItsDetailsInTheSavedState() {
        val history = SavingsActivityViewModel(GatewayRepository()).apply {
            selectedCardId = cardId
            getSavingsTransactions()
            awaitMain { completedEvent.value != null || errorEvent.value != null }
        }.transactions
        val parcel = android.os.Parcel.obtain()
        android.os.Bundle().apply { putSerializable("savings_transaction", history) }.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val saved = parcel.readBundle(javaClass.classLoader)!!.getSerializable("savings_transaction") as List<*>
        assertEquals(listOf("Transfer from card", "Opening deposit"), saved.map { (it as SavingsHistory).details?.transactionTypeDescription })
    }

    /**
     * The Pay And Transfer hub hands the method chosen in Transfer money's sheet to its screen:
     * Bank account opens the bank transfer's selection, Savings account transfer the savings transfers.
     */
    @Test
    @Config(application = HostedRpApp::class)
    fun payAndTransferHubOpensTheChosenTransferMethod() {
        val main = signedInMain()
        val nav = main.findNavController(R.id.main_nav_host)
        nav.navigate(R.id.transferFragment)
        awaitMain { nav.currentDestination?.id == R.id.transferFragment && main.findViewById<RecyclerView>(R.id.rv_transfer)?.childCount == 8 }
        fun choose(method: String) {
            main.findViewById<RecyclerView>(R.id.rv_transfer).findViewHolderForAdapterPosition(1)!!.itemView.performClick() // Transfer money
            ShadowLooper.idleMainLooper()
            val methods = main.shown().childFragmentManager.findFragmentByTag("TransferFundFragment")!!.requireView().findViewById<RecyclerView>(R.id.rv_transfer_funds)
            (0 until methods.childCount).map { methods.getChildAt(it) }.first { it.findViewById<TextView>(R.id.label_text).text == method }.performClick()
            ShadowLooper.idleMainLooper()
        }
        choose("Bank account")
        assertEquals(listOf(R.id.transferCardSelectionFragment, "Transfer to bank account"),
            listOf(nav.currentDestination?.id, main.findViewById<TextView>(R.id.toolbar_title).text.toString()))
        main.onBackPressedDispatcher.onBackPressed()
        awaitMain { nav.currentDestination?.id == R.id.transferFragment && main.findViewById<RecyclerView>(R.id.rv_transfer)?.childCount == 8 }
        choose("Savings account transfer")
        assertEquals(R.id.transferSavingsFragment, nav.currentDestination?.id)
    }

    /**
     * The bank form written by hand: leaving the amount field writes the amount in currency form and
     * leaves the account number as typed; a lone "." reads as 0.00 (it once crashed the app).
     */
    @Test
    @Config(application = HostedRpApp::class)
    fun bankFormWritesTheAmountInCurrencyFormWhenItsFieldIsLeft() {
        val main = signedInMain()
        main.findNavController(R.id.main_nav_host).navigate(R.id.transferBankDetailsFragment, bundleOf("manualSelection" to "true"))
        ShadowLooper.idleMainLooper()
        fun leave(id: Int, typed: String): String {
            val field = main.findViewById<TextView>(id).apply { requestFocus(); text = typed }
            main.findViewById<View>(R.id.memo_input).requestFocus()
            ShadowLooper.idleMainLooper()
            return field.text.toString()
        }
        assertEquals(listOf("123456789", "12.50", "0.00"),
            listOf(leave(R.id.account_number_input, "123456789"), leave(R.id.amount_input, "12.5"), leave(R.id.amount_input, ".")))
    }

    /**
     * A saved recipient chosen in the To row and then removed in Saved recipients leaves the row's empty choice,
     * also after Enter card details and back (the removed one stayed the selection and was bound again).
     */
    @Test
    @Config(application = HostedRpApp::class)
    fun aRemovedSavedRecipientLeavesTheToRowEmpty() {
        val main = signedInMain()
        main.findNavController(R.id.main_nav_host).navigate(R.id.transferCardSelectionFragment, bundleOf("fund_key" to "0")) // Pay card
        val screen = { main.shown() as com.belrarix.rapidpay.screen.transfer.TransferCardSelectionFragment }
        val loaded = { screen().view != null && screen().transferCardSelectionViewModel.isLoading.value == false }
        // what the To row reads: its shown texts
        fun texts(v: View): List<String> = if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else listOfNotNull((v as? TextView)?.takeIf { it.isShown && it.text.isNotEmpty() }?.text?.toString())
        fun toRow() = texts(screen().transferCardSelectionFragmentBinding.thirdCard.root)
        fun savedRecipients(): View {
            screen().transferCardSelectionFragmentBinding.thirdCard.rootCard.performClick()
            ShadowLooper.idleMainLooper()
            return screen().childFragmentManager.findFragmentByTag("SavedCardsSelectionFragment")!!.requireView()
        }
        fun back() { main.onBackPressedDispatcher.onBackPressed(); awaitMain(done = loaded) }
        awaitMain { loaded() && screen().transferCardSelectionViewModel.recipientAccounts.isNotEmpty() }
        savedRecipients().findViewById<View>(R.id.card_selection).performClick() // Nico: on to the card details
        ShadowLooper.idleMainLooper()
        back()
        assertEquals(listOf("Nico", "Account ending in 8765"), toRow())
        savedRecipients().findViewById<View>(R.id.card_view_payment).performClick() // its remove mark
        awaitMain { screen().childFragmentManager.findFragmentByTag("SavedCardsSelectionFragment") == null }
        assertEquals(listOf("Saved recipients"), toRow())
        screen().transferCardSelectionFragmentBinding.firstCard.rootCard.performClick() // Enter card details
        ShadowLooper.idleMainLooper()
        back()
        assertEquals(listOf("Saved recipients"), toRow())
        // the source cards are listed once, however often the screen came back
        assertEquals(1, screen().transferCardSelectionViewModel.sourceCards.size)
    }

    /**
     * Check cashing's button asks first, then leaves the app: for the Ingo app's store page while the app is not
     * on the device, for the Ingo app itself once it is.
     */
    @Test
    @Config(application = HostedRpApp::class)
    fun checkCashingHandsOffToTheIngoApp() {
        val main = signedInMain()
        val nav = main.findNavController(R.id.main_nav_host)
        val device = org.robolectric.Shadows.shadowOf(context)
        fun handOff(): android.content.Intent? {
            nav.navigate(R.id.ingoFragment)
            ShadowLooper.idleMainLooper()
            main.findViewById<View>(R.id.submit_button).performClick()
            ShadowLooper.idleMainLooper()
            (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()
            return device.nextStartedActivity
        }
        val store = handOff()
        assertEquals(listOf(android.content.Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=com.chexar.ingo.android"), listOf(store?.action, store?.dataString))
        // the Ingo app comes on the device, with its launcher activity
        val ingo = android.content.ComponentName("com.chexar.ingo.android", "com.chexar.ingo.android.LauncherActivity")
        org.robolectric.Shadows.shadowOf(context.packageManager).apply {
            installPackage(android.content.pm.PackageInfo().apply { packageName = ingo.packageName; applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = ingo.packageName } })
            addActivityIfNotPresent(ingo)
            addIntentFilterForActivity(ingo, android.content.IntentFilter(android.content.Intent.ACTION_MAIN).apply { addCategory(android.content.Intent.CATEGORY_LAUNCHER) })
        }
        assertEquals(ingo, handOff()?.component)
    }

    /** MainActivity from the launcher, demo.user signed in and the session's cards kept as log-in keeps them. */
    private fun signedInMain(): com.belrarix.rapidpay.screen.main.MainActivity {
        val main = PayoutTestSupport.launchMain()
        PayoutTestSupport.signInDemoUser()
        PayoutTestSupport.keepSessionCards()
        return main
    }

    /** The screen MainActivity shows. */
    private fun androidx.fragment.app.FragmentActivity.shown() = supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.primaryNavigationFragment!!

    /** The automatic transfers of demo.user's card, loaded as the list screen loads them. */
    private fun autoTransfers() = AutoTransferMainViewModel(GatewayRepository()).apply {
        autoTransferTypes = context.resources.getStringArray(R.array.existing_autoTransfer_types).toList()
        savingsTransferTypes = context.resources.getStringArray(R.array.auto_transfer_types).toList()
        recipientCardInfo.value = RecipientCardInfo().apply { cardExternalID = cardId }
        resultEvent.value = com.belrarix.rapidpay.core.base.Event(true)
        runBlocking {
            autotransfer.viewmodel.ExistingAutoTransfersLoader(this@apply, com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.AutoTransferRequest().apply {
                identifier = com.belrarix.rapidpay.core.data.repository.gateway.locators.Identifier().apply { cardId = this@TransferJobsTest.cardId }
            }).load()
        }
    }

    private fun <T : ViewDataBinding> inflate(layout: Int): T =
        DataBindingUtil.inflate(LayoutInflater.from(android.view.ContextThemeWrapper(context, R.style.AppTheme)), layout, null, false)

    /** demo.user's card, as seeded. */
    private val cardId: String by lazy {
        val seed = com.google.gson.Gson().fromJson(Files.readString(Paths.get("stubs/gateway/users.json")), JsonObject::class.java)
        seed.getAsJsonArray("users").map { it.asJsonObject }.first { it["userId"].asString == "demo.user" }
            .getAsJsonArray("cards")[0].asJsonObject["cardId"].asString
    }

    private fun balance(): String? = runBlocking {
        val request = DashBoardDetailsRequest().apply { identifier = Identifier().apply { this.cardId = this@TransferJobsTest.cardId } }
        GatewayRepository().getDashBoardDetails(request, false).data?.currentBalance
    }
}
