package com.belrarix.rapidpay

import android.app.DatePickerDialog
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import app.paycard.ui.PayCardProfileObserver
import app.paycard.ui.PayCardToActivateCardDirections
import app.paycard.viewmodel.ActivateCardViewModelFactory
import app.paycard.viewmodel.CardFormViewModel
import app.paycard.viewmodel.FetchDashBoardDetailsCoroutine
import app.paycard.viewmodel.FetchOauthTokenCoroutine
import app.session.SessionState
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import com.belrarix.rapidpay.screen.main.MainActivity
import com.belrarix.rapidpay.screen.paycard.CardValidationFragment
import com.belrarix.rapidpay.screen.paycard.PayCardProfileFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.concurrent.TimeUnit
import androidx.recyclerview.widget.RecyclerView
import com.belrarix.rapidpay.screen.paycard.ActivateCardFragment
import com.belrarix.rapidpay.screen.replacecard.ReplaceCardFragment
import home.navigation.ActionHomeToPayCard
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.GatewayServer

/** Card activation screens as the app starts them (RpApp, MainActivity, its nav graph) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CardScreensTest {

    private lateinit var server: GatewayServer

    @Before fun startServer() {
        server = PayoutTestSupport.startGateway()
        SessionState.accessToken = ""
        SessionState.defaultToken = ""
    }

    @After fun stopServer() {
        SessionState.reset() // as log-out: an added card made primary leaves its account (pendingCount) and two.cards' add its card's place (activeCardIndex 1) for the next test's screens
        SessionState.preLogin = false
        SessionState.isOwnCard = false
        ShadowChoreographer.setPaused(false)
        server.stop()
    }

    /** The card validation screen opened before log-in for the card entered by number, once its questions show. */
    /** Answers the validation questions (CV2 905, PIN 4826 twice) until the pay card profile shows the holder's data. */
    private fun answerQuestionsUntilTheProfile(main: MainActivity) {
        SessionState.lastUpdateTime = 71005001L
        main.findViewById<TextView>(R.id.edt_field).text = "905"
        main.findViewById<TextView>(R.id.expiry_input).text = "4826"
        main.findViewById<TextView>(R.id.card_number_input).text = "4826"
        main.findViewById<View>(R.id.submit_button).performClick()
        awaitMain(15_000) { main.findViewById<TextView>(R.id.cvv_input)?.text?.toString() == "02/21/1996" }
    }

    private fun openCardValidation(expMonth: String = "11", expYear: String = "2029"): Pair<MainActivity, CardValidationFragment> {
        val main = PayoutTestSupport.launchMain()
        SessionState.preLogin = true
        val form = ActivateCardViewModelFactory(GatewayRepository()).create(CardFormViewModel::class.java)
        form.viewModelScope.launch { FetchOauthTokenCoroutine(form)() }
        form.successEvent.awaitValue()
        // the activate screen finds the card and hands its details on (fragment result "request")
        form.cardNumberInput.value = "4417120000005511"
        val request = DashBoardDetailsRequest().apply { identifier = Identifier().apply { cardNumber = "4417120000005511" } }
        form.viewModelScope.launch { FetchDashBoardDetailsCoroutine(form, request)() }
        form.completeEvent.awaitValue()
        SessionState.isOwnCard = true
        main.findNavController(R.id.main_nav_host).navigate(R.id.cardValidationFragment,
            bundleOf("cardNumber" to "4417120000005511", "cardStatus" to "PA", "expMonth" to expMonth, "expYear" to expYear))
        awaitMain { main.findViewById<View>(R.id.edt_field) != null }
        ShadowLooper.idleMainLooper()
        val screen = main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!
            .childFragmentManager.fragments.first() as CardValidationFragment
        screen.cardValidationViewModel.dashboardData = form.dashboardData
        return main to screen
    }

    /** The card validation screen shows the card's questions and closes the Loading it showed for them. */
    @Test
    fun cardValidationScreenShowsTheQuestionsAndClosesItsLoading() {
        val (_, screen) = openCardValidation()
        assertNull(screen.childFragmentManager.findFragmentByTag("TAG_PROGRESS_DIALOG"))
    }

    /** The pay card picked in the activate form's card picker shows on the form. */
    @Test
    fun cardPickedInThePickerShowsOnTheActivateForm() {
        PayoutTestSupport.signInDemoUser()
        SessionState.cardInfosOld = runBlocking { GatewayRepository().getAccountDetail(1001, 300, 310) }.recipientCardInfo // as log-in leaves it
        val main = PayoutTestSupport.launchMain()
        main.findNavController(R.id.main_nav_host).navigate(R.id.activateCardFragment)
        ShadowLooper.idleMainLooper()
        val screen = main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments.first() as ActivateCardFragment
        screen.activateCardFragmentBinding.headerInclude.rootCard.performClick()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) // the sheet's bindings set its button's listener on a frame
        val picker = screen.childFragmentManager.findFragmentByTag("RapidCardSelectionFragment")!!.requireView()
        picker.findViewById<RecyclerView>(R.id.rv_recipientAccountInfo).getChildAt(0).performClick()
        picker.findViewById<View>(R.id.retry_button).performClick()
        val shown = { screen.activateCardFragmentBinding.headerInclude.primaryText.text.toString() }
        awaitMain(2_000) { shown().isNotEmpty() }
        assertEquals("Account ending in 4321", shown())
    }

    /** A state picked for the delivery address is cleared with the address when the reason changes, so Submit asks for it again. */
    @Test
    fun changedReasonClearsThePickedStateWithTheAddress() {
        PayoutTestSupport.signInDemoUser()
        SessionState.cardInfos = runBlocking { GatewayRepository().getAccountDetail(1001, 300, 310) }.recipientCardInfo // as log-in leaves it
        val main = PayoutTestSupport.launchMain()
        main.findNavController(R.id.main_nav_host).navigate(R.id.replaceCardFragment)
        awaitMain { main.findViewById<View>(R.id.radioFirst) != null }
        val screen = main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments.first() as ReplaceCardFragment
        awaitMain { runCatching { screen.replaceCardViewModel.cardType }.isSuccess } // dashboard/details answered
        main.findViewById<View>(R.id.radioFirst).performClick()
        main.findViewById<View>(R.id.radioForth).performClick()
        val state = main.findViewById<AutoCompleteTextView>(R.id.dropdown_third)
        awaitMain { (state.adapter?.count ?: 0) > 0 }
        state.setText(state.adapter.getItem(0).toString(), false)
        state.onItemClickListener.onItemClick(null, null, 0, 0)
        main.findViewById<View>(R.id.radioSecond).performClick()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) // the binding sets the fields on a frame
        assertEquals("", state.text.toString())
    }

    /** A user whose pay cards have no wallet feature gets the not-eligible message, and no Loading stays. */
    @Test
    fun walletOfCardsWithoutTheWalletFeatureSaysTheyAreNotEligible() {
        PayoutTestSupport.signIn("two.cards@example.com")
        SessionState.cardInfos = runBlocking { GatewayRepository().getAccountDetail(1008, 300, 310) }.recipientCardInfo // as log-in leaves it
        val main = PayoutTestSupport.launchMain()
        main.findNavController(R.id.main_nav_host).navigate(R.id.mobileWalletFragment)
        val screen = main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager
        awaitMain { main.findViewById<View>(R.id.no_pay_card)?.visibility == View.VISIBLE }
        assertEquals(main.getString(R.string.wallet_not_eligible), main.findViewById<TextView>(R.id.txt_coming_soon).text.toString())
        awaitMain(2_000) { screen.fragments.first().childFragmentManager.findFragmentByTag("TAG_PROGRESS_DIALOG") == null }
        assertNull(screen.fragments.first().childFragmentManager.findFragmentByTag("TAG_PROGRESS_DIALOG"))
    }

    /** The activated card's holder data fills the pay card profile; its date of birth opens no picker unasked. */
    @Test
    fun payCardProfileIsFilledAfterActivationWithoutOpeningTheDatePicker() {
        val (main, _) = openCardValidation()
        answerQuestionsUntilTheProfile(main)
        ShadowLooper.idleMainLooper()
        assertTrue(ShadowDialog.getShownDialogs().none { it is DatePickerDialog && it.isShowing })
    }

    /** Activate on the result of an activation begun on the log-in screen (no session) leads back to the log-in screen. */
    @Test
    fun activationBegunOnTheLogInScreenEndsOnTheLogInScreen() {
        val main = PayoutTestSupport.launchMain()
        SessionState.preLogin = true // as the activate screen opened from the log-in screen sets it
        val nav = main.findNavController(R.id.main_nav_host)
        nav.navigate(R.id.cardActivationFragment)
        ShadowLooper.idleMainLooper()
        main.findViewById<View>(R.id.activate_button).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.loginFragment, nav.currentDestination?.id)
    }

    /** The newest dialog showing with a positive button (a result, Make primary?), or null. */
    private fun result() = ShadowDialog.getShownDialogs().lastOrNull { it is androidx.appcompat.app.AlertDialog && it.isShowing && it.getButton(android.content.DialogInterface.BUTTON_POSITIVE) != null } as androidx.appcompat.app.AlertDialog?
    private fun message() = result()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Home's Add a card -> Card activity's Activate your card -> the card's number and expiry -> Submit: its questions. */
    private fun activateCard(main: MainActivity, number: String, month: String, year: String) {
        val nav = main.findNavController(R.id.main_nav_host)
        nav.navigate(ActionHomeToPayCard(false)) // home's Add a card
        awaitMain { main.findViewById<View>(R.id.rv_rapidCards) != null }
        nav.navigate(PayCardToActivateCardDirections("false")) // Card activity's Activate your card
        awaitMain { main.findViewById<View>(R.id.expiry_dropdown) != null }
        main.findViewById<TextView>(R.id.card_number_input).text = number
        main.findViewById<AutoCompleteTextView>(R.id.type_dropdown).setText(month, false)
        main.findViewById<AutoCompleteTextView>(R.id.expiry_dropdown).setText(year, false)
        main.findViewById<View>(R.id.submit_button).performClick()
        awaitMain { main.findViewById<View>(R.id.edt_field) != null }
    }

    /** Back from the Card activity an add ended on: the one it began on, then home. */
    private fun backTwiceToHome(main: MainActivity) {
        val nav = main.findNavController(R.id.main_nav_host)
        val endedOn = main.findViewById<View>(R.id.rv_rapidCards)
        main.onBackPressedDispatcher.onBackPressed()
        awaitMain { nav.currentDestination?.id == R.id.payCardFragment && main.findViewById<View>(R.id.rv_rapidCards).let { it !== endedOn && it?.isShown == true } }
        main.onBackPressedDispatcher.onBackPressed()
        awaitMain { nav.currentDestination?.id == R.id.homeFragment }
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
    }

    /** A card added once logged in (home -> Card activity -> Activate card -> questions -> profile) ends on Card activity with no profile form left behind it: back leaves Card activity for the one the add began on, then home. Its result shows once. */
    @Test
    fun cardAddedOnceLoggedInLeavesNoProfileFormBehindCardActivity() {
        val main = PayoutTestSupport.launchMain()
        val nav = PayoutTestSupport.logInToHome(main, "new.profile@example.com")
        activateCard(main, "4417120000005511", "11", "2029")
        main.findViewById<TextView>(R.id.edt_field).text = "905"
        main.findViewById<TextView>(R.id.expiry_input).text = "4826"
        main.findViewById<TextView>(R.id.card_number_input).text = "4826"
        main.findViewById<View>(R.id.submit_button).performClick()
        awaitMain(15_000) { main.findViewById<TextView>(R.id.cvv_input)?.text?.toString() == "02/21/1996" }
        main.findViewById<TextView>(R.id.phone_input).text = "123457890"
        main.findViewById<View>(R.id.save_button).performClick()
        awaitMain(15_000) { result() != null }
        result()!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { nav.currentDestination?.id == R.id.payCardFragment && main.findViewById<View>(R.id.rv_rapidCards)?.isShown == true }
        assertTrue("no profile form behind Card activity", runCatching { nav.getBackStackEntry(R.id.payCardProfileFragment) }.isFailure)
        assertNull("the card-added dialog shows once", result())
        backTwiceToHome(main)
    }

    /** A card added again with another address (two.cards' card 3456) is saved to the account: Make primary? YES -> Card activity under the result, shown once, whose Ok only closes it (with two cards it asked Make primary? again of the profile gone, and crashed) -> back, back: home. */
    @Test
    fun cardOfAUserWithTwoCardsMadePrimaryEndsOnCardActivityWhoseResultOkOnlyCloses() {
        val main = PayoutTestSupport.launchMain()
        val nav = PayoutTestSupport.logInToHome(main, "two.cards@example.com")
        activateCard(main, "4417120000003456", "08", "2028")
        val answers = main.findViewById<View>(R.id.dynamic_view).getFocusables(View.FOCUS_FORWARD).filter { it.id == R.id.edt_field }
        (answers[0] as TextView).text = "456" // CVV2
        (answers[1] as TextView).text = "62701" // ZIP code
        main.findViewById<View>(R.id.submit_button).performClick()
        awaitMain(15_000) { main.findViewById<TextView>(R.id.cvv_input)?.text?.toString() == "04/12/1990" }
        main.findViewById<TextView>(R.id.phone_input).text = "123452345"
        main.findViewById<TextView>(R.id.email_input).text = "17 Quarry Lane"
        main.findViewById<View>(R.id.save_button).performClick()
        awaitMain(15_000) { message() == main.getString(R.string.mark_primary_message) }
        result()!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { nav.currentDestination?.id == R.id.payCardFragment && message() == main.getString(R.string.fsv_card_added) }
        val added = result()!!
        added.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { !added.isShowing }
        assertNull("no dialog left after the result's Ok", result())
        backTwiceToHome(main)
    }

    /** A card entered with another expiry (12/2030; the card's is 11/2029) is refused at the profile's Save, and the refusal's OK closes it. */
    @Test
    fun wrongExpiryIsRefusedAndTheRefusalsOkClosesIt() {
        val (main, _) = openCardValidation("12", "2030")
        answerQuestionsUntilTheProfile(main)
        main.findViewById<TextView>(R.id.phone_input).text = "123457890"
        main.findViewById<View>(R.id.save_button).performClick()
        val refusal = { ShadowDialog.getShownDialogs().lastOrNull { it is androidx.appcompat.app.AlertDialog && it.isShowing } as androidx.appcompat.app.AlertDialog? }
        awaitMain(15_000) { refusal() != null }
        val dialog = refusal()!!
        assertEquals(main.getString(R.string.something_went_wrong), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(!dialog.isShowing)
    }

    /** The profile's event, handled once and delivered again to a new observer (as to the view made anew after a turn), leaves the address the user typed. */
    @Test
    fun profileEventDeliveredAgainLeavesWhatTheUserTyped() {
        val (main, _) = openCardValidation()
        answerQuestionsUntilTheProfile(main)
        val profile = main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments.first() as PayCardProfileFragment
        main.findViewById<TextView>(R.id.email_input).text = "17 Quarry Lane"
        profile.payCardProfileViewModel.showDialogEvent.observe(profile.viewLifecycleOwner) { PayCardProfileObserver(profile, 25).onChanged(it) }
        ShadowLooper.idleMainLooper()
        assertEquals("17 Quarry Lane", profile.payCardProfileViewModel.addressLine1.value)
    }

    /** The custom card screen made again (as turned) before a card was acted on shows the card's order again. */
    @Test
    fun customCardScreenMadeAgainBeforeACardIsActedOnShowsItsOrderAgain() {
        val controller = PayoutTestSupport.startMain()
        PayoutTestSupport.logInToHome(controller.get(), "demo.user@example.com").navigate(R.id.action_home_to_customCardMain)
        val button = { (controller.get().supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments.first()
            as com.belrarix.rapidpay.screen.customcard.CustomCardMainFragment).customCardMainFragmentBinding.button.takeIf { it.isShown }?.text?.toString() }
        awaitMain { button() == "Cancel custom card" }
        ShadowChoreographer.setPaused(false) // frames as the new window needs them: home, which asks for them without end, is behind
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        controller.recreate()
        awaitMain { button() == "Cancel custom card" }
        assertEquals("Cancel custom card", button())
    }
}
