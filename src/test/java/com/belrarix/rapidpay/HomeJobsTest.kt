package com.belrarix.rapidpay

import androidx.core.os.bundleOf
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.paycard.ui.CardActivityDateRangeHandler
import com.belrarix.rapidpay.screen.paycard.CardActivityFragment
import com.google.android.material.datepicker.MaterialDatePicker
import androidx.lifecycle.ViewModel
import androidx.navigation.findNavController
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.paging.PageKeyedDataSource
import app.paycard.viewmodel.ActivateCardViewModelFactory
import app.paycard.viewmodel.AddRapidPayCardViewModel
import app.paycard.viewmodel.CardFormViewModel
import app.paycard.viewmodel.FetchFsvProfile
import app.paycard.viewmodel.FetchOauthTokenCoroutine
import app.paycard.viewmodel.PayCardProfileViewModel
import app.paycard.viewmodel.PayCardProfileViewModelFactory
import androidx.recyclerview.widget.RecyclerView
import app.history.nav.ActionHistoryToRecentTransactions
import app.session.SessionState
import app.transfer.carddetails.PerformFundReference
import app.transfer.carddetails.TransferFundBottomSheet
import app.transfer.fund.TransferFundType
import atm.viewmodel.AtmViewModel
import atm.viewmodel.AtmViewModelFactory
import com.belrarix.rapidpay.PayoutTestSupport.containerFactory
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.PayoutTestSupport.nextEvent
import com.belrarix.rapidpay.PayoutTestSupport.signInDemoUser
import com.belrarix.rapidpay.PayoutTestSupport.startGateway
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.fsvprofile.FsvProfileRequest
import com.belrarix.rapidpay.core.data.repository.gateway.locators.Coordinates
import com.belrarix.rapidpay.core.data.repository.gateway.locators.Location
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.CardIdentifier
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.CardTransactionHistory
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.PayCardTransactionRequest
import com.belrarix.rapidpay.screen.dorvizo.DorviZoFragment
import com.belrarix.rapidpay.screen.atm.AtmFragment
import com.belrarix.rapidpay.screen.galberix.GalbeRixFragment
import com.belrarix.rapidpay.screen.home.HomeFragment
import com.belrarix.rapidpay.screen.locator.LocatorFragment
import com.belrarix.rapidpay.screen.locatormain.LocatorMainFragment
import com.google.android.material.tabs.TabLayout
import com.belrarix.rapidpay.screen.main.MainActivity
import com.belrarix.rapidpay.screen.paycard.MonthlyStatementFragment
import com.belrarix.rapidpay.screen.paycard.PayCardFragment
import com.belrarix.rapidpay.screen.history.RecentTransactionsFragment
import com.belrarix.rapidpay.screen.splash.SplashActivity
import dorvizo.DorviZoObserver
import dorvizo.PayCardSelectListener
import com.google.android.gms.maps.model.LatLng
import galberix.viewmodel.GalbeRixViewModel
import galberix.viewmodel.GalbeRixViewModelFactory
import kotlinx.coroutines.runBlocking
import locator.viewmodel2.LocatorViewModel
import locator.viewmodel2.LocatorViewModelFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import paycard.transactions.TransactionPageSource
import paycard.type.PayCardType
import paycard.viewmodel.DorviZoViewModel
import paycard.viewmodel.DorviZoViewModelFactory
import stubserver.GatewayServer
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * Pay card carousel, locators, card transactions, statements, card profile and card picking,
 * through the view models the screens get from RpApp's container (quick transfer,
 * the payout list and the locators' tabs: the screens as MainActivity hosts them), against the stand-in: the demo user's pay card 71001001 (recipient account 5101), and the device in midtown
 * Manhattan, where the stand-in has two ATMs, two reload centres and, further out, two stores.
 */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    private lateinit var server: GatewayServer
    private val store = ViewModelStore()
    private val here = LatLng(40.7484, -73.9857)

    @Before fun signIn() {
        server = startGateway()
        signInDemoUser()
    }

    @After fun stopServer() {
        store.clear()
        server.stop()
        ShadowChoreographer.setPaused(false)
        SessionState.reset() // as log-out: a log-in through the screens leaves its user's accruals, which give home an on-demand page
    }

    @Test
    fun carouselMakesTheShownCardPrimaryAndACardNotTheUsersIsRefused() {
        SessionState.firstRun = false // as log-in leaves it
        val vm = viewModel<DorviZoViewModel>(containerFactory<DorviZoViewModelFactory>())
        vm.setPrimaryAccount(5101)
        assertEquals(Unit, vm.setPrimarySuccess.nextEvent())
        vm.setPrimaryAccount(5201)
        assertEquals("The user has no pay card 5201.", vm.setPrimaryError.nextEvent())
    }

    /** With two pay-card companies (request.card after its new pay card is requested): make primary re-reads the cards of each. */
    @Test
    fun afterMakePrimaryTheCardsOfEveryPayCardCompanyAreReRead() {
        PayoutTestSupport.signIn("request.card@example.com")
        SessionState.profile?.address = runBlocking { GatewayRepository().getProfile().address }
        SessionState.editingCompany = SessionState.companies!!.first { it.organizationKey == 500 }
        val request = AddRapidPayCardViewModel(GatewayRepository())
        request.fetchDisclosure()
        request.navigateEvent.awaitValue()
        request.registerRapidPayCard()
        request.registerSuccessEvent.awaitValue()
        SessionState.companies = runBlocking { GatewayRepository().getDivisions().recipientCompanyDetails }
        val vm = viewModel<DorviZoViewModel>(containerFactory<DorviZoViewModelFactory>())
        DorviZoObserver(DorviZoFragment().apply { dorviZoViewModel = vm }, DorviZoObserver.Kind.ACCOUNTS_UPDATED).onChanged(Event(Unit))
        awaitMain { vm.fsvActivatedCards.size == 2 }
        assertEquals(mapOf("71006001" to true, SessionState.newPayCardResponse?.data?.cardId to false), vm.fsvActivatedCards)
    }

    @Test
    fun quickTransferOfTheCarouselHandsTheChosenFundToTheCarouselWhichOpensTheCardSelection() {
        val main = launch()
        ShadowChoreographer.setPaused(true) // as below: home's card balance asks for a frame on every frame
        val nav = main.findNavController(R.id.main_nav_host)
        nav.navigate(R.id.homeFragment)
        val home = { main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments.first() }
        awaitMain { home().childFragmentManager.fragments.any { it is DorviZoFragment } }
        val carousel = home().childFragmentManager.fragments.filterIsInstance<DorviZoFragment>().first()
        PayCardSelectListener(carousel)(carousel.dorviZoViewModel.payCardSettings.indexOfFirst { it.id == PayCardType.MAKE_A_TRANSFER.id })
        awaitMain { carousel.childFragmentManager.findFragmentByTag("TransferFundFragment") != null }
        val sheet = carousel.childFragmentManager.findFragmentByTag("TransferFundFragment") as TransferFundBottomSheet
        PerformFundReference(sheet)(TransferFundType.PAY_CARD.transferFundId)
        awaitMain { nav.currentDestination?.id == R.id.transferCardSelectionFragment }
        assertEquals(R.id.transferCardSelectionFragment, nav.currentDestination?.id)
    }

    @Test
    fun payoutListOfACompanyShowsItsDateHeaderAndThePayoutRowsAndARowItsDetail() {
        val controller = start()
        var main = controller.get()
        main.findNavController(R.id.main_nav_host).navigate(R.id.recentTransactionsFragment,
            ActionHistoryToRecentTransactions(SessionState.companies!![0]).arguments)
        val rows = { main.findViewById<RecyclerView>(R.id.sectionedRecyclerView)?.childCount ?: 0 }
        awaitMain { rows() > 1 }
        assertTrue(rows() > 1)
        // made again (as turned) once every page is in: the list is shown again from its view model
        val list = { main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments.first() as RecentTransactionsFragment }
        awaitMain { !list().recentTransactionsViewModel.hasNextPage }
        val shown = list()
        main = controller.recreate().get()
        awaitMain { list() !== shown && list().isResumed && rows() > 1 }
        assertTrue(rows() > 1)
        // the detail's rows: amounts at 2 and 3, the payout type (no amount) at 4
        main.findViewById<RecyclerView>(R.id.sectionedRecyclerView).getChildAt(1).performClick()
        val details = { main.findViewById<RecyclerView>(R.id.rv_transaction_view)?.childCount ?: 0 }
        awaitMain { details() > 4 }
        assertTrue(details() > 4)
    }

    @Test
    fun homeShownAgainAfterAnotherScreenHasNoLoadingLeft() {
        val main = launch()
        // frames come as the clock passes, as in Drive: home's card balance asks for a frame on
        // every frame, which frames without a clock run without end
        ShadowChoreographer.setPaused(true)
        val nav = main.findNavController(R.id.main_nav_host)
        nav.navigate(R.id.homeFragment)
        val home = { main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments.first() as HomeFragment }
        val loading = { home().childFragmentManager.findFragmentByTag("TAG_PROGRESS_DIALOG") }
        // the first view's Loading closes with the announcements
        awaitMain { home().homeViewModel.messages.value != null && loading() == null }
        assertEquals(null, loading())
        // back from the environment selector, home loads nothing again and shows no Loading
        val shown = home()
        nav.navigate(R.id.environmentFragment)
        awaitMain { shown.view == null }
        nav.popBackStack()
        awaitMain { shown.view != null && shown.isResumed }
        awaitMain(1_000) { loading() != null }
        assertEquals(null, loading())
    }

    /** Home opened by the bottom bar, left and shown again, shows the wages, not the tips. */
    @Test
    fun homeReachedByTheBottomBarShowsTheWagesWhenShownAgain() {
        val main = PayoutTestSupport.launchMain()
        ShadowChoreographer.setPaused(true) // as above: home's card balance asks for a frame on every frame
        PayoutTestSupport.logInThroughTheScreen(main, "ondemand.user@example.com")
        val nav = main.findNavController(R.id.main_nav_host)
        awaitMain { nav.currentDestination?.id == R.id.biometricLoginFragment }
        val amount = {
            main.findViewById<android.view.ViewGroup>(R.id.layout_amount)?.getChildAt(0)?.let { (it as TextView).text.toString() }
        }
        // the on-demand page's amount once its load is done (its loading icon gone): wages $90.00, tips $40.00
        val loaded = { main.findViewById<android.view.View>(R.id.loading)?.visibility == android.view.View.GONE && !amount().isNullOrEmpty() }
        main.findViewById<android.view.View>(R.id.skip_button).performClick()
        awaitMain { nav.currentDestination?.id == R.id.homeFragment && loaded() }
        val shown = { main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments.first() }
        val bar = main.activityMainBinding.bottomNavigation
        val loginHome = shown()
        bar.selectedItemId = R.id.historyFragment
        awaitMain { loginHome.view == null }
        bar.selectedItemId = R.id.homeFragment
        awaitMain { nav.currentDestination?.id == R.id.homeFragment && loaded() }
        val barHome = shown()
        bar.selectedItemId = R.id.transferFragment
        awaitMain { barHome.view == null }
        main.onBackPressedDispatcher.onBackPressed()
        awaitMain { nav.currentDestination?.id == R.id.homeFragment && loaded() }
        // as above: time for the page's loads to answer (the tips, $40.00, would replace the wages)
        awaitMain(2_000) { amount() != "$90.00" }
        assertEquals("$90.00", amount())
    }

    /** Selects the locators' reload-centre tab; gives its page while it is the one shown. */
    private fun reloadCentreTab(main: MainActivity, pages: LocatorMainFragment): () -> GalbeRixFragment? {
        main.findViewById<TabLayout>(R.id.tab_layout_locators).getTabAt(1)!!.select()
        return { pages.childFragmentManager.fragments.firstOrNull { it is GalbeRixFragment && it.isResumed } as GalbeRixFragment? }
    }

    /** Logs demo.user in through the screens, on a device whose location the app may use, and opens the bottom bar's Locators. */
    private fun locatorsAfterLogIn(): Triple<MainActivity, androidx.navigation.NavController, LocatorMainFragment> {
        val app = RuntimeEnvironment.getApplication()
        // as Drive's device: the app may use the location, and the device knows it
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = app.getSystemService(LocationManager::class.java).also { shadowOf(it).setLocationEnabled(true) }
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).forEach {
            shadowOf(locations).setProviderEnabled(it, true)
            shadowOf(locations).setLastKnownLocation(it, android.location.Location(it).apply { latitude = here.latitude; longitude = here.longitude })
        }
        val main = PayoutTestSupport.launchMain()
        ShadowChoreographer.setPaused(true) // as above
        // log-in through the screens: it leaves the session as the locators read it
        PayoutTestSupport.logInThroughTheScreen(main, "demo.user@example.com")
        val nav = main.findNavController(R.id.main_nav_host)
        awaitMain { nav.currentDestination?.id == R.id.biometricLoginFragment }
        main.findViewById<View>(R.id.skip_button).performClick()
        val shown = { main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.primaryNavigationFragment }
        awaitMain { shown() is HomeFragment }
        main.activityMainBinding.bottomNavigation.selectedItemId = R.id.locatorMainFragment
        awaitMain { shown() is LocatorMainFragment && shown()!!.isResumed }
        return Triple(main, nav, shown() as LocatorMainFragment)
    }

    /** The bottom bar's Locators opens the locators; each tab's List shows its own places around the device. */
    @Test
    fun locatorsOfTheBottomBarListEachTabsOwnPlaces() {
        val (main, _, pages) = locatorsAfterLogIn()
        // each tab's page, and its places loaded around the device (as a user waits for the map)
        val tabs = listOf<Pair<Class<*>, (Any) -> Boolean>>(AtmFragment::class.java to { (it as AtmFragment).atmViewModel.locations.isNotEmpty() },
            GalbeRixFragment::class.java to { (it as GalbeRixFragment).galbeRixViewModel.reloadCenters.isNotEmpty() },
            LocatorFragment::class.java to { (it as LocatorFragment).locatorViewModel.stores.isNotEmpty() })
        val listed = tabs.mapIndexed { tab, (page, loaded) ->
            main.findViewById<TabLayout>(R.id.tab_layout_locators).getTabAt(tab)!!.select()
            val shownPage = { pages.childFragmentManager.fragments.firstOrNull { page.isInstance(it) && it.isResumed } }
            awaitMain { shownPage()?.let(loaded) == true }
            val view = shownPage()!!.requireView()
            view.findViewById<View>(R.id.linear_layout_toggle).performClick()
            val text = { row: View, id: Int -> row.findViewById<TextView>(id).text.toString() }
            val rows = { view.findViewById<RecyclerView>(R.id.rv_loc).let { list -> (0 until list.childCount).map { list.getChildAt(it).let { row -> text(row, R.id.first_text) + ", " + text(row, R.id.third_text) } } } }
            awaitMain { rows().isNotEmpty() }
            rows()
        }
        assertEquals(listOf(listOf("Midtown Deli, 350 5th Ave", "Herald Square Pharmacy, 1311 Broadway"), listOf("Bryant Park Market, 41 W 42nd St", "Penn Station News, 2 Penn Plz"),
            listOf("Walmart Supercenter, 400 Park Pl", "Walmart Supercenter, 77 Green Acres Rd S")), listed)
        // back on the cash-pickup tab, its map keeps one marker a store, though its return drew the stores again
        val tabBar = main.findViewById<TabLayout>(R.id.tab_layout_locators)
        tabBar.getTabAt(0)!!.select()
        awaitMain { pages.childFragmentManager.fragments.any { it is AtmFragment && it.isResumed } }
        tabBar.getTabAt(2)!!.select()
        awaitMain { pages.childFragmentManager.fragments.any { it is LocatorFragment && it.isResumed } }
        ShadowLooper.idleMainLooper()
        val stores = pages.childFragmentManager.fragments.first { it is LocatorFragment && it.isResumed } as LocatorFragment
        val markers = com.google.android.gms.maps.GoogleMap::class.java.getDeclaredField("markers").apply { isAccessible = true }.get(stores.map) as List<*>
        assertEquals(stores.locatorViewModel.stores.size, markers.size)
    }

    /** The reload centres shown again after another screen search once: their last answer, already handled, starts no search of its own. */
    @Test
    fun reloadCentresShownAgainAfterAnotherScreenSearchOnce() {
        val (main, nav, pages) = locatorsAfterLogIn()
        val reload = reloadCentreTab(main, pages)
        awaitMain { reload()?.galbeRixViewModel?.let { it.reloadCenters.isNotEmpty() && it.loading.value == false } == true }
        // each search's answer is a new event; the one in hand comes first
        val answers = ArrayList<Any>()
        reload()!!.galbeRixViewModel.reloadCentersLoadedEvent.observeForever { answers += it }
        nav.navigate(R.id.contactFragment)
        awaitMain { pages.view == null }
        nav.popBackStack()
        awaitMain { reload() != null && answers.size > 1 }
        awaitMain(2_000) { answers.size > 2 }
        assertEquals(2, answers.size)
    }

    /** A user without a pay card opens Savings, Bill pay, Direct deposit info and automatic transfers, each in its no-card state; Replace card too. */
    @Test
    fun aUserWithoutAPayCardOpensTheCardScreensInTheirNoCardState() {
        val main = PayoutTestSupport.launchMain()
        val nav = PayoutTestSupport.logInToHome(main, "ondemand.user@example.com")
        assertEquals(emptyList<Any>(), SessionState.cardInfos) // as log-in leaves it for a user without a card
        val shown = { main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.primaryNavigationFragment }
        // each screen from home, as the drawer and Pay And Transfer open them; an exception on the way fails here
        fun <F : androidx.fragment.app.Fragment> open(id: Int): F {
            nav.popBackStack(R.id.homeFragment, false)
            nav.navigate(id)
            awaitMain { nav.currentDestination?.id == id && shown()?.isResumed == true }
            @Suppress("UNCHECKED_CAST") return shown() as F
        }
        val savings = open<com.belrarix.rapidpay.screen.savings.SavingsFragment>(R.id.savingsFragment).savingsFragmentBinding
        // the link to the savings document in place of the card's buttons
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(savings.payButton.visibility, savings.buttonLayout.visibility))
        val billPay = open<com.belrarix.rapidpay.screen.billpay.BillPayFragment>(R.id.billPayFragment).billPayFragmentBinding
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(billPay.emptyText.visibility, billPay.rootLayout.visibility))
        val deposit = open<com.belrarix.rapidpay.screen.directdeposit.DirectDepositFragment>(R.id.directDepositFragment).directDepositBinding
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(deposit.contentLayout.visibility, deposit.noPayCard.visibility))
        val auto = open<com.belrarix.rapidpay.screen.autotransfer.AutoTransferMainFragment>(R.id.autoTransferMainFragment)
        // no card in the header: it keeps its layout's look
        assertEquals(null, auto.autoTransferMainViewModel.recipientCardInfo.value)
        assertEquals(View.VISIBLE, auto.autoTransferMainFragmentBinding.recipientAccount.infoLayout.visibility)
        // Replace card: each reason keeps the no-card sections (no card kinds) and asks no fee
        val replace = open<com.belrarix.rapidpay.screen.replacecard.ReplaceCardFragment>(R.id.replaceCardFragment).replaceCardFragmentBinding
        val afterEachReason = listOf(replace.radioFirst, replace.radioSecond, replace.radioThird).map {
            it.performClick()
            listOf(replace.layoutSecond.visibility, replace.dividerView.visibility)
        }
        assertEquals(List(3) { listOf(View.GONE, View.VISIBLE) }, afterEachReason)
    }

    /** Launcher -> splash -> MainActivity. */
    private fun launch(): MainActivity = start().get()

    private fun start(): ActivityController<MainActivity> {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS)
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
    }

    @Test
    fun atmsNearTheDeviceAreListedNearestFirstAndNoneFarAway() {
        SessionState.submitting = true
        val vm = viewModel<AtmViewModel>(containerFactory<AtmViewModelFactory>())
        vm.locationName = "ATM"
        vm.userLatLng = here
        vm.searchAtmLocations(Location().apply { coordinates = Coordinates().apply { latitude = here.latitude; longitude = here.longitude } })
        assertEquals(Unit, vm.locationsEvent.nextEvent())
        assertEquals(listOf("Midtown Deli", "Herald Square Pharmacy"), vm.locations.map { it.locationName })
        vm.buildLocationItems()
        assertEquals("0.04", vm.locationItems.value!![0].distance)

        // the middle of the ocean: the search answers, with nothing to list
        vm.userLatLng = LatLng(30.0, -40.0)
        vm.searchAtmLocations(Location().apply { coordinates = Coordinates().apply { latitude = 30.0; longitude = -40.0 } })
        assertEquals(Unit, vm.locationsEvent.nextEvent())
        vm.buildLocationItems()
        assertTrue(vm.locationItems.value!!.isEmpty())
    }

    @Test
    fun reloadCentresOfAZipCodeAreListedByDistance() {
        SessionState.submitting = false
        val vm = viewModel<GalbeRixViewModel>(containerFactory<GalbeRixViewModelFactory>())
        vm.getReloadCenters(Location().apply { zipcode = "10001" })
        assertEquals(Unit, vm.reloadCentersLoadedEvent.nextEvent())
        assertEquals(listOf("Penn Station News", "Bryant Park Market"), vm.reloadCenters.map { it.locationName })
    }

    @Test
    fun cashPickupStoresAroundTheDeviceAreSortedByMiles() {
        val vm = viewModel<LocatorViewModel>(containerFactory<LocatorViewModelFactory>())
        vm.userLatLng = here
        vm.fetchLocations(here.longitude, here.latitude)
        assertEquals(Unit, vm.loadCompleteEvent.nextEvent())
        assertEquals(listOf("Secaucus", "Valley Stream"), vm.stores.map { it.getCity() })
        assertEquals("4.90", vm.stores[0].getMiles())
    }

    @Test
    fun cardActivityListsNewestFirstAndPendingRowsCarryTheAvailableBalance() {
        fun page(posted: Boolean): List<CardTransactionHistory> {
            TransactionPageSource.showPosted = posted
            val request = PayCardTransactionRequest().apply { identifier = CardIdentifier().apply { cardId = "71001001" } }
            val source = TransactionPageSource(request, GatewayRepository(), false) { _, _, _ -> }
            val rows = Collections.synchronizedList(ArrayList<CardTransactionHistory>())
            source.loadInitial(PageKeyedDataSource.LoadInitialParams(10, false), object : PageKeyedDataSource.LoadInitialCallback<Int, CardTransactionHistory>() {
                override fun onResult(data: List<CardTransactionHistory>, position: Int, totalCount: Int, previousPageKey: Int?, nextPageKey: Int?) { rows += data }
                override fun onResult(data: List<CardTransactionHistory>, previousPageKey: Int?, nextPageKey: Int?) { rows += data }
            })
            awaitMain { rows.isNotEmpty() }
            return rows
        }
        val posted = page(true)
        assertEquals(listOf("City Transit", "Acme Staffing Payroll"), posted.take(2).map { it.merchantName })
        val pending = page(false)
        assertEquals("Corner Grocery", pending[0].merchantName)
        assertEquals(245.67, pending[0].runningBalance!!, 0.001)
    }

    /** The pay card keeps its recent rows, so "View card activity" opens this month's list, not last month's. */
    @Test
    fun payCardKeepsItsRecentRowsAndCardActivityOpensWithoutThePreviousMonthFilter() {
        SessionState.cardInfos = runBlocking { GatewayRepository().getAccountDetail(1001, 300, 310) }.recipientCardInfo?.filter { it.accountSourceKey == 4 } // as log-in leaves it
        val main = launch()
        val nav = main.findNavController(R.id.main_nav_host)
        nav.navigate(R.id.payCardFragment)
        ShadowLooper.idleMainLooper()
        val payCard = main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments.first() as PayCardFragment
        awaitMain { payCard.payCardViewModel.transactionsByCard["71001001"] != null }
        assertEquals("City Transit", payCard.payCardViewModel.transactionsByCard["71001001"]!!.first().merchantName)
        main.findViewById<android.view.View>(R.id.txt_see_all_transactions).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.cardActivityFragment, nav.currentDestination?.id)
        assertEquals("false", nav.currentBackStackEntry?.arguments?.getString("isShowPreviousMonth"))
    }

    /** A search of the card's activity shows its filter (dates, amounts) above the rows it found. */
    @Test
    fun cardActivitySearchShowsItsFilterAboveTheRowsItFound() {
        val main = launch()
        main.findNavController(R.id.main_nav_host).navigate(R.id.cardActivityFragment, bundleOf("cardId" to "71001001", "isShowPreviousMonth" to "false"))
        ShadowLooper.idleMainLooper()
        val screen = main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments.first() as CardActivityFragment
        shadowOf(main).clickMenuItem(R.id.action_search)
        // the date picker's answer (UTC days), then the amounts typed, then Search
        val today = MaterialDatePicker.todayInUtcMilliseconds()
        CardActivityDateRangeHandler(screen, screen.cardSearchViewBinding)(androidx.core.util.Pair(today - TimeUnit.DAYS.toMillis(12), today))
        screen.cardSearchViewBinding.footerDivider.findViewById<EditText>(R.id.txt_val).setText("40")
        screen.cardSearchViewBinding.topDivider.findViewById<EditText>(R.id.txt_val).setText("50")
        screen.cardSearchViewBinding.primaryButton.performClick()
        val rows = { main.findViewById<RecyclerView>(R.id.rv_card_activities).childCount }
        awaitMain { rows() == 1 }
        val header = main.findViewById<android.view.View>(R.id.header_view)
        assertEquals("$40.00 - $50.00", header.findViewById<TextView>(R.id.amount_text).text.toString())
        assertEquals(screen.headerText, header.findViewById<TextView>(R.id.header_text).text.toString())
    }

    @Test
    @Config(shadows = [DeviceWebViewPrint::class])
    fun statementOfLastMonthOpensWithItsRowsAndSaveWritesItAsAPdf() {
        val main = launch()
        val nav = main.findNavController(R.id.main_nav_host)
        nav.navigate(R.id.monthlyStatementFragment, bundleOf("cardId" to "71001001"))
        ShadowLooper.idleMainLooper()
        val statements = main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments.first() as MonthlyStatementFragment
        val vm = statements.monthlyStatementViewModel
        // the month of the seeded Fuel Station purchase, 17 days before today (stubs/gateway/home.json)
        val month = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_MONTH, -17) }
        vm.monthInput.value = java.text.SimpleDateFormat("MMMM", java.util.Locale.ENGLISH).format(month.time)
        vm.yearInput.value = month.get(java.util.Calendar.YEAR).toString()
        vm.submit()
        awaitMain { nav.currentDestination?.id == R.id.viewStatementFragment }
        assertTrue(vm.monthlySummary, vm.monthlySummary.contains("Fuel Station"))
        assertTrue(vm.monthlySummary, vm.monthlySummary.contains("table td * {vertical-align: top;}")) // the stylesheet's asterisk is no highlighted text
        // Save: the statement page, printed by the device, goes into the file the app made for it
        shadowOf(main).clickMenuItem(R.id.save)
        ShadowLooper.idleMainLooper()
        assertTrue(DeviceWebViewPrint.printed.last(), DeviceWebViewPrint.printed.last().contains("Fuel Station"))
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Card_Monthly_summary_"))
    }

    @Test
    fun cardProfileComparesTheProfileWithTheCardPlatformsRecord() {
        val vm = viewModel<PayCardProfileViewModel>(containerFactory<PayCardProfileViewModelFactory>())
        runBlocking { FetchFsvProfile(vm, FsvProfileRequest().apply { cardId = 71001001 })() }
        val items = vm.recipientProfiles.awaitValue()!!
        assertEquals("Dana", items.first { it.itemKey == "FirstName" }.itemFsvValue)
        assertTrue(items.all { it.isSameAsFsv })
    }

    @Test
    fun activatingACardBeforeLogInGetsTheCardPlatformsToken() {
        SessionState.reset()
        SessionState.accessToken = ""
        val vm = viewModel<CardFormViewModel>(containerFactory<ActivateCardViewModelFactory>())
        runBlocking { FetchOauthTokenCoroutine(vm)() }
        assertEquals(Unit, vm.successEvent.awaitValue()?.getContentIfNotHandled())
        assertTrue(SessionState.defaultToken.startsWith("fsv-"))
    }

    private inline fun <reified T : ViewModel> viewModel(factory: Any): T =
        ViewModelProvider(store, factory as ViewModelProvider.Factory)[T::class.java]

    /** The reload centres found around the device stand on the map as markers, one a centre, once the search is over. */
    @Test
    fun reloadCentresFoundAroundTheDeviceStandOnTheMap() {
        val (main, _, pages) = locatorsAfterLogIn()
        val reload = reloadCentreTab(main, pages)
        val markers = { com.google.android.gms.maps.GoogleMap::class.java.getDeclaredField("markers").apply { isAccessible = true }.get(reload()!!.map) as List<*> }
        awaitMain { reload()?.galbeRixViewModel?.let { it.reloadCenters.isNotEmpty() && it.loading.value == false } == true }
        awaitMain(2_000) { markers().isNotEmpty() }
        assertEquals(2, reload()!!.galbeRixViewModel.reloadCenters.size)
        assertEquals(2, markers().size)
    }

    /** A reload-centre search that the server refuses for its state shows, in a dialog, why in words. */
    @Test
    fun reloadCentreSearchRefusedForItsStateShowsWhy() {
        server.route("POST", "v1/api/Fsv/reloadcenters/locations") {
            GatewayServer.Reply.ok(com.google.gson.JsonObject().apply { addProperty("responseCode", 50000); addProperty("responseDetailCode", 80001) })
        }
        val (main, _, pages) = locatorsAfterLogIn()
        reloadCentreTab(main, pages)
        val message = { ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.findViewById<TextView>(android.R.id.message)?.text?.toString() }.lastOrNull { it.isNotEmpty() } }
        awaitMain { message() != null }
        assertEquals(main.getString(R.string.err_invalid_state), message())
    }

    /** On a device whose location is on but knows no place yet, the reload centres ask for a fix and, with none, show the map without it. */
    @Test
    fun reloadCentresOnADeviceThatKnowsNoPlaceYet() {
        val (main, _, pages) = locatorsAfterLogIn()
        val locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).forEach { shadowOf(locations).setLastKnownLocation(it, null) }
        val reload = reloadCentreTab(main, pages)
        awaitMain { reload()?.galbeRixViewModel?.galbeRixItems?.value != null }
        assertEquals(36.084621 to -96.921387, reload()!!.galbeRixViewModel.userLatLng.let { it.latitude to it.longitude })
    }
}
