/*
 * Exercises card activation, custom card orders, mobile wallet eligibility, card replacement,
 * agreement consent and new pay card requests against a stub GatewayServer started fresh for each
 * test. @Before points the gateway URL property at that server and clears the SessionState tokens,
 * and @After resets preLogin and stops the server, because SessionState is static and would
 * otherwise carry one test's session into the next. Tests either log in first (logIn sets only the
 * access token; signIn also fills the account key, profile and companies) or run before log-in
 * using the card platform's token fetched through CardFormViewModel. The last test instead drives
 * MainActivity's screens and then checks the stored card status through the repository.
 */
package com.belrarix.rapidpay

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.customcard.viewmodel.CancelCustomCardCoroutine
import app.customcard.viewmodel.CustomCardMainViewModel
import app.customcard.viewmodel.CustomCardRepositoryViewModelFactory
import app.customcard.viewmodel.OrderCustomCardAction
import app.customcard.viewmodel.OrderCustomCardViewModel
import app.customcard.viewmodel.OrderCustomCardViewModelFactory
import app.customcard.viewmodel.fetchCardImageStatus
import app.cardproduct.CardProductType
import app.cardtype.ReplaceCardType
import app.feature.CardIssueReason
import app.mobilewallet.MobileWalletViewModel
import app.paycard.viewmodel.ActivateCardViewModelFactory
import app.paycard.viewmodel.CardFormViewModel
import app.paycard.viewmodel.FetchDashBoardDetailsCoroutine
import app.paycard.viewmodel.FetchOauthTokenCoroutine
import app.paycard.viewmodel.ValidationMethodsFetchCoroutine
import app.paycard.viewmodel.activateCard
import app.replacecard.coroutines.ReplaceCardViewModel
import app.replacecard.coroutines.ReplaceCardViewModelFactory
import app.session.SessionState
import app.util2.AppConstants.AppUtils
import app.zalravio.consent2.GetApplicationDocumentCoroutine
import app.zalravio.consent2.SaveZalraVioConsentCoroutine
import app.zalravio.consent2.ZalraVioConsentDialogViewModel
import carddetail.CardDetail
import com.belrarix.rapidpay.core.data.repository.auth.data.login.LoginRequest
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.core.data.repository.gateway.activatecard.ActivateCardIdentifier
import com.belrarix.rapidpay.core.data.repository.gateway.activatecard.ActivateCardRequest
import com.belrarix.rapidpay.core.data.repository.gateway.activatecard.ValidationDetails
import com.belrarix.rapidpay.core.data.repository.gateway.cardart.CardArtResponse
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsResponse
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import com.belrarix.rapidpay.core.data.repository.gateway.validationmethods.ValidationMethodRequest
import com.belrarix.rapidpay.screen.virtualcard.VirtualCardActivationFragment
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import repository.AuthRepository
import stubserver.GatewayServer
import viewmodel2.CardValidationViewModel
import com.belrarix.rapidpay.core.data.repository.gateway.validationmethods.Identifier as MethodsIdentifier
import app.paycard.viewmodel.AddRapidPayCardViewModel
import app.paycard.viewmodel.PayCardProfileViewModel
import com.belrarix.rapidpay.core.data.model.Profile
import com.belrarix.rapidpay.core.data.repository.auth.data.verifycode.AuthProviderInfo
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCompany
import com.google.gson.Gson

/** Card activation and card services as their screens join the view models (the virtual card's screens, as MainActivity hosts them). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardJobsTest {

    /**
     * Started in startServer and stopped in stopServer, so it is set before any test body runs.
     */
    private lateinit var server: GatewayServer
    /**
     * This repository is built before startServer runs, so the URL property set there takes effect
     * only if it is read when a request is made.
     */
    private val repository = GatewayRepository()

    @Before fun startServer() {
        server = GatewayServer.start(0)
        // Each test points the gateway URL at its own server, because a new one is started for
        // every test.
        System.setProperty("rapidpay.gateway.url", server.baseUrl())
        // Both tokens are cleared so a token left by an earlier test cannot satisfy this test's
        // calls; the pre-log-in tests then rely on defaultToken being filled by their own fetch.
        SessionState.accessToken = ""
        SessionState.defaultToken = ""
    }

    @After fun stopServer() {
        // Several tests set preLogin to true, so it is put back here for the tests that follow.
        SessionState.preLogin = false
        server.stop()
    }

    /**
     * Sets only the access token; tests that need the account, profile or selected company use
     * signIn instead.
     */
    private fun logIn() = runBlocking {
        SessionState.accessToken = AuthRepository().login(LoginRequest("demo.user@example.com", "Passw0rd!")).accessToken!!
    }

    /** Logs a seeded user in and fills SessionState as log-in does: token, key, profile, companies. */
    private fun signIn(email: String): List<RecipientCompany> = runBlocking {
        val login = AuthRepository().login(LoginRequest(email, "Passw0rd!"))
        SessionState.accessToken = login.accessToken!!
        // The account key comes from the JSON string carried in the log-in response, not from a
        // separate call.
        SessionState.selectedAccountId = Gson().fromJson(login.authProviderInfoString, AuthProviderInfo::class.java).key
        val profile = repository.getProfile()
        // Only the key, default division and address are copied into the session profile.
        SessionState.profile = Profile().apply {
            key = profile.key
            defaultDivision = profile.defaultDivision
            address = profile.address
        }
        val companies = repository.getDivisions().recipientCompanyDetails!!
        SessionState.companies = companies
        // The selected company is the one whose division matches the profile's default division;
        // first throws if none matches, which fails the test.
        SessionState.selectedCompany = companies.first { it.divisionKey == profile.defaultDivision?.divisionKey }
        companies
    }

    /** Before log-in, the card platform's token finds the entered card, still to be activated. */
    @Test
    fun cardEnteredBeforeLogInIsFoundWithTheCardPlatformsToken() {
        // This is set before the token fetch, so the calls below run as before log-in.
        SessionState.preLogin = true
        val vm = ActivateCardViewModelFactory(repository).create(CardFormViewModel::class.java)
        vm.viewModelScope.launch { FetchOauthTokenCoroutine(vm)() }
        assertNotNull(vm.successEvent.awaitValue())
        assertTrue(SessionState.defaultToken.isNotEmpty())

        // The form holds the spaced number, but the request below is built separately with the
        // bare digits, so the input field is not what gets sent.
        vm.cardNumberInput.value = "4417 1200 0000 5511"
        val request = DashBoardDetailsRequest().apply {
            identifier = Identifier().apply { cardNumber = "4417120000005511" }
        }
        vm.viewModelScope.launch { FetchDashBoardDetailsCoroutine(vm, request)() }
        assertNotNull(vm.completeEvent.awaitValue())
        // pendingCardNumber carries the same status code the server reports as cardStatus; the
        // activation test expects it to change after activation.
        assertEquals("PA", vm.pendingCardNumber)
    }

    /** The card's questions are asked; a wrong answer is refused, the right one activates it. */
    @Test
    fun cardIsActivatedOnlyWithTheRightAnswerToItsQuestions() {
        SessionState.preLogin = true
        val form = ActivateCardViewModelFactory(repository).create(CardFormViewModel::class.java)
        form.viewModelScope.launch { FetchOauthTokenCoroutine(form)() }
        // This form is used only to put the card platform's token into SessionState; the
        // validation view model below has its own calls.
        form.successEvent.awaitValue()

        val vm = CardValidationViewModel(repository)
        val methods = ValidationMethodRequest().apply {
            identifier = MethodsIdentifier().apply { cardNumber = "4417120000005511" }
        }
        vm.viewModelScope.launch { ValidationMethodsFetchCoroutine(vm, methods) }
        assertNotNull(vm.cardValidatedEvent.awaitValue())
        // The card asks a single question, its cv2, so index 0 in validateField refers to that
        // field.
        assertEquals(listOf("cv2"), vm.fieldTypes)

        vm.validateField(0, "111")
        vm.viewModelScope.launch { vm.activateCard(activation(vm)) }
        assertEquals("The answers do not match our records for this card.",
            vm.validationErrorEvent.awaitValue()?.getContentIfNotHandled())
        // A refused activation raises only the validation error; fieldsUpdatedEvent stays unset.
        assertNull(vm.fieldsUpdatedEvent.value)

        vm.validateField(0, "905")
        vm.viewModelScope.launch { vm.activateCard(activation(vm)) }
        assertNotNull(vm.fieldsUpdatedEvent.awaitValue())
        val request = DashBoardDetailsRequest().apply {
            identifier = Identifier().apply { cardNumber = "4417120000005511" }
        }
        // The earlier form is reused to re-read the card and confirm that its status code has
        // changed after activation.
        form.viewModelScope.launch { FetchDashBoardDetailsCoroutine(form, request)() }
        form.completeEvent.awaitValue()
        assertEquals("AC", form.pendingCardNumber)
    }

    /** The custom card screen's view model shows the confirmed order, which cancels once. */
    @Test
    fun confirmedCustomCardOrderIsCancelledOnce() {
        logIn()
        val vm = CustomCardRepositoryViewModelFactory(repository).create(CustomCardMainViewModel::class.java)
        // An empty dashboard response is passed; the status is cached under the card id.
        vm.viewModelScope.launch { vm.fetchCardImageStatus("71001001", DashBoardDetailsResponse()) }
        assertNotNull(vm.imageStatusLiveData.awaitValue())
        assertEquals("1", vm.imageStatusCache["71001001"])

        vm.viewModelScope.launch { CancelCustomCardCoroutine(vm, "71001001").execute() }
        // The first cancel toggles the card's state; the second finds no confirmed order left and
        // is refused.
        assertEquals(true, vm.toggleLiveData.awaitValue()?.getContentIfNotHandled())
        vm.viewModelScope.launch { CancelCustomCardCoroutine(vm, "71001001").execute() }
        assertEquals("The card has no confirmed custom card order.", vm.errorLiveData.awaitValue()?.getContentIfNotHandled())
    }

    /** The design the page hands back (its CardImageId) is ordered for the screen's card, not for card "null". */
    @Test
    fun designedCustomCardIsOrderedForTheScreensCard() {
        logIn()
        // cardId is set before the action runs, so the order is placed for this card and
        // designCode is used as the chosen design.
        val vm = OrderCustomCardViewModelFactory(repository).create(OrderCustomCardViewModel::class.java).apply {
            cardId = "71001001"
            designCode = "IMG-41"
        }
        vm.viewModelScope.launch { OrderCustomCardAction(vm)() }
        assertNotNull(vm.orderResult.awaitValue())
        // the confirmation is a final screen (no bars): back from it returns to the card, not to the designer
        val nav = NavHostController(RuntimeEnvironment.getApplication()).apply {
            listOf("fragment", "dialog").forEach { navigatorProvider.addNavigator(it, PlainNavigator(it)) }
            setGraph(R.xml.nav_default_graph)
        }
        nav.navigate(R.id.customCardMainFragment)
        nav.navigate(R.id.orderCustomCardFragment)
        nav.navigate(R.id.action_order_custom_card_to_confirmation)
        // Landing on the card screen after one pop holds only if the confirmation action takes the
        // order screen off the back stack.
        nav.popBackStack()
        assertEquals(R.id.customCardMainFragment, nav.currentDestination?.id)
    }

    /**
     * Creates plain destinations under the given navigator name and relies on Navigator's default
     * navigate and pop, so no UI is involved.
     */
    private class PlainNavigator(val kind: String) : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(kind)
    }

    /** The wallet screen's card details make the demo card eligible for a mobile wallet. */
    @Test
    fun demoCardIsEligibleForTheMobileWallet() {
        logIn()
        val vm = MobileWalletViewModel(repository)
        // The card is added both to cardIds and to cards before loading, so the view model can
        // match the id to its details.
        vm.cardIds.add("71001001")
        vm.cards.add(CardDetail(cardId = "71001001", recipientAccountKey = 5101, accountLast4 = "4321", bin = "441712"))
        vm.loadDashBoardDetails()
        val details = vm.cardArtLiveData.awaitValue(15_000)?.getContentIfNotHandled()!!
        // The loaded list is read by position: index 0 is cast to the dashboard details and index
        // 2 to the card art, so a change in that order would make the casts fail.
        val art = details[2] as CardArtResponse
        // Eligibility combines the dashboard details with the card art's wallet provisioning flag.
        assertTrue(AppUtils.buildCardholderFeatures(details[0] as DashBoardDetailsResponse,
            art.data?.isSupportsWalletProvisioning == true).eligible)
    }

    /** A replacement for a chosen reason is made; an expedited one without an address is refused. */
    @Test
    fun cardIsReplacedAndAnExpeditedDeliveryNeedsAnAddress() {
        logIn()
        val vm = ReplaceCardViewModelFactory(repository).create(ReplaceCardViewModel::class.java).apply {
            selectedCard.value = RecipientCardInfo().apply { cardExternalID = "71001001" }
            replacementReason = CardIssueReason.LOST.value
            accountType = CardProductType.CU.value
        }
        // The same view model is used twice: a rush replacement with no delivery address set is
        // refused, then a non-expedited one succeeds.
        vm.expediteType = ReplaceCardType.RUSH.type
        vm.replaceWithCard()
        assertEquals("An expedited card needs the delivery address (addressLine1).",
            vm.submitErrorEvent.awaitValue()?.getContentIfNotHandled())
        // A refused replacement raises only the submit error; stateEvent stays unset.
        assertNull(vm.stateEvent.value)

        vm.expediteType = ReplaceCardType.NON_EXPEDITED.type
        vm.replaceWithCard()
        assertNotNull(vm.stateEvent.awaitValue())
    }

    /** The agreement's documents are listed and the holder's consent is saved once. */
    @Test
    fun agreementDocumentsAreListedAndConsentIsSavedOnce() {
        logIn()
        val vm = ZalraVioConsentDialogViewModel(repository)
        vm.viewModelScope.launch { GetApplicationDocumentCoroutine(vm)() }
        assertNotNull(vm.documentsLoaded.awaitValue())
        assertEquals(listOf(2, 3), vm.documents.map { it.documentIndex }) // cardholder agreement, fee schedule (ApplicationDocumentType)

        // errorCode lives on the companion object, so it stays set for any later test in the same
        // process.
        ZalraVioConsentDialogViewModel.errorCode = 5101
        vm.viewModelScope.launch { SaveZalraVioConsentCoroutine(vm)() }
        assertNotNull(vm.consentSaved.awaitValue())
        // A second save of the same consent is refused with a message.
        vm.viewModelScope.launch { SaveZalraVioConsentCoroutine(vm)() }
        assertEquals("Consent already given", vm.errorMessage.awaitValue()?.getContentIfNotHandled())
    }

    /** A company offering a new pay card gives its disclosure; the card is requested once for its division. */
    @Test
    fun newPayCardIsRequestedOnceForTheSelfAcquisitionCompany() {
        val companies = signIn("request.card@example.com")
        // The company is chosen by its organization key from the list signIn returned; first
        // throws if it is not there.
        SessionState.editingCompany = companies.first { it.organizationKey == 500 }
        val vm = AddRapidPayCardViewModel(repository)
        vm.fetchDisclosure()
        assertNotNull(vm.navigateEvent.awaitValue())
        assertEquals(31, vm.disclosure.disclosureKey)

        vm.registerRapidPayCard()
        assertNotNull(vm.registerSuccessEvent.awaitValue())
        // The new card's id is kept in SessionState for the calls that follow.
        assertNotNull(SessionState.newPayCardResponse?.data?.cardId)
        // the company issues its cards directly: the new card's number is fetched for its validation
        vm.viewModelScope.launch { vm.saveCompanyChanges() }
        assertNotNull(vm.successEvent.awaitValue())
        // saveCompanyChanges is expected to fetch the new card's full 16-digit number into
        // SessionState.
        assertEquals(16, SessionState.cardNumber?.length)
        vm.registerRapidPayCard()
        // A second request for the same division is refused and the message names that division.
        assertEquals("There is a pay card for DIV-510 already.", vm.registerErrorEvent.awaitValue()?.getContentIfNotHandled())
    }

    /** Before log-in the pay card profile form gets the states and the card's holder data with the card platform's token. */
    @Test
    fun payCardProfileBeforeLogInLoadsStatesAndTheHoldersData() {
        SessionState.preLogin = true
        // As in the tests above, this form is used only to fetch the card platform's token before
        // log-in.
        val form = ActivateCardViewModelFactory(repository).create(CardFormViewModel::class.java)
        form.viewModelScope.launch { FetchOauthTokenCoroutine(form)() }
        form.successEvent.awaitValue()
        SessionState.lastUpdateTime = 71005001L
        val vm = PayCardProfileViewModel(repository)
        // A single loadStates call is expected to fill both the states and the holder profiles
        // before the dialog event.
        vm.loadStates()
        assertNotNull(vm.showDialogEvent.awaitValue())
        assertTrue(vm.states.value!!.isNotEmpty())
        assertTrue(vm.recipientProfiles.value!!.isNotEmpty())
    }

    /**
     * Log-in leads virtual.card to its employer's virtual card, as MainActivity hosts the screens: the
     * disclosure (Cedar Logistics), then the activation, whose answer is the card's CV2 fetched for its
     * expiry; a PIN and the consent activate the card, and its account is saved.
     */
    @Test
    @Config(application = HostedRpApp::class) // the screens need RpApp's container, which the class's plain Application lacks
    fun employersVirtualCardIsActivatedThroughItsScreensAtLogIn() {
        val main = PayoutTestSupport.launchMain()
        PayoutTestSupport.logInThroughTheScreen(main, "virtual.card@example.com")
        val nav = main.findNavController(R.id.main_nav_host)
        awaitMain { nav.currentDestination?.id == R.id.virtualCardOrgDisclosureFragment }
        assertEquals("Cedar Logistics", main.findViewById<TextView>(R.id.edt_company).text.toString())
        main.findViewById<View>(R.id.continue_button).performClick()
        // The field is looked up again on every call, because the screen that shows it appears
        // only after the disclosure is continued.
        val answer = { main.findViewById<TextView>(R.id.edt_field)?.text?.toString() }
        awaitMain { !answer().isNullOrEmpty() }
        assertEquals("Account ending in 7707", main.findViewById<TextView>(R.id.name).text.toString())
        // The answer field is expected to be filled with the card's CV2 fetched for its expiry,
        // not typed in by the test.
        assertEquals("707", answer())
        // The PIN and its confirmation are given the same four digits.
        main.findViewById<TextInputLayout>(R.id.txt_confirm_pin).editText!!.setText("4826")
        main.findViewById<TextInputLayout>(R.id.txt_four_digit_pin).editText!!.setText("4826")
        // The activation screen is reached through the nav host's primary navigation fragment; the
        // cast fails if another screen is on top.
        val screen = main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.primaryNavigationFragment as VirtualCardActivationFragment
        screen.virtualCardActivationFragmentBinding.submitButton.performClick()
        // the card's agreements, each accepted
        val consent = { main.supportFragmentManager.findFragmentByTag("zalraVioDialog")?.view?.findViewById<RecyclerView>(R.id.rv_documents) }
        awaitMain { (consent()?.childCount ?: 0) > 0 }
        // Only the rows the list has laid out are clicked, because childCount counts attached
        // views, not all of the adapter's items.
        consent()!!.let { list -> (0 until list.childCount).forEach { list.getChildAt(it).findViewById<View>(R.id.check_box).performClick() } }
        main.supportFragmentManager.findFragmentByTag("zalraVioDialog")!!.requireView().findViewById<View>(R.id.action_button).performClick()
        // Only the latest dialog that is still showing is used, so a dialog that has already
        // closed is not read.
        val dialog = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        val message = { dialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() }
        awaitMain { !message().isNullOrEmpty() }
        assertEquals("Your virtual card is active and ready to use.", message())
        // The final check asks the repository for the card's status directly, independent of what
        // the screens showed.
        val status = runBlocking { repository.getDashBoardDetails(DashBoardDetailsRequest().apply { identifier = Identifier().apply { cardId = "71007001" } }) }
        assertEquals("AC", status.data?.cardStatus)
    }

    /** The request CardValidationBindingImpl builds for the activate button, the card entered by number. */
    private fun activation(vm: CardValidationViewModel) = ActivateCardRequest().apply {
        identifier = ActivateCardIdentifier().apply { cardNumber = "4417120000005511" }
        // prepareValidationMethods is called before validationMethods is read, so the request
        // carries the answer last given through validateField.
        vm.prepareValidationMethods()
        validationDetails = ValidationDetails().apply { validationMethods = vm.validationMethods }
        // The PIN matches the one the screen test enters.
        pIN = "4826"
    }
}
