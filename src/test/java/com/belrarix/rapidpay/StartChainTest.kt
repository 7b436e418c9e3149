/*
 * Robolectric tests that run the app from its launcher entry through splash, onboarding and log-in
 * against a local GatewayServer, and that check the messaging service's notification and token
 * handling and the environment switch. Each test gets a fresh server in start(), whose address
 * goes into the system property rapidpay.gateway.url before any screen is built. stop() shuts the
 * server down, clears SessionState and puts EnvironmentConfig back to DEVELOPMENT, so no test
 * inherits another's state. openLogin walks the screens and asserts each destination on the way;
 * logIn and dialog() then drive and inspect the log-in form and its popups.
 */
package com.belrarix.rapidpay

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.os.Build
import androidx.core.os.bundleOf
import app.session.SessionState
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.AlertDetailsRequest
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.AlertSubscribeRequest
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.PushNotificationAddress
import com.belrarix.rapidpay.core.data.repository.gateway.locators.Identifier
import com.belrarix.rapidpay.core.services.RapidPayFcmMessagingService
import com.google.firebase.messaging.RemoteMessage
import android.app.Dialog
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import app.config.Environment
import app.config.EnvironmentConfig
import com.belrarix.rapidpay.core.data.repository.auth.data.login.LoginRequest
import com.belrarix.rapidpay.screen.main.MainActivity
import com.belrarix.rapidpay.screen.splash.SplashActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import repository.AuthRepository
import stubserver.GatewayServer
import java.util.concurrent.TimeUnit

/** The start chain from the launcher, as RpApp runs it, and push messages, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class StartChainTest {
    /**
     * Lateinit and set by start(), so stop() relies on start() having run first.
     */
    private lateinit var server: GatewayServer

    @Before fun start() {
        // Port 0 lets the server take any free port; its real address is read back through
        // baseUrl().
        server = GatewayServer.start(0)
        System.setProperty("rapidpay.gateway.url", server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        // A fixed ANDROID_ID; the push test looks this device up by the same id among the card's
        // push addresses.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
    }

    @After fun stop() {
        server.stop()
        // SessionState outlives a single test, so it is cleared here.
        SessionState.reset() // the push messages' token and cards
        // Undoes the switch to QA that the environment selector test makes.
        EnvironmentConfig.setCurrent(Environment.DEVELOPMENT)
    }

    /** Launcher -> splash -> MainActivity on onboarding -> Next -> the log-in screen. */
    private fun openLogin(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // Asks the package manager which activity answers the launcher intent, as a home screen
        // would.
        val launcher = app.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0)
        // single() fails unless exactly one launcher activity is declared, and that one must be
        // SplashActivity.
        assertEquals(SplashActivity::class.java.name, launcher.single().activityInfo.name)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Runs 3500 ms of main looper time so splash's delayed start of MainActivity has happened
        // before nextStartedActivity is read.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS)
        val next = shadowOf(app).nextStartedActivity
        // MainActivity is built from the intent splash started rather than from a bare one.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.onboardingFragment, destination(main))
        main.findViewById<View>(R.id.next_button).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.loginFragment, destination(main))
        return main
    }

    /**
     * Null while the nav graph has no current destination.
     */
    private fun destination(a: Activity) = a.findNavController(R.id.main_nav_host).currentDestination?.id

    /**
     * The username is always the seeded demo user; only the password varies between tests.
     */
    private fun logIn(main: MainActivity, password: String) {
        main.findViewById<TextView>(R.id.username_input).text = "demo.user@example.com"
        main.findViewById<TextView>(R.id.password_input).text = password
        main.findViewById<View>(R.id.sign_in_button).performClick()
    }

    /**
     * Only a dialog that is still showing counts, so a dismissed popup reads as null.
     */
    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    @Test
    fun seededUserLogsInThroughTheESignPopupToTheScreenLoginRoutesTo() {
        val main = openLogin()
        logIn(main, "Passw0rd!")
        // the seeded user has not accepted e-sign yet: the popup asks first
        awaitMain { dialog()?.findViewById<View>(R.id.electronic_agree) != null }
        // Kept in a local so that both clicks reach the same popup.
        val popup = dialog()!!
        popup.findViewById<View>(R.id.electronic_agree).performClick()
        popup.findViewById<View>(R.id.txt_pos).performClick()
        awaitMain { destination(main) == R.id.biometricLoginFragment }
        assertEquals(R.id.biometricLoginFragment, destination(main))
    }

    @Test
    fun wrongPasswordShowsTheServersErrorAndStaysOnLogin() {
        val main = openLogin()
        logIn(main, "wrong-password")
        // the screen shows the server's RpError text in a snackbar
        val snackbar = { main.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) }
        awaitMain { snackbar() != null }
        assertEquals("The user ID or password you entered is incorrect.", snackbar()?.text.toString())
        assertEquals(R.id.loginFragment, destination(main))
    }

    /**
     * The app's messaging service posts the notification of a message it receives, and registers a new
     * token for the card alerts this device gets (two.cards' card 71008001, its tablet left as it was).
     */
    @Test
    fun receivedPushIsPostedAndANewTokenIsRegisteredForTheDevicesCardAlerts() {
        // devices fetches the alert setup afresh on each call and maps device id to token, so it
        // can be polled until the server changes.
        val gateway = GatewayRepository()
        val card = AlertDetailsRequest().apply { identifier = Identifier().apply { cardId = "71008001" } }
        val devices = { runBlocking { gateway.getAlertDetails(card) }.data!!.alertsSetup!!.pushNotificationAddresses!!.associate { it.deviceId to it.deviceToken } }
        PayoutTestSupport.signIn("two.cards@example.com")
        SessionState.cardInfos = listOf(RecipientCardInfo().apply { cardExternalID = "71008001" }) // as log-in leaves it
        // this device gets the card's push alerts under its first token, as the card alerts screen saves it
        val setup = runBlocking { gateway.getAlertDetails(card) }.data!!.alertsSetup!!
        // The new address is appended to the existing list, so the tablet's entry is sent back
        // unchanged.
        setup.pushNotificationAddresses = setup.pushNotificationAddresses!! + PushNotificationAddress().apply {
            deviceId = "0123456789abcdef"; deviceName = Build.MANUFACTURER + " " + Build.MODEL; deviceToken = "fcm-token-1"; setAndroidDeviceType()
        }
        runBlocking { gateway.subscribeAlert(AlertSubscribeRequest().apply { identifier = card.identifier; subscribeAlerts = setup }) }

        // create() runs the service's onCreate, as the system would before delivering messages.
        val service = Robolectric.buildService(RapidPayFcmMessagingService::class.java).create().get()
        // gcm.n.e set to "1" marks this as a notification message, so the title and body are read
        // from the gcm.notification keys.
        service.onMessageReceived(RemoteMessage(bundleOf("google.message_id" to "0:1", "gcm.n.e" to "1",
            "gcm.notification.title" to "Funds loaded", "gcm.notification.body" to "$250.00 was added to your card.")))
        // single() also asserts that exactly one notification was posted.
        val posted = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Funds loaded | $250.00 was added to your card.",
            "${posted.extras.getCharSequence(Notification.EXTRA_TITLE)} | ${posted.extras.getCharSequence(Notification.EXTRA_TEXT)}")

        // The new token is awaited by polling the server rather than checked at once.
        service.onNewToken("fcm-token-2")
        awaitMain { devices()["0123456789abcdef"] == "fcm-token-2" }
        // The whole map is compared: the tablet keeps its token and this device's entry is
        // replaced, not added twice.
        assertEquals(mapOf("tablet-2345" to "token-tablet-2345", "0123456789abcdef" to "fcm-token-2"), devices())
    }

    @Test
    fun environmentSelectorSendsTheNextCallToTheChosenEnvironment() {
        // A second server stands for QA; its address goes in the property named after that
        // environment.
        val qa = GatewayServer.start(0)
        System.setProperty("rapidpay.gateway.url.QA", qa.baseUrl())
        // The finally block clears the QA property and stops the QA server even when an assertion
        // fails.
        try {
            val main = openLogin()
            main.findNavController(R.id.main_nav_host).navigate(R.id.environmentFragment)
            ShadowLooper.idleMainLooper()
            main.findViewById<View>(R.id.env_qa).performClick()
            // The mode changes on the click itself, with no looper idling needed.
            assertEquals(Environment.QA, EnvironmentConfig.getMode())
            // the development server is gone: the log-in only succeeds if it goes to QA's
            server.stop()
            // The repository is created after the switch, so the log-in uses whatever address the
            // QA mode now gives.
            val login = runBlocking { AuthRepository().login(LoginRequest("demo.user", "Passw0rd!")) }
            assertTrue(login.isSuccessful())
            assertNotNull(login.accessToken)
        } finally {
            System.clearProperty("rapidpay.gateway.url.QA")
            qa.stop()
        }
    }
}
