/*
 * Declares, as a Retrofit interface, the HTTP calls used for sign-in, one-time codes, device
 * tokens, notification settings and password reset. Every method is a POST that sends its request
 * object as the body and adds each entry of the headers map as a request header. Each returns a
 * Deferred that completes with the parsed response. Retrofit can only create these methods if it
 * has a call adapter that produces Deferred. Paths have no leading slash, so they resolve relative
 * to the base URL.
 */
package app.api

import com.belrarix.rapidpay.core.data.repository.auth.data.devicetoken.DeviceTokenRequest
import com.belrarix.rapidpay.core.data.repository.auth.data.devicetoken.DeviceTokenResponse
import com.belrarix.rapidpay.core.data.repository.auth.data.kioskrecipientenroll.SendKioskCodeRequest
import com.belrarix.rapidpay.core.data.repository.auth.data.kioskrecipientenroll.SendKioskCodeResponse
import com.belrarix.rapidpay.core.data.repository.auth.data.kioskrecipientenroll.VerifyKioskCodeRequest
import com.belrarix.rapidpay.core.data.repository.auth.data.kioskrecipientenroll.VerifyKioskCodeResponse
import com.belrarix.rapidpay.core.data.repository.auth.data.login.LoginRequest
import com.belrarix.rapidpay.core.data.repository.auth.data.login.LoginResponse
import com.belrarix.rapidpay.core.data.repository.auth.data.login.VerifyTokenRequest
import com.belrarix.rapidpay.core.data.repository.auth.data.requesttoken.RequestTokenRequest
import com.belrarix.rapidpay.core.data.repository.auth.data.requesttoken.RequestTokenResponse
import com.belrarix.rapidpay.core.data.repository.auth.data.resetpassword.ResetTempPwdRequest
import com.belrarix.rapidpay.core.data.repository.auth.data.resetpassword.ResetTempPwdResponse
import com.belrarix.rapidpay.core.data.repository.auth.data.sendcode.SendCodeRequest
import com.belrarix.rapidpay.core.data.repository.auth.data.sendcode.SendCodeResponse
import com.belrarix.rapidpay.core.data.repository.auth.data.sendcode.TwoFactorSendCodeRequest
import com.belrarix.rapidpay.core.data.repository.auth.data.sendcode.TwoFactorSendCodeResponse
import com.belrarix.rapidpay.core.data.repository.auth.data.verifycode.VerifyCodeRequest
import com.belrarix.rapidpay.core.data.repository.auth.data.verifycode.VerifyCodeResponse
import com.belrarix.rapidpay.core.data.repository.auth.data.verifycode.verifyCode.TwoFactorVerifyCodeRequest
import com.belrarix.rapidpay.core.data.repository.auth.data.verifycode.verifyCode.TwoFactorVerifyCodeResponse
import com.belrarix.rapidpay.core.data.repository.gateway.notification.NotificationRequest
import com.belrarix.rapidpay.core.data.repository.gateway.notification.NotificationResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface AuthEndpoint {
    /**
     * Posts to the post-login risk-management OTP path, unlike verifyCode and verifyKioskCode,
     * which use the profile tokens paths.
     */
    @POST("v1/api/risk-management/post-login/otp/verify")
    fun verifyTwoFactorCode(
        @Body verifyCode: TwoFactorVerifyCodeRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<TwoFactorVerifyCodeResponse>

    /**
     * Counterpart of verifyTwoFactorCode under the same otp path prefix; the two use separate
     * request and response types.
     */
    @POST("v1/api/risk-management/post-login/otp/send")
    fun sendTwoFactorCode(
        @Body sendCode: TwoFactorSendCodeRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<TwoFactorSendCodeResponse>

    /**
     * Posts under useragents rather than profile, the same prefix that requestDeviceToken uses.
     */
    @POST("v1/api/useragents/requesttokens")
    fun requestToken(
        @Body requestToken: RequestTokenRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<RequestTokenResponse>

    /**
     * Uses the login challenge path, while sendKioskCode posts to profile/tokens/send-code without
     * the challenge segment, so the two must not be swapped.
     */
    @POST("v1/api/profile/tokens/login/challenge/send-code")
    fun sendCode(
        @Body sendCode: SendCodeRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<SendCodeResponse>

    @POST("v1/api/profile/tokens/login/challenge/verify-code")
    fun verifyCode(
        @Body verifyCode: VerifyCodeRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<VerifyCodeResponse>

    /**
     * Returns the same LoginResponse type as login, so one handler can read both results.
     */
    @POST("v1/api/profile/tokens/verify")
    fun verifyToken(
        @Body verifyCode: VerifyTokenRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<LoginResponse>

    /**
     * Shares the useragents prefix with requestToken but posts a DeviceTokenRequest and yields a
     * DeviceTokenResponse.
     */
    @POST("v1/api/useragents/devicetokens")
    fun requestDeviceToken(
        @Body requestDeviceToken: DeviceTokenRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<DeviceTokenResponse>

    @POST("v1/api/profile/tokens/login")
    fun login(
        @Body login: LoginRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<LoginResponse>

    @POST("v1/api/profile/notification/setting")
    fun updateNotificationSetting(
        @Body request: NotificationRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<NotificationResponse>

    @POST("v1/api/profile/tokens/send-code")
    fun sendKioskCode(
        @Body sendKioskCode: SendKioskCodeRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<SendKioskCodeResponse>

    @POST("v1/api/profile/tokens/verify-code")
    fun verifyKioskCode(
        @Body verifyKioskCode: VerifyKioskCodeRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<VerifyKioskCodeResponse>

    /**
     * Unlike every other path here, this one sits directly under v1/api with no further subfolder.
     */
    @POST("v1/api/changeTempPassword")
    fun resetTempPassword(
        @Body resetTempPwdRequest: ResetTempPwdRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<ResetTempPwdResponse>
}
