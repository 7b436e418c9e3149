package com.belrarix.rapidpay

import account.password.PasswordViewModel
import account.password.UpdatePwdViewModelFactory
import account.password.updateTempPwd
import android.provider.Settings
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.registerdevice2.RegisterDeviceCoroutine
import app.registerdevice2.RegisterDeviceViewModel
import app.registerdevice2.RegisterDeviceViewModelFactory
import app.session.SessionState
import app.util2.DeviceTokenUtils
import authviewmodel.TwoFactorAuthDialogViewModel
import com.belrarix.rapidpay.app.RpApp
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.notification.NotificationRequest
import com.google.gson.JsonObject
import forgotpassword.viewmodel.ForgotPasswordFactory
import forgotpassword.viewmodel.ForgotPasswordViewModel
import kotlinx.coroutines.launch
import login.viewmodel.LoginViewModel
import login.viewmodel.LoginViewModelFactory
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.GatewayServer
import telsarel.TelsaRelViewModel
import telsarel.TelsaRelViewModelFactory
import java.util.concurrent.LinkedBlockingQueue
import authviewmodel.ViewModelFactory as TwoFactorAuthDialogViewModelFactory

/**
 * Rules of the sign-in screens: log-in form and the server's answers, the device
 * registration code, the two-factor dialog, forgot/reset password and the password rules. View
 * models come from RpApp's container as the screens get them; calls go to the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class AuthRulesTest {

    companion object {
        private lateinit var server: GatewayServer

        @BeforeClass @JvmStatic fun startServer() {
            server = GatewayServer.start(0)
            System.setProperty("rapidpay.gateway.url", server.baseUrl())
        }

        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }

    private inline fun <reified F : ViewModelProvider.Factory> factory(): F =
        (RuntimeEnvironment.getApplication() as RpApp).kodein.direct.instance()

    private inline fun <reified F : ViewModelProvider.Factory, reified V : ViewModel> viewModel(): V =
        factory<F>().create(V::class.java)

    private fun <T> LiveData<Event<T>>.awaitEvent(): T? = awaitValue()?.getContentIfNotHandled()

    /** The log-in screen's submit with the given user id and password. */
    private fun submitLogin(userId: String, password: String): LoginViewModel =
        viewModel<LoginViewModelFactory, LoginViewModel>().apply {
            phoneTextLiveData.value = "robolectric-device"
            emailLiveData.value = userId
            phoneLiveData.value = password
            submitLogin()
        }

    @Test
    fun loginFormAcceptsAnEmailOrTenDigitPhoneAndAPassword() {
        val vm = viewModel<LoginViewModelFactory, LoginViewModel>()
        vm.emailLiveData.value = "12345"
        assertNull("no error before the first submit", vm.phoneErrorLiveData.value)

        vm.phoneLiveData.value = ""
        vm.submitLogin()
        assertEquals(R.string.error_email_or_phone, vm.phoneErrorLiveData.value)
        assertEquals(R.string.required, vm.emailErrorLiveData.value)
        assertNull("nothing is sent while a field is in error", vm.loginSuccessLiveData.value)

        // after the first submit the fields are checked as they change
        vm.emailLiveData.value = " "
        assertEquals(R.string.required, vm.phoneErrorLiveData.value)
        vm.emailLiveData.value = "555123000"
        assertEquals(R.string.error_email_or_phone, vm.phoneErrorLiveData.value)
        vm.emailLiveData.value = "demo.user@example"
        assertEquals(R.string.error_email_or_phone, vm.phoneErrorLiveData.value)
        vm.emailLiveData.value = "5551230001"
        assertNull(vm.phoneErrorLiveData.value)
        vm.emailLiveData.value = "demo.user@example.com"
        assertNull(vm.phoneErrorLiveData.value)
        vm.phoneLiveData.value = "x"
        assertNull(vm.emailErrorLiveData.value)
    }

    @Test
    fun newDeviceIsRegisteredWithTheEmailedCode() {
        val login = submitLogin("5551230002", "Passw0rd!")
        assertEquals("an unregistered device goes to device registration", Unit, login.navigateLiveData.awaitEvent())

        val vm = viewModel<RegisterDeviceViewModelFactory, RegisterDeviceViewModel>()
        vm.deviceId.value = "robolectric-device"
        vm.isDeviceRegistered.value = false
        vm.submitVerification()
        assertEquals("the code is sent with the log-in's token", Unit, vm.onSuccessEvent.awaitEvent())
        val code = server.lastCode("new.device")!!

        // the confirm button checks the code length first
        vm.otpEnabled.value = true
        vm.otpInput.value = "12345"
        assertEquals(R.string.validation_otp, vm.otpErrorRes.value)
        vm.otpInput.value = if (code == "000000") "111111" else "000000"
        assertNull(vm.otpErrorRes.value)
        vm.viewModelScope.launch { RegisterDeviceCoroutine(vm) }
        assertEquals("InvalidCode" to "The verification code you entered is incorrect.", vm.dialogMessage.awaitEvent())

        vm.otpInput.value = code
        vm.isFirstLaunch.value = false // "Remember this device" unticked
        vm.viewModelScope.launch { RegisterDeviceCoroutine(vm) }
        assertEquals(Unit, vm.navigateBack.awaitEvent())
        assertEquals("new.device", SessionState.searchTerm)
        assertEquals("a device not remembered is asked for again at the next log-in", Unit,
            submitLogin("5551230002", "Passw0rd!").navigateLiveData.awaitEvent())
    }

    @Test
    fun registeringTheDeviceBindsItsOwnPushToken() {
        val bound = LinkedBlockingQueue<String>()
        server.route("POST", "v1/api/recipient/devicetoken/binding") { bound.add(it.string("DeviceToken")); GatewayServer.Reply.ok(JsonObject()) }
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        DeviceTokenUtils.registerDevice(app, "fcm-token-1") // as a new push token does
        assertEquals(Unit, submitLogin("5551230002", "Passw0rd!").navigateLiveData.awaitEvent())
        val vm = viewModel<RegisterDeviceViewModelFactory, RegisterDeviceViewModel>()
        vm.deviceId.value = "robolectric-device"
        vm.submitVerification()
        assertEquals(Unit, vm.onSuccessEvent.awaitEvent())
        vm.otpInput.value = server.lastCode("new.device")!!
        vm.isFirstLaunch.value = false
        vm.viewModelScope.launch { RegisterDeviceCoroutine(vm) }
        assertEquals(Unit, vm.navigateBack.awaitEvent())
        awaitMain { bound.isNotEmpty() }
        assertEquals(listOf("fcm-token-1"), bound.toList())
    }

    @Test
    fun twoFactorDialogSendsACodeAndAcceptsOnlyThatCode() {
        submitLogin("demo.user@example.com", "Passw0rd!").skipLiveData.awaitEvent()
        val vm = viewModel<TwoFactorAuthDialogViewModelFactory, TwoFactorAuthDialogViewModel>()
        vm.otpRequired.value = true
        vm.code.value = "12345"
        assertEquals(R.string.validation_otp, vm.codeError.value)

        vm.sendTwoFactorAuthCode()
        assertEquals(Unit, vm.codeSentEvent.awaitEvent())
        val code = server.lastCode("demo.user")!!

        vm.code.value = if (code == "000000") "111111" else "000000"
        assertNull(vm.codeError.value)
        vm.verifyTwoFactorAuthCde()
        assertEquals("The verification code you entered is incorrect.", vm.errorMessage.awaitEvent())
        assertNull(vm.verifySuccess.value)

        vm.code.value = code
        vm.verifyTwoFactorAuthCde()
        assertEquals(Unit, vm.verifySuccess.awaitEvent())
    }

    @Test
    fun forgotPasswordChecksTheEmailThenAsksWhereToSendTheLink() {
        fun submit(email: String): ForgotPasswordViewModel =
            viewModel<ForgotPasswordFactory, ForgotPasswordViewModel>().apply {
                // the submit button, as ForgotPasswordBindingImpl handles it
                this.email.value = email
                assertNull("no error while typing", emailError.value)
                isLoading.value = true
                validateEmail(email)
                if (emailError.value == null) requestNotificationSetting(NotificationRequest().apply { emailId = email })
            }

        assertEquals(R.string.required, submit("").emailError.value)
        assertEquals(R.string.error_email_length, submit("a@b.c").emailError.value)
        assertEquals(R.string.error_email_format, submit("demo.user").emailError.value)

        val known = submit("demo.user@example.com")
        assertEquals(Unit, known.notificationSuccessEvent.awaitEvent())
        assertTrue(known.emailNotificationEnabled)
        assertFalse(known.smsNotificationEnabled)

        val unknown = submit("nobody@example.com")
        assertEquals("No user has this e-mail address.", unknown.errorMessageEvent.awaitEvent())
    }

    @Test
    fun resetLinkIsSentOnlyForAKnownEmailByTheChosenChannel() {
        fun vm(email: String, sms: Boolean) = viewModel<TelsaRelViewModelFactory, TelsaRelViewModel>().apply {
            emailValidationEnabled.value = true
            this.email.value = email
            tempPassword = sms
        }
        assertEquals(R.string.required, vm("  ", false).emailErrorResId.value)
        assertEquals(R.string.invalid_email_error, vm("demo.user@example", false).emailErrorResId.value)

        val byEmail = vm("demo.user@example.com", false)
        assertNull(byEmail.emailErrorResId.value)
        byEmail.forgotPassword()
        assertEquals("A reset link was sent to demo.user@example.com.", byEmail.successMessage.awaitEvent())

        val bySms = vm("demo.user@example.com", true).apply { forgotPassword() }
        assertEquals("A reset link was sent to the phone number ending in 0001.", bySms.successMessage.awaitEvent())

        val unknown = vm("nobody@example.com", false).apply { forgotPassword() }
        assertEquals("No user has this e-mail address.", unknown.errorMessage.awaitEvent())
    }

    @Test
    fun newPasswordMustBeStrongDifferAndBeConfirmed() {
        val vm = viewModel<UpdatePwdViewModelFactory, PasswordViewModel>()
        vm.currentPassword.value = "Temp1234!"
        assertEquals(R.string.strong_password, vm.currentPasswordError.value!!.first)

        vm.newPassword.value = "N3wPass!1234"
        assertEquals(R.string.strong_password, vm.newPasswordError.value!!.first)
        assertTrue(vm.lengthValid.value!! && vm.hasLetterAndDigit.value!! && vm.hasSpecialChar.value!! && vm.meetsCriteria.value!!)

        vm.newPassword.value = "N3wPass!12345"
        assertEquals(R.string.password_length, vm.newPasswordError.value!!.first)
        assertFalse(vm.lengthValid.value!!)
        vm.newPassword.value = "n3wpass!1"
        assertEquals(R.string.password_criteria_error to R.color.yellow, vm.newPasswordError.value)
        assertFalse(vm.hasLetterAndDigit.value!!)
        vm.newPassword.value = "abc"
        assertEquals(R.string.password_criteria_error to R.color.brand_primary, vm.newPasswordError.value)
        vm.newPassword.value = "Temp1234!"
        assertEquals(R.string.password_not_same, vm.newPasswordError.value!!.first)

        vm.newPassword.value = "N3wPass!1"
        vm.confirmPassword.value = "N3wPass!2"
        assertEquals(R.string.password_mismatch, vm.confirmPasswordError.value!!.first)
        assertFalse(vm.passwordsMatch.value!!)
        vm.confirmPassword.value = "N3wPass!1"
        assertEquals(R.string.strong_password, vm.confirmPasswordError.value!!.first)
        assertTrue(vm.passwordsMatch.value!!)
    }

    @Test
    fun temporaryPasswordIsReplacedThenChangedWithTheServersRules() {
        val email = "temp.user@example.com"
        assertEquals("a temporary password goes to the update-password screen",
            Unit, submitLogin(email, "Temp1234!").loginSuccessLiveData.awaitEvent())

        fun form(current: String, new: String, state: Int) = viewModel<UpdatePwdViewModelFactory, PasswordViewModel>().apply {
            errorMessage.value = email
            loginState.value = state
            currentPassword.value = current
            newPassword.value = new
            confirmPassword.value = new
        }
        // the submit button with all three fields strong: a temporary password (state 0) is replaced
        val temp = form("Temp1234!", "N3wPass!1", 0)
        temp.loading.value = true
        temp.viewModelScope.launch { temp.updateTempPwd() }
        assertEquals(Unit, temp.navigateEvent.awaitEvent())

        // from settings (state 1) the change is sent once the two-factor check has passed
        SessionState.pageNumber = 0
        val unchecked = form("N3wPass!1", "An0ther!pw", 1).apply { changePassword() }
        assertEquals(true, unchecked.showProgress.value)

        SessionState.pageNumber = 1
        val wrongCurrent = form("Wr0ng!pass", "An0ther!pw", 1).apply { changePassword() }
        assertEquals("The current password is incorrect.", wrongCurrent.toastEvent.awaitEvent())
        val reused = form("N3wPass!1", "Temp1234!", 1).apply { changePassword() }
        assertEquals(R.string.same_pwd_error, reused.errorCodeEvent.awaitEvent())
        val changed = form("N3wPass!1", "An0ther!pw", 1).apply { changePassword() }
        assertEquals(Unit, changed.dismissEvent.awaitEvent())
        assertEquals(false, changed.loading.value)
    }
}
