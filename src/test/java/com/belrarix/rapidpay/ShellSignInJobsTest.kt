package com.belrarix.rapidpay

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import app.session.SessionPrefs
import app.session.SessionState
import app.util2.DeviceTokenUtils
import app.util2.KeyStoreHelper
import com.belrarix.rapidpay.screen.main.MainActivity
import com.belrarix.rapidpay.screen.splash.SplashActivity
import com.belrarix.rapidpay.core.data.repository.auth.data.login.LoginRequest
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import repository.AuthRepository
import stubserver.GatewayServer
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Shell and sign-in jobs run through the screens as the app joins them, against the stand-in: the
 * update and maintenance popups, the forgot-password result, the reset link and
 * the temporary password through device registration and biometric log-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceBiometricPrompt::class])
class ShellSignInJobsTest {
    private lateinit var server: GatewayServer
    private lateinit var controller: ActivityController<MainActivity>

    private fun start(seed: String = "stubs/gateway/users.json"): MainActivity {
        System.setProperty("gateway.seed", seed)
        server = GatewayServer.start(0)
        System.setProperty("rapidpay.gateway.url", server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS)
        controller = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        ShadowLooper.idleMainLooper()
        return controller.get()
    }

    @After fun stop() {
        ShadowChoreographer.setPaused(false)
        System.clearProperty("gateway.seed")
        server.stop()
    }

    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
    private fun destination(main: MainActivity) = main.findNavController(R.id.main_nav_host).currentDestination?.id
    private fun MainActivity.type(id: Int, text: String) { findViewById<TextView>(id).text = text }
    private fun MainActivity.click(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun newerVersionShowsTheUpdatePopupAndCancellingItTheMaintenancePopup() {
        start("stubs/gateway/update.json")
        awaitMain { dialog()?.findViewById<TextView>(android.R.id.message) != null }
        assertEquals("Version 1.0.70 of the app is available.", dialog()!!.findViewById<TextView>(android.R.id.message).text.toString())
        dialog()!!.findViewById<View>(android.R.id.button2).performClick()
        awaitMain { dialog()?.findViewById<TextView>(android.R.id.message)?.text?.contains("maintenance") == true }
        assertEquals("The app is under maintenance until 2099-12-31.", dialog()!!.findViewById<TextView>(android.R.id.message).text.toString())
    }

    /** From the log-in screen: forgot password for demo.user, up to the screen that chooses how the link is sent. */
    private fun openResetScreen(): MainActivity {
        val main = start()
        main.click(R.id.next_button)
        ShadowLooper.idleMainLooper()
        main.click(R.id.forgot_password_text)
        ShadowLooper.idleMainLooper()
        main.type(R.id.email_field, "demo.user@example.com")
        main.click(R.id.submit_button)
        awaitMain { destination(main) == R.id.telsaRelFragment }
        return main
    }

    /** From the log-in screen: forgot password for demo.user, sent by e-mail. */
    private fun requestResetLink(): MainActivity {
        val main = openResetScreen()
        main.click(R.id.submit_button)
        return main
    }

    @Test
    fun forgotPasswordEndsOnTheResetLinkTextWithItsResendLink() {
        val main = openResetScreen()
        // demo.user (e-mail notifications on, SMS off) finds e-mail chosen
        ShadowLooper.idleMainLooper()
        assertTrue("e-mail chosen", main.findViewById<android.widget.RadioButton>(R.id.radio_email_notification).isChecked)
        assertFalse("SMS not chosen", main.findViewById<android.widget.RadioButton>(R.id.radio_sms_notification).isChecked)
        main.click(R.id.submit_button)
        val result = { main.findViewById<TextView>(R.id.txt_resend) }
        awaitMain { result().visibility == View.VISIBLE && result().isShown }
        val text = result().text as Spanned
        assertEquals("We sent a link to demo.user@example.com. Resend e-mail", text.toString())
        val link = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals("Resend e-mail", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString())
        // back shows the form again without a Loading dialog over it, and back again the log-in screen
        main.onBackPressedDispatcher.onBackPressed()
        awaitMain { destination(main) == R.id.forgotPasswordFragment && main.findViewById<View>(R.id.email_field)?.isShown == true }
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertTrue("no Loading dialog over the form", dialog() == null)
        main.onBackPressedDispatcher.onBackPressed()
        awaitMain { destination(main) == R.id.loginFragment }
        assertEquals(R.id.loginFragment, destination(main))
    }

    @Test
    fun resetLinkSetsTheNewPasswordAndAWrongCodeShowsTheServersMessage() {
        val main = requestResetLink()
        awaitMain { server.lastCode("demo.user") != null }
        fun open(code: String) {
            controller.newIntent(Intent(Intent.ACTION_VIEW,
                Uri.parse("rapidpay://resetpassword?email=demo.user@example.com&securityQuestion=$code")))
            ShadowLooper.idleMainLooper()
            main.type(R.id.pwd, "N3wPass!1")
            main.type(R.id.pwd_again, "N3wPass!1")
            main.click(R.id.action)
        }
        val code = server.lastCode("demo.user")!!
        open(if (code == "000000") "111111" else "000000")
        val snackbar = { main.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) }
        awaitMain { snackbar() != null }
        assertEquals("The reset link is invalid or was already used.", snackbar().text.toString())
        assertTrue("the progress dialog is closed", dialog() == null)

        open(code)
        awaitMain { destination(main) == R.id.loginFragment }
        assertEquals(R.id.loginFragment, destination(main))
        assertTrue(runBlocking { AuthRepository().login(LoginRequest("demo.user", "N3wPass!1")) }.isSuccessful())
    }

    /** The reset link opened while the app is not running, onboarding done, opens the reset screen. */
    @Test
    fun resetLinkOpenedWhileTheAppIsNotRunningOpensTheResetScreen() {
        start().click(R.id.next_button)
        ShadowLooper.idleMainLooper()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("rapidpay://resetpassword?email=demo.user@example.com&securityQuestion=123456"))
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.resetPwdFragment, destination(main))
    }

    @Test
    fun temporaryPasswordIsReplacedAndTheDeviceRegisteredWithThePendingToken() {
        val main = start()
        main.click(R.id.next_button)
        ShadowLooper.idleMainLooper()
        main.type(R.id.username_input, "temp.user@example.com")
        main.type(R.id.password_input, "Temp1234!")
        main.click(R.id.sign_in_button)
        awaitMain { destination(main) == R.id.updatePwdFragment }
        main.type(R.id.current_password_input, "Temp1234!")
        main.type(R.id.new_password_input, "N3wPass!1")
        main.type(R.id.confirm_password_input, "N3wPass!1")
        main.click(R.id.submit_button)
        awaitMain { destination(main) == R.id.registerDeviceFragment && main.findViewById<View>(R.id.button1) != null }
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        // send-code is refused without the log-in's pending-device token
        main.click(R.id.button1)
        awaitMain { server.lastCode("temp.user") != null }
        main.type(R.id.input_field, server.lastCode("temp.user")!!)
        main.click(R.id.input_button)
        awaitMain { destination(main) == R.id.biometricLoginFragment }
        // skipping biometrics reaches home, whose pages suit a company with nothing on demand
        main.click(R.id.skip_button)
        awaitMain { destination(main) == R.id.homeFragment }
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertEquals(R.id.homeFragment, destination(main))
    }

    @Test
    fun biometricOptInAfterAWrongFingerThenAfterLogoutTheFingerprintLogsBackInWithTheKeptToken() {
        val app = RuntimeEnvironment.getApplication()
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(android.hardware.biometrics.BiometricManager::class.java))
            .setCanAuthenticate(true)
        val main = start()
        main.click(R.id.next_button)
        ShadowLooper.idleMainLooper()
        main.type(R.id.username_input, "demo.user@example.com")
        main.type(R.id.password_input, "Passw0rd!")
        main.click(R.id.sign_in_button)
        awaitMain { dialog()?.findViewById<View>(R.id.electronic_agree) != null }
        dialog()!!.findViewById<View>(R.id.electronic_agree).performClick()
        dialog()!!.findViewById<View>(R.id.txt_pos).performClick()
        awaitMain { destination(main) == R.id.biometricLoginFragment }
        main.click(R.id.switch_touch_id)
        ShadowLooper.idleMainLooper()
        // with no IV stored yet the switch encrypted the token once; the prompt's cipher encrypts it again under a fresh IV
        val first = SessionPrefs.instance.accessToken
        // a wrong finger resets the switch; the right one then sets it again without a second prompt
        ShadowBiometricPrompt.failCurrentSessionOnce()
        ShadowLooper.idleMainLooper()
        // from here frames come as the clock passes, as in Drive: home's card balance binding asks
        // for a rebind every frame, which frames without a clock run without end
        ShadowChoreographer.setPaused(true)
        DeviceBiometricPrompt.succeed()
        awaitMain { destination(main) == R.id.homeFragment }
        assertNotEquals(first, SessionPrefs.instance.accessToken)
        // log-in is over: the calls that pass firstRun (make primary) send the session's token
        assertFalse(SessionState.firstRun)

        val drawer = main.findViewById<com.google.android.material.navigation.NavigationView>(R.id.main_navigation_view).menu
        drawer.performIdentifierAction(R.id.logout, 0)
        awaitMain { destination(main) == R.id.loginFragment && main.findViewById<View>(R.id.switch_biometric)?.isShown == true }
        // the log-in screen's drawer (open with the balance peek) offers nothing that needs a session
        assertFalse(drawer.findItem(R.id.settingsFragment).isVisible || drawer.findItem(R.id.logout).isVisible)
        main.click(R.id.switch_biometric)
        ShadowLooper.idleMainLooper()
        DeviceBiometricPrompt.succeed()
        awaitMain { destination(main) == R.id.homeFragment }
        assertEquals(R.id.homeFragment, destination(main))
        // the device now keeps the new session's token for the next fingerprint log-in
        val kept = KeyStoreHelper.getCipher("Login_Token").doFinal(Base64.decode(SessionPrefs.instance.accessToken, Base64.DEFAULT))
        assertEquals(SessionState.accessToken, String(kept))
    }

    /** The log-in binds the device's own push token for the account's messages. */
    @Test
    fun logInBindsTheDevicesOwnPushToken() {
        val main = start()
        val bound = LinkedBlockingQueue<String>()
        server.route("POST", "v1/api/recipient/devicetoken/binding") { bound.add(it.string("DeviceToken")); GatewayServer.Reply.ok(JsonObject()) }
        DeviceTokenUtils.registerDevice(main, "fcm-token-1") // as a new push token does
        PayoutTestSupport.logInThroughTheScreen(main, "demo.user@example.com")
        awaitMain { destination(main) == R.id.biometricLoginFragment && bound.isNotEmpty() }
        assertEquals(setOf("fcm-token-1"), bound.toSet())
    }

    /** A kept token that the key cannot read leaves the log-in screen to the password. */
    @Test
    fun keptTokenTheKeyCannotReadLeavesTheLogInScreenToThePassword() {
        KeyStoreHelper.createKey("Login_Token")
        RuntimeEnvironment.getApplication().getSharedPreferences("RAPID_PAY_APP", 0).edit().putString("RP_EMAIL", "demo.user@example.com")
            .putString("RP_INIT_VECTOR", Base64.encodeToString(ByteArray(16), Base64.DEFAULT))
            .putString("ACCESS_TOKEN", Base64.encodeToString("token".toByteArray(), Base64.DEFAULT)).commit()
        val main = start()
        main.click(R.id.next_button)
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.loginFragment, destination(main))
        assertTrue(main.findViewById<View>(R.id.sign_in_button).isShown)
    }

    @Test
    fun fingerprintLogInOfAUserWithTwoEmployersWalksEachOnceAndReachesHome() {
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(android.hardware.biometrics.BiometricManager::class.java))
            .setCanAuthenticate(true)
        val main = start()
        PayoutTestSupport.logInThroughTheScreen(main, "request.card@example.com")
        awaitMain { destination(main) == R.id.biometricLoginFragment }
        main.click(R.id.switch_touch_id)
        ShadowChoreographer.setPaused(true)
        DeviceBiometricPrompt.succeed()
        // home's on-demand page shows its employer before the user logs out
        awaitMain { main.findViewById<TextView>(R.id.edt_cardtype)?.text?.isNotEmpty() == true }
        main.findViewById<com.google.android.material.navigation.NavigationView>(R.id.main_navigation_view).menu.performIdentifierAction(R.id.logout, 0)
        awaitMain { main.findViewById<View>(R.id.switch_biometric)?.isShown == true }
        main.click(R.id.switch_biometric)
        DeviceBiometricPrompt.succeed()
        awaitMain { destination(main) == R.id.homeFragment }
        // one accrual an employer (Acme Staffing, Cedar Logistics), read by home at the companies' index
        assertEquals(listOf(300, 500), SessionState.accruals?.map { it.organizationalKey })
    }
}
