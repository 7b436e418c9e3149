package com.belrarix.rapidpay

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GroupedViewsBinding
import app.databinding.ListContentBinding2
import app.databinding.SavingsActivityBinding
import app.session.SessionState
import app.transfer.viewmodel.CardTransferViewModel
import autotransfer.viewmodel.AutoTransferMainViewModel
import com.belrarix.rapidpay.core.data.repository.auth.data.login.LoginRequest
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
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
import repository.AuthRepository
import savings.viewmodel.SavingsActivityViewModel
import savings.viewmodel.SavingsCloseViewModel
import savings.viewmodel.closeSavingsAccount
import savings.viewmodel.getSavingsTransactions
import stubserver.GatewayServer
import java.nio.file.Files
import java.nio.file.Paths

/**
 * The transfer and savings jobs (J46, J47, J51, J53, J55) as their screens and view models join the
 * stand-in server: the lists that need a layout manager, the rows the screens fill by id, a
 * card-to-card transfer to a saved recipient, the savings history and closing the account.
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

    /** J46, J53, J55: each list the screens fill without setting a layout manager gets one from its layout. */
    @Test
    fun sourceCardAutoTransferAndSavingsListsHaveALayoutManager() {
        assertNotNull(inflate<ListContentBinding2>(R.layout.rapid_card_selection_fragment).recyclerView.layoutManager)
        assertNotNull(inflate<ViewDataBinding>(R.layout.auto_transfer_main_fragment).root
            .findViewById<RecyclerView>(R.id.rv_autoTransfer).layoutManager)
        assertNotNull(inflate<SavingsActivityBinding>(R.layout.savings_activity_fragment).recyclerView!!.layoutManager)
    }

    /** J51, J55: the option rows hold the icon, name and touch target their screens look up. */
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

    /** J47: a saved recipient goes as the details call listed it (masked number, nickname) and is paid. */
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

    /** J53: the list shows the pay card, savings (one row a slot) and bank sections from the saved configurations. */
    @Test
    fun automaticTransfersListEverySection() {
        val vm = AutoTransferMainViewModel(GatewayRepository()).apply {
            autoTransferTypes = context.resources.getStringArray(R.array.existing_autoTransfer_types).toList()
            savingsTransferTypes = context.resources.getStringArray(R.array.auto_transfer_types).toList()
            recipientCardInfo.value = RecipientCardInfo().apply { cardExternalID = cardId }
            resultEvent.value = com.belrarix.rapidpay.core.base.Event(true)
        }
        runBlocking {
            autotransfer.viewmodel.ExistingAutoTransfersLoader(vm, com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.AutoTransferRequest().apply {
                identifier = com.belrarix.rapidpay.core.data.repository.gateway.locators.Identifier().apply { cardId = this@TransferJobsTest.cardId }
            }).load()
        }
        assertEquals(3, vm.items.count { it.isHeader == true })
        assertEquals(listOf("5.00 %", "N/A", "$25.00"), vm.items.filter { it.isHeader == null }.map { it.autoTransfer?.amount })
    }

    /** J55: the history runs to the balance; once closed, the balance is back on the card and the account refused. */
    @Test
    fun savingsHistoryRunsToTheBalanceAndAClosedAccountIsRefused() {
        fun history() = SavingsActivityViewModel(GatewayRepository()).apply {
            selectedCardId = cardId
            getSavingsTransactions()
            awaitMain { completedEvent.value != null || errorEvent.value != null }
        }
        val open = history()
        assertEquals("$50.00", open.balance.value)
        assertEquals(listOf(50.0, 40.0), open.transactions.map { it.runningBalance })

        val close = SavingsCloseViewModel(GatewayRepository()).apply { selectedCardId = cardId; closeSavingsAccount() }
        assertEquals(Unit, close.closeEvent.awaitValue()?.getContentIfNotHandled())
        assertEquals("295.67", balance())
        assertEquals("This card has no open savings account.", history().errorEvent.value?.getContentIfNotHandled())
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
