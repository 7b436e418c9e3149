/*
 * Declares the sign-in and account calls as suspend functions that a Java subclass implements and
 * Kotlin coroutines await. The abstract members are the real calls: device token, request token,
 * notification, login, kiosk code, two-factor send and verify, and temporary password reset. The
 * concrete functions below only add other names for some of them and return whatever the abstract
 * call returns. A change to a request or response type must be made both here and in the Java
 * implementation.
 */
package repository

import com.belrarix.rapidpay.core.base.BaseRepository
import com.belrarix.rapidpay.core.data.repository.auth.data.devicetoken.DeviceTokenRequest
import com.belrarix.rapidpay.core.data.repository.auth.data.devicetoken.DeviceTokenResponse
import com.belrarix.rapidpay.core.data.repository.auth.data.kioskrecipientenroll.SendKioskCodeRequest
import com.belrarix.rapidpay.core.data.repository.auth.data.kioskrecipientenroll.SendKioskCodeResponse
import com.belrarix.rapidpay.core.data.repository.auth.data.login.LoginRequest
import com.belrarix.rapidpay.core.data.repository.auth.data.login.LoginResponse
import com.belrarix.rapidpay.core.data.repository.auth.data.requesttoken.RequestTokenRequest
import com.belrarix.rapidpay.core.data.repository.auth.data.requesttoken.RequestTokenResponse
import com.belrarix.rapidpay.core.data.repository.auth.data.resetpassword.ResetTempPwdRequest
import com.belrarix.rapidpay.core.data.repository.auth.data.resetpassword.ResetTempPwdResponse
import com.belrarix.rapidpay.core.data.repository.auth.data.sendcode.TwoFactorSendCodeRequest
import com.belrarix.rapidpay.core.data.repository.auth.data.sendcode.TwoFactorSendCodeResponse
import com.belrarix.rapidpay.core.data.repository.auth.data.verifycode.verifyCode.TwoFactorVerifyCodeRequest
import com.belrarix.rapidpay.core.data.repository.auth.data.verifycode.verifyCode.TwoFactorVerifyCodeResponse
import com.belrarix.rapidpay.core.data.repository.gateway.notification.NotificationRequest
import com.belrarix.rapidpay.core.data.repository.gateway.notification.NotificationResponse

/**
 * The calls of AuthRepository as Kotlin callers see them. AuthRepository is Java and implements
 * each suspend function in its compiled form, with the continuation as the last parameter; the
 * other names that callers use go to the same calls.
 */
abstract class SuspendAuthRepository : BaseRepository() {
    abstract suspend fun requestDeviceToken(request: DeviceTokenRequest): DeviceTokenResponse
    abstract suspend fun sendNotification(request: NotificationRequest): NotificationResponse
    abstract suspend fun requestToken(request: RequestTokenRequest): RequestTokenResponse
    abstract suspend fun login(request: LoginRequest): LoginResponse
    /**
     * Used by the kiosk code step of the OTP screen with a request that holds only the phone
     * digits and the device id.
     */
    abstract suspend fun sendKioskCode(request: SendKioskCodeRequest): SendKioskCodeResponse
    abstract suspend fun sendTwoFactorCode(request: TwoFactorSendCodeRequest): TwoFactorSendCodeResponse
    abstract suspend fun verifyTwoFactorCode(request: TwoFactorVerifyCodeRequest): TwoFactorVerifyCodeResponse
    /**
     * Called by the reset-password step; its response decides whether the screen goes back to
     * login or shows the error text.
     */
    abstract suspend fun resetTempPassword(request: ResetTempPwdRequest): ResetTempPwdResponse

    /**
     * Each alias forwards its request unchanged, so a caller's result is identical whichever name
     * it uses.
     */
    suspend fun getDeviceToken(request: DeviceTokenRequest) = requestDeviceToken(request)
    suspend fun getRequestToken(request: RequestTokenRequest) = requestToken(request)
    /**
     * sendNotificationRequest and getNotificationSetting both lead to sendNotification, so reading
     * and sending the notification setting make the same call.
     */
    suspend fun sendNotificationRequest(request: NotificationRequest) = sendNotification(request)
    suspend fun getNotificationSetting(request: NotificationRequest) = sendNotification(request)
    suspend fun sendCode(request: TwoFactorSendCodeRequest) = sendTwoFactorCode(request)
    suspend fun verifyCode(request: TwoFactorVerifyCodeRequest) = verifyTwoFactorCode(request)
}
