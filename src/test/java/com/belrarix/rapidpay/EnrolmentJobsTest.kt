/*
 * Drives kiosk enrolment and the profile jobs in Robolectric against a GatewayServer that is
 * started fresh for each test. Some tests walk the real screens, from SplashActivity into
 * MainActivity's navigation graph. Others take view models from RpApp's Kodein factories, call
 * their jobs directly, and check LiveData values or what the server now stores. The helpers chain:
 * submitPhone feeds enterCode, verifiedPhone feeds savedPreregistration, and signedIn puts an
 * access token and a matching Profile into SessionState. Enrolment calls need a verified kiosk
 * token first, and profile calls need a log-in first; server.lastCode reads back whichever code
 * the server last issued.
 */
package com.belrarix.rapidpay

import address.viewmodel.coroutines.AddressViewModel
import address.viewmodel.coroutines.AddressViewModelFactory
import android.app.Activity
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardFormBinding3
import app.json.ApiServiceHolder
import app.json.RetrofitServices
import app.kiosk.KioskProfileData
import app.profile2.EditProfileViewModelFactory
import app.profile2.ProfileEditViewModel
import app.profile2.RegistrationViewModel
import app.profile2.RegistrationViewModelFactory
import app.profile2.deleteRecipient
import app.session.SessionState
import app.util2.AppConstants
import com.belrarix.rapidpay.app.RpApp
import com.belrarix.rapidpay.core.component.OtpView
import com.belrarix.rapidpay.core.data.model.Address
import com.belrarix.rapidpay.core.data.model.Profile
import com.belrarix.rapidpay.core.data.repository.auth.data.kioskrecipientenroll.SendKioskCodeRequest
import com.belrarix.rapidpay.core.data.repository.auth.data.kioskrecipientenroll.VerifyKioskCodeRequest
import com.belrarix.rapidpay.core.data.repository.auth.data.login.LoginRequest
import com.belrarix.rapidpay.core.data.repository.auth.data.sendcode.TwoFactorSendCodeRequest
import com.belrarix.rapidpay.core.data.repository.auth.data.verifycode.verifyCode.TwoFactorVerifyCodeRequest
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.model.State
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.EmployerSearchRequest
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.KioskProfileRequest
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.SaveProfileRequest
import com.belrarix.rapidpay.core.data.repository.gateway.kioskrecipientenroll.SaveProfileResponse
import com.belrarix.rapidpay.screen.kioskrecipientenroll.model.EmployerDetails
import com.belrarix.rapidpay.screen.main.MainActivity
import com.belrarix.rapidpay.screen.splash.SplashActivity
import common.SessionTokens
import kotlinx.coroutines.runBlocking
import melmetix.viewmodel.AccountCreationViewModel
import melmetix.viewmodel.AccountCreationViewModelFactory
import melmetix.viewmodel.AuthRepositoryViewModelFactory
import melmetix.viewmodel.EmployerSearchViewModel
import melmetix.viewmodel.EmployerSearchViewModelFactory
import melmetix.viewmodel.EnrollFormViewModel
import melmetix.viewmodel.KioskProfileViewModel
import melmetix.viewmodel.KioskProfileViewModelFactory
import melmetix.viewmodel.LinkProfileCoroutine
import melmetix.viewmodel.LinkProfileViewModelFactory
import melmetix.viewmodel.OtpViewModel
import melmetix.viewmodel.UpdateProfileStatusCoroutine
import melmetix.viewmodel.UpdateLinkProfileStatusCoroutine
import melmetix.viewmodel.VerifyCodeCoroutine
import melmetix.viewmodel.getDivisionDetails
import melmetix.viewmodel.getKioskEmployerDetails
import melmetix.viewmodel.getLocationDetails
import melmetix.viewmodel.getProfileDetail
import melmetix.viewmodel.saveProfileDetail
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import repository.AuthRepository
import stubserver.GatewayServer
import java.util.concurrent.TimeUnit

/**
 * Enrolment by kiosk code and the profile jobs against the stand-in server: the phone
 * and code screens from "Enroll now", then the view models of the later steps as their screens and
 * bindings drive them.
 */
@RunWith(RobolectricTestRunner::class)
class EnrolmentJobsTest {
    /**
     * A new server for each test, set in start and stopped in stop, so codes and saved profiles do
     * not carry from one test to the next.
     */
    private lateinit var server: GatewayServer
    /**
     * Ten bare digits; the screens and view models show this number as "(555) 123-9001".
     */
    private val kioskPhone = "5551239001"

    @Before fun start() {
        // The gateway URL is read from the started server and published as a system property
        // before the test body builds any screen or repository.
        server = GatewayServer.start(0)
        System.setProperty("rapidpay.gateway.url", server.baseUrl())
        // Gives the emulated device a fixed ANDROID_ID for any code that reads the secure setting.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
    }

    @After fun stop() = server.stop()

    /**
     * Resolves the factory type F from RpApp's Kodein container and calls create for V directly,
     * bypassing ViewModelProvider, so no ViewModelStore keeps the result; whether two calls share
     * an instance is up to the factory.
     */
    private inline fun <reified F : ViewModelProvider.Factory, reified V : ViewModel> viewModel(): V =
        (RuntimeEnvironment.getApplication() as RpApp).kodein.direct.instance<F>().create(V::class.java)

    /**
     * Null when the nav controller has no current destination yet.
     */
    private fun destination(a: Activity) = a.findNavController(R.id.main_nav_host).currentDestination?.id

    /** Launcher -> onboarding -> log-in screen -> "Enroll now" -> phone entered and submitted. */
    private fun submitPhone(): MainActivity {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Advances the main looper's clock by 3.5 seconds so the splash's delayed work runs and
        // starts its next activity.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS)
        // Builds MainActivity from the intent the splash actually started, rather than a fresh
        // one.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()
        // Each click's navigation is posted to the main looper, so the looper is idled before the
        // next view is looked up.
        main.findViewById<View>(R.id.next_button).performClick()
        ShadowLooper.idleMainLooper()
        main.findViewById<View>(R.id.authentication_button).performClick()
        ShadowLooper.idleMainLooper()
        // the link back to log-in is the text's closing words
        val existingUser = main.findViewById<TextView>(R.id.txt_existing_user).text as Spanned
        // single() fails the test if the text holds no clickable span, or more than one.
        val login = existingUser.getSpans(0, existingUser.length, ClickableSpan::class.java).single()
        // The span must cover exactly the text of R.string.txt_login, not merely sit somewhat
        // inside the sentence.
        assertEquals(main.getString(R.string.txt_login), existingUser.subSequence(existingUser.getSpanStart(login), existingUser.getSpanEnd(login)).toString())
        main.findViewById<TextView>(R.id.input_field).text = kioskPhone
        main.findViewById<View>(R.id.submit_button).performClick()
        // Submitting sends the kiosk code; the helper returns only once the code screen is
        // current.
        awaitMain { destination(main) == R.id.otpFragment }
        return main
    }

    /** A verified kiosk code for [phone]: the token the enrolment calls send. */
    private fun verifiedPhone(phone: String) = runBlocking {
        // The send and verify calls use the same phone and the same device id.
        AuthRepository().sendKioskCode(SendKioskCodeRequest().apply { mobilePhone = phone; deviceId = "device-1" })
        // The code typed is whatever the server last issued for this phone, read back through
        // lastCode.
        val verify = VerifyKioskCodeRequest().apply { mobilePhone = phone; deviceId = "device-1"; otpCode = server.lastCode(phone) }
        // The `!!` fails fast if the verify answer has no token; the token is kept in
        // SessionTokens.kioskToken for the enrolment calls that follow.
        SessionTokens.kioskToken = ApiServiceHolder.authApi.verifyKioskCode(verify, AuthRepository().buildHeaders(true)).await().token!!
    }

    /** A pre-registration saved with a password and the employer's terms, as the kiosk profile screen saves it. */
    private fun savedPreregistration(phone: String, email: String): Int = runBlocking {
        // The pre-registration save needs the verified kiosk token, so it comes first.
        verifiedPhone(phone)
        val request = SaveProfileRequest().apply {
            firstName = "Kira"; lastName = "Kiosk"; dateOfBirth = "1992-06-15"; this.email = email
            // Organization 50001 and disclosure 71 match kioskEmployer and the terms key the
            // employer screen hands on; later tests log in with this password.
            password = "Kiosk!234"; phoneNumber = phone; organizationId = 50001; disclosureKey = 71
        }
        val repository = GatewayRepository()
        // Posts the save through processResponse and parses the reply as SaveProfileResponse.
        val saved = repository.processResponse(RetrofitServices.RequestParams.buildSaveProfileParams(request, repository.buildHeaders(false, true)), SaveProfileResponse::class.java)
        // Returns the pre-registration key, which KioskProfileData takes as its first argument.
        saved.data!!.recipientPreRegistrationKey!!
    }

    /**
     * runBlocking lets the non-suspending tests call the log-in; a refused log-in yields a null
     * accessToken rather than an exception, as the deletion tests expect.
     */
    private fun logIn(user: String, password: String) = runBlocking { AuthRepository().login(LoginRequest(user, password)) }

    /**
     * Shared by the kiosk profile, link and account-creation tests; its employerId "50001" is the
     * string form of the organizationId saved above.
     */
    private val kioskEmployer = EmployerDetails(employerId = "50001", isValid = true, onlySupportFullSsn = false, autoValidationType = "none", enableEmployeeId = true)

    @Test
    fun phoneNumberGetsAKioskCodeAndOpensTheCodeScreen() {
        val main = submitPhone()
        assertEquals(R.id.otpFragment, destination(main))
        // The nav argument carries the formatted phone: "5551239001" becomes "(555) 123-9001".
        assertEquals("(555) 123-9001", main.findNavController(R.id.main_nav_host).currentBackStackEntry!!.arguments!!.getString("phoneNumber"))
        // Only a number the server sent a code to has a lastCode.
        assertNotNull("the code went out by SMS", server.lastCode(kioskPhone))
    }

    /** The phone number's screens, then the code typed box by box. */
    private fun enterCode(): MainActivity {
        val main = submitPhone()
        // The code must have at least six characters, or code[i] below throws.
        val code = server.lastCode(kioskPhone)!!
        // The OtpView's first child holds one box per digit, each with its own edt_view.
        val boxes = main.findViewById<OtpView>(R.id.otp_view).getChildAt(0) as ViewGroup
        // Digits are set box by box with no submit click; filling the boxes alone is what moves
        // the flow to employer search.
        for (i in 0 until 6) boxes.getChildAt(i).findViewById<EditText>(R.id.edt_view).setText(code[i].toString())
        awaitMain { destination(main) == R.id.employerSearchFragment }
        return main
    }

    @Test
    fun codeTypedInTheBoxesOpensEmployerSearchWithThePhoneNumber() {
        val main = enterCode()
        assertEquals(R.id.employerSearchFragment, destination(main))
        assertEquals("(555) 123-9001", main.findNavController(R.id.main_nav_host).currentBackStackEntry!!.arguments!!.getString("phoneNumber"))
        // validateOtpToken is filled by the code check on this path.
        assertTrue("the enrolment calls carry the verified code's token", SessionState.validateOtpToken.isNotEmpty())
    }

    @Test
    fun pickedKioskEmployerWithTermsAcceptedOpensTheKioskProfileAndOtherEmployersListDivisionsAndLocations() = runBlocking {
        val main = enterCode()
        val employer = main.findViewById<AutoCompleteTextView>(R.id.account)
        // Two typed characters start the employer search; the adapter appears once the results
        // arrive.
        employer.setText("Ac")
        awaitMain { employer.adapter != null }
        employer.setText("Acme Staffing")
        // The item listener is called directly with a null parent and view at position 0, as if
        // the first suggestion were tapped.
        employer.onItemClickListener.onItemClick(null, null, 0, 0)
        // The terms checkbox shows only once an employer has been picked.
        awaitMain { main.findViewById<View>(R.id.checkBox).isShown }
        // the emptied division and location lists open no drop-down
        assertFalse(main.findViewById<AutoCompleteTextView>(R.id.bank).isPopupShowing || main.findViewById<AutoCompleteTextView>(R.id.type).isPopupShowing)
        // the employer's terms load on their own call: the user accepts them once they are there
        awaitMain { viewModel<EmployerSearchViewModelFactory, EmployerSearchViewModel>().termsId != null }
        // Checking the box before termsId is set would accept terms that have not loaded yet.
        main.findViewById<View>(R.id.checkBox).performClick()
        main.findViewById<View>(R.id.submit).performClick()
        awaitMain { destination(main) == R.id.kioskProfileFragment }
        val args = main.findNavController(R.id.main_nav_host).currentBackStackEntry!!.arguments!!
        // organizationID is passed as a string, but the save request's organizationId is an Int
        // (50001).
        assertEquals("50001", args.getString("organizationID"))
        // 71 is the same disclosureKey savedPreregistration uses.
        assertEquals("the accepted terms", 71, args.getInt("disclosureKey"))

        val vm = viewModel<EmployerSearchViewModelFactory, EmployerSearchViewModel>()
        // From here the view model is driven directly, for an employer whose divisions and
        // locations are listed.
        vm.getKioskEmployerDetails(EmployerSearchRequest().apply { organizationName = "Be"; phoneNumber = kioskPhone })
        vm.employerNameLiveData.value = "Beacon Foods"
        // The locationCode value is used as it stands by buildLocationRequest.
        vm.locationCode = "wa"
        // buildLocationRequest(true) asks for divisions; false, further down, asks for locations.
        vm.getDivisionDetails(vm.buildLocationRequest(true))
        assertEquals(listOf("Beacon Warehouse"), vm.divisionData.map { it.divisionName })
        // The picked division's id goes into the location request built below.
        vm.divisionCode = vm.divisionData[0].divisionId
        // a location typed before any location list has loaded is flagged, not a crash
        vm.validationEnabled.value = true
        vm.divisionLiveData.value = "Beacon Warehouse"
        // No location list has loaded yet, so "Dock" matches nothing and the error is set.
        vm.locationLiveData.value = "Dock"
        assertEquals(R.string.txt_loc_error, vm.locationError.value)
        // A two-character prefix, the same length the screens search on.
        vm.locationName = "Do"
        vm.getLocationDetails(vm.buildLocationRequest(false))
        assertEquals(listOf("LOC-411"), vm.locationData.map { it.locationId })
    }

    /** The division picked from the list as the typed text filters it is the one the location search sends. */
    @Test
    fun divisionPickedFromTheFilteredListGetsItsOwnLocations() {
        // Same screens as before, but for Beacon Foods, whose division list has two entries.
        val main = enterCode()
        val employer = main.findViewById<AutoCompleteTextView>(R.id.account)
        employer.setText("Be")
        awaitMain { employer.adapter != null }
        employer.setText("Beacon Foods")
        employer.onItemClickListener.onItemClick(null, null, 0, 0)
        val division = main.findViewById<AutoCompleteTextView>(R.id.bank)
        division.setText("Be")
        // "Be" matches both divisions; adapter can be null until the first results arrive, hence
        // the `?: 0`.
        awaitMain { (division.adapter?.count ?: 0) == 2 }
        division.setText("Beacon B")
        // "Beacon B" narrows the list to one: Beacon Bakery, not Beacon Warehouse, the first
        // division the view-model test picks.
        awaitMain { division.adapter.count == 1 }
        assertEquals("Beacon Bakery", division.adapter.getItem(0))
        division.setText("Beacon Bakery")
        // Picks position 0 of the filtered list, so the chosen division is Beacon Bakery.
        division.onItemClickListener.onItemClick(null, null, 0, 0)
        val location = main.findViewById<AutoCompleteTextView>(R.id.type)
        location.setText("Ba")
        awaitMain { (location.adapter?.count ?: 0) > 0 }
        // Only "Bakery Counter" shows, so the location search sent the bakery's id and not the
        // first division's.
        assertEquals(listOf("Bakery Counter"), (0 until (location.adapter?.count ?: 0)).map { location.adapter.getItem(it) })
    }

    @Test
    fun kioskProfileLoadsWhatTheKioskTookAndSavesItWithAPassword() = runBlocking {
        // The profile lookup needs the kiosk token that verifiedPhone stores.
        verifiedPhone(kioskPhone)
        val vm = viewModel<KioskProfileViewModelFactory, KioskProfileViewModel>()
        vm.organizationID = "50001"
        vm.employerDetails = kioskEmployer
        vm.lastInput = kioskPhone
        // pendingCode carries the accepted terms key, 71.
        vm.pendingCode = 71
        vm.getProfileDetail(KioskProfileRequest().apply { phoneNumber = kioskPhone })
        assertEquals("Kira", vm.firstName.value)
        assertEquals("kira.kiosk@example.com", vm.email.value)
        // The phone the server returns is shown formatted.
        assertEquals("(555) 123-9001", vm.phoneNumber.value)
        vm.newPassword.value = "Kiosk!234"
        // saveProfileDetail reads newPassword together with the loaded fields.
        vm.saveProfileDetail()
        // The saved pre-registration key, 9001, comes back through errorEvent.
        assertEquals("the pre-registration's key", 9001, vm.errorEvent.value!!.contentIfNotHandled)
        assertEquals("Kiosk", vm.dialog!!.lastName)
    }

    @Test
    fun linkedProfileMatchesThePayrollRecordAndCreatesTheLogin() = runBlocking {
        // A pre-registration with a password must exist before it can be linked to a payroll
        // record.
        val key = savedPreregistration(kioskPhone, "kira.kiosk@example.com")
        val vm = viewModel<LinkProfileViewModelFactory, EnrollFormViewModel>()
        // Positional fields: key, organization, first and last name, e-mail, phone, terms key 71
        // and birth date.
        vm.profileData = KioskProfileData(key, "50001", "Kira", "Kiosk", "kira.kiosk@example.com", kioskPhone, 71, "1992-06-15")
        vm.employerDetails = kioskEmployer
        // isSsnOptional is false, and both match values are set before the link call.
        vm.isSsnOptional = false
        vm.firstName.value = "E-9001"
        vm.socialSecurityNumber.value = "9001"
        vm.LinkProfileCoroutine()
        // navigateBack carrying true is how a matched payroll record is reported.
        assertEquals("the payroll record matched", true, vm.navigateBack.value!!.contentIfNotHandled)
        // The status update runs only after the match; it is what lets the new user log in.
        vm.UpdateLinkProfileStatusCoroutine()
        assertEquals(true, vm.profileSaved.value!!.contentIfNotHandled)
        // Logs in with the e-mail and the password savedPreregistration stored, "Kiosk!234".
        assertNotNull("the new user logs in", logIn("kira.kiosk@example.com", "Kiosk!234").accessToken)
    }

    @Test
    fun unmatchedProfileIsConfirmedAndTheUserCanLogIn() = runBlocking {
        // A second phone and e-mail, so this pre-registration is distinct from kioskPhone's.
        val key = savedPreregistration("5551239002", "kai.new@example.com")
        val vm = viewModel<AccountCreationViewModelFactory, AccountCreationViewModel>()
        vm.profileData = KioskProfileData(key, "50001", "Kai", "New", "kai.new@example.com", "5551239002", 71, "1992-06-15")
        vm.employerDetails = kioskEmployer
        vm.linkProfileId = 3
        // The status update runs through UpdateProfileStatusCoroutine wrapping the view model,
        // with no link call first.
        UpdateProfileStatusCoroutine(vm).updateProfileStatus()
        assertEquals(true, vm.updateStatusEvent.value!!.contentIfNotHandled)
        // getProfile below needs the new user's access token in the session.
        SessionState.accessToken = logIn("kai.new@example.com", "Kiosk!234").accessToken!!
        // the first log-in reads the birth date in the profile's form and the employer's division as the default
        val profile = GatewayRepository().getProfile()
        // The stored "1992-06-15" reads as "06/15/1992".
        assertEquals("06/15/1992", AppConstants.reformatDateOrDefault(profile.dateOfBirth))
        assertEquals(300, profile.defaultDivision!!.organizationKey)
    }

    private fun signedIn(): Profile {
        // Logging in through the server gives a real token, while the Profile is built locally to
        // match what the server holds for demo.user.
        SessionState.accessToken = logIn("demo.user@example.com", "Passw0rd!").accessToken!!
        return Profile().apply {
            key = 1001; firstName = "Dana"; lastName = "Demo"; email = "demo.user@example.com"; customerId = "C-1001"
            phoneNumber = "5551230001"; ssn = "123451234"; dob = "04/12/1990"
            // stateKey 14 is the state the server names Illinois, as the profile screen test
            // shows.
            address = Address(line1 = "100 Main Street", line2 = "Apt 4", city = "Springfield", zipcode = "62701", stateKey = 14)
        }.also { SessionState.profile = it }
    }

    @Test
    fun confirmedEmailPhoneAndBirthDateGoToTheSessionProfileTheAddressScreenSaves() {
        signedIn()
        val vm = viewModel<RegistrationViewModelFactory, RegistrationViewModel>()
        // The binding is inflated outside any activity, so an AppTheme wrapper supplies the theme
        // attributes the layout needs.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = DataBindingUtil.inflate<CardFormBinding3>(LayoutInflater.from(context), R.layout.add_profile_fragment, null, false)
        binding.setFormState(vm)
        // Pushes the view model's values into the views before any of them is read.
        binding.executePendingBindings()
        // SSN "123451234" shows with only its last three digits: "***-**-*234".
        assertEquals("the locked SSN shows the stored one masked", "***-**-*234", binding.edtSsn.text.toString())
        binding.edtEmail.setText("dana.new@example.com")
        binding.edtConfirmEmail.setText("dana.new@example.com")
        binding.edtPhoneNumber.setText("(555) 123-7777")
        binding.edtDob.setText("04/13/1990")
        binding.submitButton.performClick()
        // Submitting starts the save, so loading is true at this point.
        assertEquals(true, vm.loading.value)
        val profile = SessionState.profile!!
        assertEquals("dana.new@example.com", profile.email)
        assertEquals("(555) 123-7777", profile.phoneNumber)
        assertEquals("04/13/1990", profile.dob)
        // The SSN is not taken from the form; it keeps the stored value.
        assertEquals("123451234", profile.ssn)
    }

    @Test
    fun addressIsSavedWithTheProfileAndThenTheNotificationOptIn() {
        signedIn()
        // The account id is the signed-in profile's key, 1001.
        SessionState.selectedAccountId = 1001
        val vm = viewModel<AddressViewModelFactory, AddressViewModel>()
        // The notification types come from the app's string array, as the screen loads them.
        vm.notificationTypes = RuntimeEnvironment.getApplication().resources.getStringArray(R.array.notificationTypes).toList()
        vm.fetchAvailableNotificationSettings()
        // Settings load asynchronously; updateProfile must not run before they are in.
        awaitMain { vm.settings.isNotEmpty() }
        vm.line1.value = "200 Oak Road"
        vm.city.value = "Chicago"
        // The value set on county is read back below as the saved address's zipcode.
        vm.county.value = "60601"
        vm.selectedState.value = State().apply { stateKey = 14; stateCode = "IL"; stateName = "Illinois" }
        vm.updateProfile()
        // awaitValue waits for onSaved, which is set only once the opt-in has been saved after the
        // profile.
        assertNotNull("the opt-in is saved after the profile", vm.onSaved.awaitValue())
        // Reads the server's copy of the profile, not the session's.
        val saved = runBlocking { GatewayRepository().getProfile() }
        assertEquals("200 Oak Road", saved.address!!.line1)
        assertEquals("60601", saved.address!!.zipcode)
    }

    /** Tapping an account notification switch on the address screen sets its pair (the next row) the other way. */
    @Test
    fun accountNotificationSwitchSetsItsPairTheOtherWay() {
        signedIn()
        SessionState.selectedAccountId = 1001
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        // Opens the address screen directly, with no log-in screens, on the session signedIn left.
        main.findNavController(R.id.main_nav_host).navigate(R.id.addressFragment)
        // A lambda, because the RecyclerView may not exist until the screen is shown.
        val rows = { main.findViewById<RecyclerView>(R.id.notificationTypes) }
        // More than two rows are needed so that rows 1 and 2 both exist.
        awaitMain { (rows()?.childCount ?: 0) > 2 }
        val switch = { row: Int -> rows().getChildAt(row).findViewById<CompoundButton>(R.id.switch_notification) }
        // If row 1 becomes checked, row 2 must end unchecked, and the other way round.
        switch(1).performClick()
        // The pair's update is posted, so the looper is idled before rows are read.
        ShadowLooper.idleMainLooper()
        assertEquals(!switch(1).isChecked, switch(2).isChecked)
    }

    /** The profile screen, as MainActivity hosts it, shows the signed-in user's name, contact and address as the server holds them. */
    @Test
    fun profileScreenShowsTheSignedInUsersNameContactAndAddress() {
        SessionState.accessToken = logIn("demo.user@example.com", "Passw0rd!").accessToken!!
        // Without this, the screen could show the profile left in the session instead of fetching
        // one.
        SessionState.profile = null // the screen reads the server's profile, not one left in the session
        val main = PayoutTestSupport.launchMain()
        main.findNavController(R.id.main_nav_host).navigate(R.id.profileFragment)
        // Null-safe, because a view may be missing while the screen is still loading.
        val shown = { id: Int -> main.findViewById<TextView>(id)?.text?.toString() }
        // The city line fills last, so waiting on it means every field is in.
        awaitMain { !shown(R.id.city_state_line_input).isNullOrEmpty() }
        assertEquals(listOf("Dana", "Demo", "demo.user@example.com", "5551230001", "100 Main Street Apt 4", "Springfield, Illinois 62701"),
            listOf(R.id.first_name_input, R.id.last_name_input, R.id.email_input, R.id.phone_input, R.id.address_line_input, R.id.city_state_line_input).map(shown))
    }

    @Test
    fun editedProfileIsSavedAfterTheStepUpAndTheAccountIsDeleted() {
        signedIn()
        val vm = viewModel<EditProfileViewModelFactory, ProfileEditViewModel>()
        // The stored "5551230001" is shown as "(555) 123-0001".
        assertEquals("the stored phone is shown in the form the check wants", "(555) 123-0001", vm.phone.value)
        vm.email.value = "dana.edit@example.com"
        SessionState.pageNumber = 1
        vm.save()
        // save returns before the server has the change, so the test polls the server until the
        // new e-mail appears.
        awaitMain { runBlocking { GatewayRepository().getProfile() }.email == "dana.edit@example.com" }
        // The phone, shown formatted, is saved back as bare digits.
        assertEquals("5551230001", runBlocking { GatewayRepository().getProfile() }.contactNumber)

        runBlocking {
            AuthRepository().sendCode(TwoFactorSendCodeRequest("Email"))
            // The step-up code is looked up by user name here, not by phone as the kiosk codes
            // were.
            AuthRepository().verifyCode(TwoFactorVerifyCodeRequest(server.lastCode("demo.user")))
        }
        // Deletion runs only after the step-up code has been verified.
        runBlocking { vm.deleteRecipient() }
        // saveError being set is what marks the deletion as done.
        assertNotNull("deleted", vm.saveError.awaitValue())
        // Once deleted, the log-in with the edited e-mail returns no token.
        assertNull("the deleted user no longer logs in", logIn("dana.edit@example.com", "Passw0rd!").accessToken)
    }

    /** An e-mail that another user has is refused on the edit screen: its Loading closes and the server's words show. */
    @Test
    fun refusedEditClosesTheLoadingAndShowsTheServersWords() {
        signedIn()
        SessionState.pageNumber = 1
        val main = PayoutTestSupport.launchMain()
        main.findNavController(R.id.main_nav_host).navigate(R.id.editProfileFragment)
        // The nav host's first child fragment is the screen currently shown.
        val screen = { main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments.first() }
        val loading = { screen().childFragmentManager.findFragmentByTag("TAG_PROGRESS_DIALOG") }
        // The screen's first load opens a Loading dialog; the form is edited only once it has
        // closed.
        awaitMain { loading() == null }
        // E-mail and Confirm email (ids phone_input and first_name_input in this layout): two.cards' address
        main.findViewById<EditText>(R.id.phone_input).setText("two.cards@example.com")
        main.findViewById<EditText>(R.id.first_name_input).setText("two.cards@example.com")
        main.findViewById<View>(R.id.submit_button).performClick()
        val snackbar = { main.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) }
        // Waits for both the snackbar and the closed Loading, since either may come first.
        awaitMain { snackbar() != null && loading() == null }
        assertNull("the Loading is closed", loading())
        assertEquals("Another user has this e-mail address.", snackbar()?.text?.toString())
    }

    @Test
    fun wrongKioskCodeUnknownEmployerAndDeleteWithoutStepUpAreRefused() = runBlocking {
        AuthRepository().sendKioskCode(SendKioskCodeRequest().apply { mobilePhone = kioskPhone; deviceId = "device-1" })
        val otp = viewModel<AuthRepositoryViewModelFactory, OtpViewModel>()
        otp.code.value = "(555) 123-9001"
        otp.token.value = "device-1"
        // Chooses a code that can never equal the issued one: "111111" if the issued code is
        // "000000", otherwise "000000".
        otp.pendingValue = if (server.lastCode(kioskPhone) == "000000") "111111" else "000000"
        otp.VerifyCodeCoroutine()
        assertEquals("The code you entered is incorrect.", otp.verifyError.value!!.contentIfNotHandled)

        // The later checks need a verified kiosk token.
        verifiedPhone(kioskPhone)
        val search = viewModel<EmployerSearchViewModelFactory, EmployerSearchViewModel>()
        // "Zz" matches no employer, so employerData stays empty.
        search.getKioskEmployerDetails(EmployerSearchRequest().apply { organizationName = "Zz"; phoneNumber = kioskPhone })
        assertTrue(search.employerData.isEmpty())
        search.validationEnabled.value = true
        // An employer name typed with an empty list is flagged rather than accepted.
        search.employerNameLiveData.value = "Zeta Corp"
        assertEquals(R.string.txt_emp_error, search.employerError.value)
        val profile = viewModel<KioskProfileViewModelFactory, KioskProfileViewModel>()
        // An organization id the server does not know; the profile lookup reports it through
        // enrollError.
        profile.organizationID = "99999"
        profile.getProfileDetail(KioskProfileRequest().apply { phoneNumber = kioskPhone })
        assertEquals("This employer is not enrolled.", profile.enrollError.value!!.contentIfNotHandled)

        signedIn()
        val edit = viewModel<EditProfileViewModelFactory, ProfileEditViewModel>()
        // No step-up code has been verified since signedIn, so the deletion is refused.
        edit.deleteRecipient()
        assertNotNull("refused without a step-up code", edit.toastEvent.value)
        // The user still exists, so the log-in still returns a token.
        assertNotNull(logIn("demo.user@example.com", "Passw0rd!").accessToken)
    }

    /** The add-profile date picker, open when the screen is made again (as turned), still writes the date picked. */
    @Test
    fun birthDatePickedAfterTheScreenIsMadeAgainIsWritten() {
        // MainActivity is started before the sign-in, so the launch does not depend on a session.
        val controller = PayoutTestSupport.startMain()
        // Clearing dob on the returned Profile clears it in the session, so the date field opens
        // empty.
        signedIn().dob = ""
        controller.get().findNavController(R.id.main_nav_host).navigate(R.id.addProfileFragment)
        ShadowLooper.idleMainLooper()
        controller.get().findViewById<View>(R.id.edt_dob).performClick()
        ShadowLooper.idleMainLooper()
        // Recreates the activity while the date picker is still open.
        controller.recreate()
        ShadowLooper.idleMainLooper()
        // DatePicker months start at 0, so (1990, 3, 12) is 12 April 1990; the last shown dialog
        // is the one from after recreation.
        org.robolectric.shadows.ShadowDialog.getShownDialogs().filterIsInstance<android.app.DatePickerDialog>().last().apply { updateDate(1990, 3, 12) }
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // controller.get() now returns the recreated activity, whose field must read "04/12/1990".
        assertEquals("04/12/1990", controller.get().findViewById<TextView>(R.id.edt_dob).text.toString())
    }
}
