/*
 * Runs settings, help, rewards, alerts and direct deposit screens inside MainActivity under
 * Robolectric. Each test starts from SplashActivity and a GatewayServer, so every screen loads its
 * data through the app's own repository calls. Tests navigate with the nav controller of
 * main_nav_host, idle the main looper, then read views or the shown fragment's view model, waiting
 * on awaitMain conditions for replies. Some tests call view models directly. Several rebuild the
 * activity through an ActivityController to check that lists, tabs and dialogs come back without
 * repeats.
 */
package com.belrarix.rapidpay

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.rewards.getCbrOffers
import app.session.SessionPrefs
import com.belrarix.rapidpay.PayoutTestSupport.containerFactory
import com.belrarix.rapidpay.PayoutTestSupport.nextEvent
import com.belrarix.rapidpay.PayoutTestSupport.signIn
import com.belrarix.rapidpay.PayoutTestSupport.signInDemoUser
import com.belrarix.rapidpay.PayoutTestSupport.startGateway
import com.belrarix.rapidpay.screen.main.MainActivity
import com.belrarix.rapidpay.screen.pellator.PellaTorFragment
import com.belrarix.rapidpay.screen.splash.SplashActivity
import login.viewmodel.LoginViewModel
import login.viewmodel.LoginViewModelFactory
import login.viewmodel.getPayCardBalance
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import screen.notificationpreferences.viewmodel.NotificationPreferenceViewModel
import screen.notificationpreferences.viewmodel.NotificationPreferenceViewModelFactory
import stubserver.GatewayServer
import java.util.concurrent.TimeUnit

/**
 * Settings and help against the stand-in: the screens as MainActivity hosts them (the
 * demo user's session filled as log-in fills it), and the view models the screens use.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    /**
     * Started by startGateway before each test and stopped after it.
     */
    private lateinit var server: GatewayServer
    /**
     * Holds the view models the tests make directly; cleared after each test so none outlives it.
     */
    private val store = ViewModelStore()

    @Before fun start() {
        server = startGateway()
        // A fixed ANDROID_ID gives the app the same device id in every run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
    }

    @After fun stop() {
        store.clear()
        server.stop()
        // Some tests pause the choreographer. Unpausing it here keeps the next test's frames
        // running.
        ShadowChoreographer.setPaused(false)
    }

    /** Launcher -> splash -> MainActivity on onboarding. */
    private fun launch(): MainActivity {
        // The splash is set up, then the main looper is advanced 3.5 s so its posted work runs and
        // starts the next activity. Robolectric records that intent without launching it, so
        // MainActivity is built from it by hand.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // Idling once more lets the first screen settle before views are read.
        ShadowLooper.idleMainLooper()
        return main
    }

    private fun open(main: Activity, destination: Int) {
        // navigate only changes the graph; the fragment's views and loads need the looper to run,
        // so every open idles it.
        main.findNavController(R.id.main_nav_host).navigate(destination)
        ShadowLooper.idleMainLooper()
    }

    /**
     * Null when the graph has no current destination.
     */
    private fun destination(a: Activity) = a.findNavController(R.id.main_nav_host).currentDestination?.id

    @Test
    fun choosingSpanishStoresTheLanguageAndMovesTheMark() {
        val main = launch()
        signInDemoUser()
        open(main, R.id.languageFragment)
        // secondary_card is the Spanish choice. Clicking it stores RP_LANGUAGE in the session
        // prefs and switches the activity's locale, and the check mark moves from English to
        // Spanish.
        main.findViewById<View>(R.id.secondary_card).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("es", SessionPrefs.prefs?.getString("RP_LANGUAGE", null))
        assertEquals("es", main.resources.configuration.locales[0].language)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.es_check).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.en_check).visibility)
    }

    @Test
    fun promotionalEmailToggleChangesItsOwnCompanysItemsAndIsSaved() {
        // ondemand.user is paid through Acme Staffing (300) and Beacon Foods (400): a promotional section each
        signIn("ondemand.user@example.com")
        // A view model from the container rather than from the screen. nextEvent waits until the
        // settings have loaded.
        val vm = notificationViewModel()
        vm.getNotificationSettings()
        vm.settingsLoaded.nextEvent()
        // Headers of the third notification type, the promotional one: one per company the user is
        // paid through.
        val sections = vm.displayList.filter { it.isHeader && it.notificationType == vm.notificationTypes[2] }
        assertEquals(listOf("Acme Staffing", "Beacon Foods"), sections.map { it.notificationSubHeader })
        // the first section's e-mail row, switched off as its switch does
        val row = vm.displayList.first { it.notificationPreferences?.categoryKey == 3 }.notificationPreferences!!
        // categoryKey 3 marks the e-mail row, and the first match lies in the first section, Acme
        // Staffing. enabled is flipped before updatePreference, as the switch does.
        row.enabled = false
        vm.updatePreference(row, false)
        // Only the first company's category-3 setting changes; the second stays true.
        assertEquals(listOf(false, true), vm.settings.filter { it.category == 3 }.map { it.isSendEmail })
        // The change is sent to the server, and updateSucceeded carries the reply.
        vm.updateNotificationPreference()
        vm.updateSucceeded.nextEvent()

        // A second view model reads the saved state back from the server, so these checks see what
        // was stored. Category 1 stays on for every company.
        val reloaded = notificationViewModel()
        reloaded.getNotificationSettings()
        reloaded.settingsLoaded.nextEvent()
        assertEquals(listOf(false, true), reloaded.settings.filter { it.category == 3 }.map { it.isSendEmail })
        assertTrue(reloaded.settings.filter { it.category == 1 }.all { it.isSendEmail })
        // loaded again, as the screen does on its return: each employer's wages and tips entries once
        reloaded.getNotificationSettings()
        // A second load into the same view model must replace the items, not append them: two
        // accrual items per employer, four in all.
        reloaded.settingsLoaded.nextEvent()
        assertEquals(listOf("300", "300", "400", "400"), reloaded.accrualItems.map { it.organizationKey })
    }

    /** demo.user on the balance peek screen, its settings loaded. */
    private fun openBalancePeek(): Pair<MainActivity, PellaTorFragment> {
        val main = launch()
        signInDemoUser()
        open(main, R.id.pellaTorFragment)
        // The peek fragment is the first child of the nav host fragment. loading turning false
        // means its settings reply has arrived.
        val fragment = main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!
            .childFragmentManager.fragments.first() as PellaTorFragment
        awaitMain { fragment.pellaTorViewModel.loading.value == false }
        return main to fragment
    }

    @Test
    fun balancePeekToggleEnablesSaveAndTheLogInScreenOfTheDeviceShowsTheBalance() {
        val (main, fragment) = openBalancePeek()
        // Nothing is marked for saving before the switch changes.
        assertFalse(fragment.pellaTorViewModel.saving.value!!)
        // the seeded user has the peek on: off, then on again
        main.findViewById<SwitchCompat>(R.id.switch_sneak_peak).performClick()
        // One change sets saving. The second click restores the setting, and Save is then pressed
        // through the options menu as the toolbar would.
        assertTrue(fragment.pellaTorViewModel.saving.value!!)
        main.findViewById<SwitchCompat>(R.id.switch_sneak_peak).performClick()
        fragment.onOptionsItemSelected(shadowOf(main).optionsMenu.findItem(R.id.save))
        // the screen's observer takes the event to show its message
        awaitMain { fragment.pellaTorViewModel.saveSuccess.value != null }
        assertTrue(fragment.pellaTorViewModel.saveSuccess.value != null)

        // log out: the device keeps the ended session's token, as the log-in screen sends it
        val token = app.session.SessionState.accessToken
        runBlocking { com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository().logout(
            com.belrarix.rapidpay.core.data.repository.gateway.logout.LogoutRequest("demo.user@example.com", null, null)) }
        // The token read before logout is put back, so the log-in view model's calls carry it.
        app.session.SessionState.accessToken = token
        val login = ViewModelProvider(store, containerFactory<LoginViewModelFactory>() as ViewModelProvider.Factory)[LoginViewModel::class.java]
        // getUserSettings(true) reads the device's user features, and the peek feature must come
        // back enabled. getPayCardBalance then gives one card balance with an available amount.
        login.getUserSettings(true)
        login.userSettingsLiveData.nextEvent()
        assertTrue(login.userSettings.any { it.userFeatureKey == app.feature.UserFeature.BALANCE_SNEAK_PEAK.userFeatureKey && it.isEnabled == true })
        runBlocking { login.getPayCardBalance() }
        assertTrue(login.cardBalances.single().availableCardBalance != null)
    }

    @Test
    fun balancePeekLoadingClosesWhenTheSettingsComeInTheTurnItOpens() {
        val (_, fragment) = openBalancePeek()
        // as when the reply lands before the screen starts: Loading and the settings in one turn
        fragment.pellaTorViewModel.loading.value = true
        // Both values are set before the looper idles, so the fragment's observers see them in one
        // turn. Afterwards, no ProgressDialogFragment may remain among its children.
        fragment.pellaTorViewModel.settingsLoaded.value = com.belrarix.rapidpay.core.base.Event(Unit)
        ShadowLooper.idleMainLooper()
        assertTrue(fragment.childFragmentManager.fragments.none { it is ui.shimmer.ProgressDialogFragment })
    }

    @Test
    fun faqListsTheTopicsOfAPayCardHolder() {
        val main = launch()
        signInDemoUser()
        // These session flags are set before the FAQ opens, so the topics are listed with the
        // flags as the test fixes them.
        app.session.SessionState.confirmed = true
        app.session.SessionState.addressVerified = false
        app.session.SessionState.accrualsLoaded = false
        open(main, R.id.faqFragment)
        val list = main.findViewById<RecyclerView>(R.id.rv_faq)
        val shown = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
        assertEquals(listOf("Card holder", "Savings", "Bill pay", "Cash back rewards"), shown)
    }

    /** The card holder FAQ lists each question once when it comes back from the back stack. */
    @Test
    fun cardHolderFaqListsEachQuestionOnceWhenItComesBack() {
        val main = launch()
        signInDemoUser()
        open(main, R.id.cardHolderFaqFragment)
        // Leaving the FAQ and popping back rebuilds its view. The groups must still equal
        // faq_questions exactly, so a repeated question would make the list longer.
        open(main, R.id.environmentFragment)
        main.findNavController(R.id.main_nav_host).popBackStack()
        ShadowLooper.idleMainLooper()
        val list = main.findViewById<android.widget.ExpandableListView>(R.id.expandableListView)
        assertEquals(main.resources.getStringArray(R.array.faq_questions).toList(),
            (0 until list.expandableListAdapter.groupCount).map { list.expandableListAdapter.getGroup(it) })
    }

    @Test
    fun needHelpOnLogInOpensTheBudgetingToolWithItsLinkedWords() {
        val main = launch()
        // No sign-in here: next_button leaves onboarding for log-in, where text_need_help opens
        // lorsaLioFragment.
        main.findViewById<View>(R.id.next_button).performClick()
        ShadowLooper.idleMainLooper()
        main.findViewById<View>(R.id.text_need_help).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.lorsaLioFragment, destination(main))
        val message = main.findViewById<TextView>(R.id.budget_login_txt).text
        // The message must be a Spanned with at least one span: the linked words.
        assertTrue(message is android.text.Spanned &&
            message.getSpans(0, message.length, Any::class.java).isNotEmpty())
    }

    @Test
    fun directDepositListsTheCardsAccountAndRoutingNumbers() {
        val main = launch()
        signInDemoUser()
        // cardInfos is filled from the server before the screen opens, as the home screen would
        // fill it.
        app.session.SessionState.cardInfos = demoCards()
        open(main, R.id.directDepositFragment)
        val fragment = main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!
            .childFragmentManager.fragments.first() as com.belrarix.rapidpay.screen.directdeposit.DirectDepositFragment
        val list = { fragment.directDepositBinding.rvDdAccountInfo }
        // Waits for the five info rows. Their titles must match the first five of
        // direct_deposit_info, and the first row must show a value.
        awaitMain { list().childCount == 5 }
        val rows = (0 until list().childCount).map { list().getChildAt(it).findViewById<TextView>(R.id.title_text).text.toString() }
        assertEquals(main.resources.getStringArray(R.array.direct_deposit_info).take(5), rows)
        assertTrue(list().getChildAt(0).findViewById<TextView>(R.id.value_text).text.isNotEmpty())
    }

    @Test
    fun rewardsOptInListsTheCardsOffersAndOptOutHidesThem() {
        val main = launch()
        signInDemoUser()
        app.session.SessionState.cardInfos = demoCards()
        // frames come as the clock passes, as in Drive: an animation on this screen asks for a frame
        // on every frame, which frames without a clock run without end
        ShadowChoreographer.setPaused(true)
        main.findNavController(R.id.main_nav_host).navigate(R.id.rewardsMainFragment)
        // Views are looked up again at each check, since the screen builds them only after
        // loading.
        val optIn = { main.findViewById<View>(R.id.left_button) }
        awaitMain { optIn()?.isShown == true }
        // the card's row shows its earned cash back only once opted in
        val row = { main.findViewById<RecyclerView>(R.id.rv_rapid_cards).getChildAt(0) }
        val earned = { row().findViewById<TextView>(R.id.earned_cbr_text) }
        // The first card row shows 4321 once the card list has loaded. Its earned amount stays
        // hidden until the card is opted in.
        awaitMain { row()?.findViewById<TextView>(R.id.card_number_text)?.text?.toString() == "4321" }
        assertFalse(earned().isShown)
        optIn().performClick()
        // The latest dialog's message, or null while no dialog is showing.
        val message = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString() }
        awaitMain { message() == main.getString(R.string.opt_in_success) }
        // button1 is the positive button; pressing it closes the success dialog before the offers
        // are checked.
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        val offers = main.findViewById<RecyclerView>(R.id.rv_new_offer)
        // Once opted in, the card's two new offers are listed and its earned amount shows.
        awaitMain { offers.isShown && offers.childCount == 2 }
        val merchants = (0 until offers.childCount).map { offers.getChildAt(it).findViewById<TextView>(R.id.merchant_name_text).text.toString() }
        assertEquals(listOf("Corner Coffee", "Fresh Mart"), merchants)
        awaitMain { earned().text.toString() == "$3.75" }
        assertTrue(earned().isShown && earned().text.toString() == "$3.75")

        // opting out leaves the opt-in section, with no offers under it
        main.findViewById<View>(R.id.material_button).performClick()
        // material_button opts out. After its dialog, the opt-in button is back and the offers
        // list is hidden.
        awaitMain { message() == main.getString(R.string.opt_out_success) }
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        awaitMain { optIn().isShown }
        assertFalse(offers.isShown)
    }

    @Test
    fun anActivatedOffersDialogShowsOnceThoughItsScreenComesBack() {
        val main = launch()
        signInDemoUser()
        app.session.SessionState.cardInfos = demoCards()
        ShadowChoreographer.setPaused(true)
        // rewardsFragment takes the card as a cardId argument.
        main.findNavController(R.id.main_nav_host).navigate(R.id.rewardsFragment, android.os.Bundle().apply { putString("cardId", "71001001") })
        val tabs = { rewardsTabs(main) }
        // The new offers tab is the CashBackFragment with offerType 0 whose view exists.
        val newOffers = { tabs().filterIsInstance<com.belrarix.rapidpay.screen.rewards.CashBackFragment>().firstOrNull { it.offerType == 0 && it.view != null } }
        awaitMain { newOffers() != null }
        val screen = newOffers()!!
        // The offer being activated is set before its event arrives.
        screen.cashBackViewModel.selectedOffer = app.cashback.CashBack(merchantName = "Corner Coffee", offerId = 1)
        val activated = com.belrarix.rapidpay.core.base.Event(Unit)
        // Two observers for the same fragment stand for its view before and after rebuilding, and
        // both are handed one Event. Its content is given out once, so allOffers ends with one
        // offer.
        rewards.CashBackEventObserver(screen)(activated)
        // back from Expired offers, the rebuilt view's observer is handed the same event
        rewards.CashBackEventObserver(screen)(activated)
        assertEquals(1, screen.cashBackViewModel.allOffers.size)
    }

    /** Opts the demo user's card (71001001) in to cash back rewards on the server, as the screen's Opt in does. */
    private fun optInDemoCardToRewards(): com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository {
        // Calls the opt-in endpoint directly through RetrofitServices.paymentApi with the
        // repository's headers; processResponse parses the reply. The repository is returned for
        // reuse.
        val gateway = com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository()
        val card = com.belrarix.rapidpay.core.data.repository.gateway.rewards.RewardOffersRequest().apply {
            identifier = com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier().apply { cardId = "71001001" }
        }
        runBlocking { gateway.processResponse(app.json.RetrofitServices.paymentApi.postRewardOffersOptIn(card, gateway.buildHeaders(false).toMutableMap()),
            com.belrarix.rapidpay.core.data.repository.gateway.rewards.RewardOffersOptInResponse::class.java) }
        return gateway
    }

    /** The rewards tabs of the demo user's card, opted in, in a MainActivity that the test can make again (as turned). */
    private fun openRewardsTabs(): org.robolectric.android.controller.ActivityController<MainActivity> {
        // startMain returns the controller so tests can recreate the activity. The opt-in is done
        // on the server before navigating, so the tabs open already opted in.
        val controller = PayoutTestSupport.startMain()
        signInDemoUser()
        app.session.SessionState.cardInfos = demoCards()
        optInDemoCardToRewards()
        controller.get().findNavController(R.id.main_nav_host).navigate(R.id.rewardsFragment, android.os.Bundle().apply { putString("cardId", "71001001") })
        return controller
    }

    /**
     * The pager's tab fragments: children of the rewards fragment, which is itself the first child
     * of the nav host fragment.
     */
    private fun rewardsTabs(main: MainActivity) =
        main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments.first().childFragmentManager.fragments

    /** The new offers tab, made again with the screen (as turned), lists the card's new offers again. */
    @Test
    fun newOffersTabComesBackWithItsCardWhenTheScreenIsMadeAgain() {
        val controller = openRewardsTabs()
        // Merchant names in the new offers list, or null while the list is absent or hidden.
        val merchants = { controller.get().findViewById<RecyclerView>(R.id.rv_offer_view)?.takeIf { it.isShown }?.let { list -> (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.merchant_name_text).text.toString() } } }
        awaitMain { merchants()?.size == 2 }
        // Kept to tell this tab apart from its rebuilt copy after recreate.
        val shown = rewardsTabs(controller.get()).filterIsInstance<com.belrarix.rapidpay.screen.rewards.CashBackFragment>().first { it.isResumed }
        controller.recreate()
        // Waits for a different resumed CashBackFragment and two merchants again. Finding the same
        // instance would mean the tab was not rebuilt.
        awaitMain { rewardsTabs(controller.get()).any { it is com.belrarix.rapidpay.screen.rewards.CashBackFragment && it !== shown && it.isResumed } && merchants()?.size == 2 }
        assertEquals(listOf("Corner Coffee", "Fresh Mart"), merchants())
    }

    /** The redeemed tab, made again with the screen (as turned), lists the card's redeemed offers again. */
    @Test
    fun redeemedTabComesBackWithItsCardWhenTheScreenIsMadeAgain() {
        val controller = openRewardsTabs()
        // Row count of the redeemed list while it is shown, else 0.
        val redeemed = { controller.get().findViewById<RecyclerView>(R.id.rv_redeemed_rewards)?.takeIf { it.isShown }?.childCount ?: 0 }
        awaitMain { rewardsTabs(controller.get()).isNotEmpty() }
        // Page 2 is the redeemed tab; false skips the scroll animation.
        controller.get().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.rewards_pager).setCurrentItem(2, false)
        awaitMain { redeemed() == 1 }
        val shown = rewardsTabs(controller.get()).filterIsInstance<com.belrarix.rapidpay.screen.rewards.RedeemedRewardsFragment>().single()
        controller.recreate()
        awaitMain { rewardsTabs(controller.get()).any { it is com.belrarix.rapidpay.screen.rewards.RedeemedRewardsFragment && it !== shown && it.isResumed } && redeemed() == 1 }
        // The one redeemed offer, City Cinema, is listed again after the rebuild.
        assertEquals("City Cinema", controller.get().findViewById<RecyclerView>(R.id.rv_redeemed_rewards).getChildAt(0).findViewById<TextView>(R.id.text_view).text.toString())
    }

    @Test
    fun cardAlertsSaveTheToggledChannel() {
        val main = signInForAlerts()
        openAlerts(main)
        val alerts = { main.findViewById<RecyclerView>(R.id.rv_alert) }
        // Waits up to 30 s for a toggle in the list and a label in its first row.
        awaitMain(30_000) { alerts()?.findViewById<View>(R.id.toggle) != null && alerts()!!.getChildAt(0)?.findViewById<View>(R.id.label) != null }
        // the first row after its header: e-mail for a purchase authorization
        assertEquals(main.getString(R.string.alert_title_pos_pre_authorization), alerts()!!.getChildAt(0).findViewById<TextView>(R.id.label).text.toString())
        // findViewById on the list returns its first toggle: the e-mail switch of the first row.
        val email = alerts()!!.findViewById<SwitchCompat>(R.id.toggle)
        email.performClick()
        val fragment = main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments.first()
        // Save goes through the options menu. The saved dialog's message shows the server has
        // replied.
        fragment.onOptionsItemSelected(shadowOf(main).optionsMenu.findItem(R.id.save))
        val message = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString() }
        awaitMain { message() == main.getString(R.string.alert_settings_saved) }
        // Read back from the server: the carrier picked in openAlerts, and alert code 1's e-mail
        // choice equal to the switch's state.
        val saved = runBlocking { com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository().getAlertDetails(
            com.belrarix.rapidpay.core.data.repository.gateway.alerts.AlertDetailsRequest().apply {
                identifier = com.belrarix.rapidpay.core.data.repository.gateway.locators.Identifier().apply { cardId = "71001001" } }) }
        assertEquals("Carrier Two", saved.data!!.alertsSetup!!.carrierName)
        assertEquals(email.isChecked, saved.data!!.alertsSetup!!.alerts!!.first { it.alertCode == 1 }.enrolledEmail)
    }

    @Test
    fun reopenedAlertsShowTheSavedThresholdAlertsChannelsAndAmounts() {
        val main = signInForAlerts()
        // saved earlier: low balance under $30 by e-mail, account debits over $100 by text
        val repository = com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository()
        val card = com.belrarix.rapidpay.core.data.repository.gateway.locators.Identifier().apply { cardId = "71001001" }
        val setup = runBlocking { repository.getAlertDetails(
            com.belrarix.rapidpay.core.data.repository.gateway.alerts.AlertDetailsRequest().apply { identifier = card }) }.data!!.alertsSetup!!
        // Alert codes 8 and 9 are changed through the repository before the screen opens, with
        // carrierType 2. A responseCode of 0 is required before going on.
        setup.alerts!!.first { it.alertCode == 8 }.apply { enrolledEmail = true; alertThreshold = 30.0 }
        setup.alerts!!.first { it.alertCode == 9 }.apply { enrolledText = true; alertThreshold = 100.0 }
        setup.carrierType = 2
        val saved = runBlocking { repository.subscribeAlert(com.belrarix.rapidpay.core.data.repository.gateway.alerts.AlertSubscribeRequest().apply {
            identifier = card; subscribeAlerts = setup }) }
        assertEquals(0, saved.responseCode)

        openAlerts(main)
        val screen = { main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments.first() }
        // While navigation completes, the first child may still be another screen, so the cast
        // runs inside runCatching. devices being non-null means the alert data has loaded.
        val loaded = { runCatching { (screen() as com.belrarix.rapidpay.screen.alert.AlertFragment).alertViewModel.devices != null }.getOrDefault(false) }
        awaitMain(30_000) { loaded() && (screen() as com.belrarix.rapidpay.screen.alert.AlertFragment).alertFragmentBinding.lowBalView.rootLayout.isShown }
        val binding = (screen() as com.belrarix.rapidpay.screen.alert.AlertFragment).alertFragmentBinding
        // each threshold alert shows its saved channels (e-mail, text, push) and amount
        with(binding.lowBalView) {
            // The three switches are e-mail, text and push, in that order. Each saved threshold
            // comes back with two decimals: 30.0 shows as "30.00".
            assertEquals(listOf(true, false, false), listOf(firstAlertItem, secondAlertItem, thirdAlertItem).map { it.rowSwitch.isChecked })
            assertEquals("30.00", amountEdit.text.toString())
        }
        with(binding.accountDebitView) {
            assertEquals(listOf(false, true, false), listOf(firstAlertItem, secondAlertItem, thirdAlertItem).map { it.rowSwitch.isChecked })
            assertEquals("100.00", amountEdit.text.toString())
        }
    }

    @Test
    fun aDestinationMappedToComingSoonShowsItsTextAndImage() {
        val main = launch()
        signInDemoUser()
        // the automatic transfer form's add-card icon leads here
        open(main, R.id.action_global_creditCardUpdateFragment)
        // A global action id is navigated like a destination, and the fragment shown must be
        // ComingSoonFragment.
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments.first()
            is com.belrarix.rapidpay.screen.comingsoon.ComingSoonFragment)
        assertEquals(main.getString(R.string.coming_soon), main.findViewById<TextView>(R.id.txt_coming_soon).text.toString())
        val image = main.findViewById<android.widget.ImageView>(R.id.transfer_icon)
        assertTrue(image.isShown && image.drawable != null)
    }

    @Test
    fun settingsRowOpensItsScreenAndACardlessUserGetsNoCardRows() {
        val main = launch()
        signInDemoUser()
        app.session.SessionState.cardInfos = demoCards()
        open(main, R.id.settingsFragment)
        val list = { main.findViewById<RecyclerView>(R.id.recycler_view_settings) }
        // each row's words as the list scrolls down to it (headers have none)
        val label = { i: Int -> list().scrollToPosition(i); ShadowLooper.idleMainLooper()
            list().findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.label_text)?.text?.toString() }
        // Rows are bound only near the screen, so label scrolls to each position and idles before
        // reading its holder. Headers have no label_text, give null, and mapNotNull drops them.
        val labels = { (0 until list().adapter!!.itemCount).mapNotNull(label) }
        // a pay-card holder gets the card's rows (Update pin, Balance sneak peek, Rewards)
        awaitMain { list()?.adapter != null }
        assertEquals(listOf("Profile information", "Change password", "Update pin", "Language settings", "Biometric login",
            "Balance sneak peek", "Rewards", "Notification preferences", "Alert preferences", "FAQ"), labels())
        // The position is found by label, because headers shift positions.
        val password = (0 until list().adapter!!.itemCount).first { label(it) == "Change password" }
        list().findViewHolderForAdapterPosition(password)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.updatePwdFragment, destination(main))
        assertEquals("Change password", main.findViewById<TextView>(R.id.txt_header).text.toString())

        // ondemand.user holds no pay card: no card rows, the others stay
        signIn("ondemand.user@example.com")
        PayoutTestSupport.keepSessionCards()
        open(main, R.id.settingsFragment)
        awaitMain { list()?.adapter != null }
        assertEquals(listOf("Profile information", "Change password", "Language settings", "Biometric login",
            "Notification preferences", "Alert preferences", "FAQ"), labels())
    }

    @Test
    fun contactUsDialsTheNumberEachButtonShows() {
        val main = launch()
        open(main, R.id.contactFragment)
        // the disbursement line's words, and a call to each number as its button shows it
        assertEquals(main.getString(R.string.contact_para2), main.findViewById<TextView>(R.id.text_contact_para2).text.toString())
        // cancel_button shows the pay-card number and confirm_button the disbursement number. Each
        // click must start ACTION_DIAL with "tel:" plus the text shown.
        listOf(R.id.cancel_button to R.string.paycard_contact_number, R.id.confirm_button to R.string.disbursement_contact_number).forEach { (id, number) ->
            val button = main.findViewById<TextView>(id)
            assertEquals(main.getString(number), button.text.toString())
            button.performClick()
            val dial = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(Intent.ACTION_DIAL, dial.action)
            assertEquals("tel:" + button.text, "${dial.data!!.scheme}:${dial.data!!.schemeSpecificPart}")
        }
        // its close mark leaves the screen
        main.findViewById<View>(R.id.avatar_image).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(destination(main) != R.id.contactFragment)
    }

    /** The demo user signed in; the alert screens address the user by the profile's e-mail and phone, as log-in fills them. */
    private fun signInForAlerts(): MainActivity {
        val main = launch()
        signInDemoUser()
        app.session.SessionState.cardInfos = demoCards()
        // e-mail and contactNumber are fetched from the server's profile and copied into the
        // session profile, which must already exist after sign-in.
        val profile = runBlocking { com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository().getProfile() }
        app.session.SessionState.profile!!.email = profile.email
        app.session.SessionState.profile!!.phoneNumber = profile.contactNumber
        return main
    }

    /** Alert preferences -> Carrier Two -> Next; the saved setup (carrier, language) fills the form after the carriers load, so the pick comes after it. */
    private fun openAlerts(main: MainActivity) {
        main.findNavController(R.id.main_nav_host).navigate(R.id.alertPrefFragment)
        val carrier = { main.findViewById<android.widget.AutoCompleteTextView>(R.id.edt_carrier) }
        // Waits for three carriers and a filled language field. The saved setup fills the form
        // after the carriers load and would replace an earlier pick.
        awaitMain { carrier()?.adapter?.count == 3 && !main.findViewById<TextView>(R.id.edt_lang)?.text.isNullOrEmpty() }
        // Position 1 is clicked through the listener: the second carrier, Carrier Two.
        carrier().onItemClickListener.onItemClick(null, null, 1, 1)
        main.findViewById<View>(R.id.button_next).performClick()
    }

    /** The demo user's pay cards, as the home screen puts them in the session. */
    private fun demoCards() = runBlocking {
        // Only entries whose accountSourceKey is 4 are kept. A reply without recipientCardInfo
        // gives null.
        com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository().getAccountDetail(1001, 300, 310)
    }.recipientCardInfo?.filter { it.accountSourceKey == 4 }

    private fun notificationViewModel(): NotificationPreferenceViewModel {
        // A new ViewModelStore for each call, so every call gives its own view model, unlike
        // store.
        val vm = ViewModelProvider(ViewModelStore(), containerFactory<NotificationPreferenceViewModelFactory>())[
            NotificationPreferenceViewModel::class.java]
        val res = RuntimeEnvironment.getApplication().resources
        // The type and service names come from the app's resources, so they match the names the
        // view model compares against.
        vm.notificationTypes = res.getStringArray(R.array.notificationTypes).toMutableList() as ArrayList<String>
        // Every type later gets its own toMutableList copy of these services, so editing one
        // type's rows leaves the others alone.
        vm.notificationServices = res.getStringArray(R.array.notificationServices).toMutableList()
        // each type's rows, as the screen fills them
        vm.notificationTypes.forEach { vm.categoryMap[it] = vm.notificationServices.toMutableList() }
        return vm
    }

    /** Expired offers lists each expired offer once, though the screen fetches them again (each time its view is made). */
    @Test
    fun expiredOffersListEachOfferOnceWhenFetchedAgain() {
        signInDemoUser()
        val gateway = optInDemoCardToRewards()
        val vm = app.rewards.ExpiredRewardsViewModel(gateway).apply { cardId = "71001001" }
        // Runs twice. offersEvent is cleared before each fetch so the wait ends on that fetch's
        // reply, and the list must still hold one expired offer, Book Nook.
        repeat(2) {
            vm.offersEvent.value = null
            vm.getCbrOffers()
            awaitMain { vm.offersEvent.value != null }
        }
        assertEquals(listOf("Book Nook"), vm.offerItems.map { it.merchantName })
    }

    /** Direct deposit info: a pay card picked on its screen stays shown, with its numbers, once the screen comes back from the back stack. */
    @Test
    fun directDepositKeepsThePickedCardWhenItsScreenComesBack() {
        val main = launch()
        // two.cards holds two pay cards, and cardInfos keeps both in the order the server gives.
        signIn("two.cards@example.com")
        app.session.SessionState.cardInfos = runBlocking {
            com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository().getAccountDetail(1008, 300, 310)
        }.recipientCardInfo?.filter { it.accountSourceKey == 4 }
        // activeCardIndex is shared on DorviZoViewModel; it is reset to the first card before the
        // screen opens.
        paycard.viewmodel.DorviZoViewModel.activeCardIndex = 0
        open(main, R.id.directDepositFragment)
        val fragment = main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!
            .childFragmentManager.fragments.first() as com.belrarix.rapidpay.screen.directdeposit.DirectDepositFragment
        // the card picker hands back the second card
        val picked = app.session.SessionState.cardInfos!![1]
        // Request code 1 and a bundle under rapidCardPref form the result the screen receives from
        // the picker.
        fragment.onActivityResult(1, Activity.RESULT_OK, Intent().putExtra("bundle", androidx.core.os.bundleOf("rapidCardPref" to picked)))
        awaitMain { fragment.directDepositViewModel.loading.value == false }
        open(main, R.id.pellaTorFragment)
        main.findNavController(R.id.main_nav_host).popBackStack()
        ShadowLooper.idleMainLooper()
        // After leaving and popping back, the header must still name the picked card's last four.
        assertEquals(main.getString(R.string.account_detail_2, picked.accountLast4),
            fragment.directDepositBinding.recipientAccountInfo.nameText.text.toString())
    }

    /** The balance peek's saved message shows once, though the screen is made again (as turned) before its Ok. */
    @Test
    fun balancePeekSavedMessageShowsOnceThoughTheScreenIsMadeAgain() {
        val controller = PayoutTestSupport.startMain()
        signInDemoUser()
        open(controller.get(), R.id.pellaTorFragment)
        val peek = { controller.get().supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments.first() as PellaTorFragment }
        // Counts every dialog shown so far whose message is the balance saved text.
        val messages = { ShadowDialog.getShownDialogs().count { it.findViewById<TextView>(android.R.id.message)?.text?.toString() == controller.get().getString(R.string.balance_settings) } }
        awaitMain { peek().pellaTorViewModel.loading.value == false }
        peek().onOptionsItemSelected(shadowOf(controller.get()).optionsMenu.findItem(R.id.save))
        awaitMain { messages() == 1 }
        val shown = peek()
        controller.recreate()
        // Waits up to 3 s for a rebuilt, loaded fragment and a second message. The assertions then
        // require the new fragment and still exactly one message.
        awaitMain(3_000) { peek() !== shown && peek().pellaTorViewModel.loading.value == false && messages() > 1 }
        assertTrue(peek() !== shown)
        assertEquals(1, messages())
    }
}
