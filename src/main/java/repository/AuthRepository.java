/*
 * Wraps the auth endpoints of ApiServiceHolder.authApi as calls that take a continuation. Each
 * method asks the inherited buildHeaders for a header map from five boolean flags and copies it
 * into a LinkedHashMap. It then passes the request and headers to one endpoint, and hands the
 * resulting call, the expected response class and the continuation to processResponse, returning
 * its result unchanged. Methods keep no state between calls and differ only in endpoint, response
 * type and flag values. Only sendNotification edits its headers after building them.
 */
package repository;

import com.belrarix.rapidpay.core.base.BaseRepository;
import com.belrarix.rapidpay.core.data.repository.auth.data.devicetoken.DeviceTokenRequest;
import com.belrarix.rapidpay.core.data.repository.auth.data.devicetoken.DeviceTokenResponse;
import com.belrarix.rapidpay.core.data.repository.auth.data.kioskrecipientenroll.SendKioskCodeRequest;
import com.belrarix.rapidpay.core.data.repository.auth.data.kioskrecipientenroll.SendKioskCodeResponse;
import com.belrarix.rapidpay.core.data.repository.auth.data.login.LoginRequest;
import com.belrarix.rapidpay.core.data.repository.auth.data.login.LoginResponse;
import com.belrarix.rapidpay.core.data.repository.auth.data.requesttoken.RequestTokenRequest;
import com.belrarix.rapidpay.core.data.repository.auth.data.requesttoken.RequestTokenResponse;
import com.belrarix.rapidpay.core.data.repository.auth.data.resetpassword.ResetTempPwdRequest;
import com.belrarix.rapidpay.core.data.repository.auth.data.resetpassword.ResetTempPwdResponse;
import com.belrarix.rapidpay.core.data.repository.auth.data.sendcode.TwoFactorSendCodeRequest;
import com.belrarix.rapidpay.core.data.repository.auth.data.sendcode.TwoFactorSendCodeResponse;
import com.belrarix.rapidpay.core.data.repository.auth.data.verifycode.verifyCode.TwoFactorVerifyCodeRequest;
import com.belrarix.rapidpay.core.data.repository.auth.data.verifycode.verifyCode.TwoFactorVerifyCodeResponse;
import com.belrarix.rapidpay.core.data.repository.gateway.notification.NotificationRequest;
import com.belrarix.rapidpay.core.data.repository.gateway.notification.NotificationResponse;

import app.json.ApiServiceHolder;

import java.util.LinkedHashMap;
import java.util.Map;


import kotlin.coroutines.Continuation;

/**
 * Adds only endpoint wrappers; buildHeaders and processResponse come from the superclass chain.
 */
public final class AuthRepository extends SuspendAuthRepository {

    // The last argument of buildHeaders marks which flags fall back to their default values.
    public final Object requestDeviceToken(DeviceTokenRequest request, Continuation<? super DeviceTokenResponse> cont) {
        // Copying into a new LinkedHashMap leaves the map from buildHeaders untouched, keeps its
        // key order, and gives each call its own map.
        LinkedHashMap headers = new LinkedHashMap<>(buildHeaders(true, false, false, false, false));
        return processResponse(ApiServiceHolder.authApi.requestDeviceToken(request, headers), DeviceTokenResponse.class, cont);
    }

    /**
     * Calls the updateNotificationSetting endpoint, whose name differs from this method's.
     */
    public final Object sendNotification(final NotificationRequest request, final Continuation<? super NotificationResponse> cont) {
        Map headers = new LinkedHashMap<>(buildHeaders(true, false, false, false, false));

        // put replaces any Authorization value that buildHeaders produced, so this request always
        // carries an empty Authorization header, whatever the flags were.
        headers.put("Authorization", "");

        return processResponse(
                ApiServiceHolder.authApi.updateNotificationSetting(request, headers),
                NotificationResponse.class,
                cont
        );
    }

    public final Object requestToken(RequestTokenRequest request, Continuation<? super RequestTokenResponse> continuation) {
        // The third flag is true here and nowhere else in this class; the other four flags match
        // the login and device-token calls.
        LinkedHashMap headers = new LinkedHashMap<>(buildHeaders(
                true, false, true, false, false
        ));

        // processResponse is given the response class along with the call, so changing the
        // endpoint also means changing the class passed here.
        return processResponse(
                ApiServiceHolder.authApi.requestToken(request, headers),
                RequestTokenResponse.class,
                continuation
        );
    }

    public final Object login(LoginRequest request, Continuation<? super LoginResponse> continuation) {
        LinkedHashMap headers = new LinkedHashMap<>(buildHeaders(
                true, false, false, false, false
        ));

        return processResponse(
                ApiServiceHolder.authApi.login(request, headers),
                LoginResponse.class,
                continuation
        );
    }

    public final Object resetTempPassword(ResetTempPwdRequest request, Continuation<? super ResetTempPwdResponse> continuation) {
        LinkedHashMap headers = new LinkedHashMap<>(buildHeaders(
                true, false, false, false, false
        ));

        return processResponse(
                ApiServiceHolder.authApi.resetTempPassword(request, headers),
                ResetTempPwdResponse.class,
                continuation
        );
    }

    public final Object sendKioskCode(SendKioskCodeRequest request, Continuation<? super SendKioskCodeResponse> continuation) {
        LinkedHashMap headers = new LinkedHashMap<>(buildHeaders(
                true, false, false, false, false
        ));

        return processResponse(
                ApiServiceHolder.authApi.sendKioskCode(request, headers),
                SendKioskCodeResponse.class,
                continuation
        );
    }

    public final Object sendTwoFactorCode(final TwoFactorSendCodeRequest request, final Continuation<? super TwoFactorSendCodeResponse> cont) {
        // The first flag is false only here and in verifyTwoFactorCode, so both two-factor steps
        // build headers from the same all-false flag set.
        LinkedHashMap headers = new LinkedHashMap<>(buildHeaders(
                false, false, false, false, false
        ));

        return processResponse(
                ApiServiceHolder.authApi.sendTwoFactorCode(request, headers),
                TwoFactorSendCodeResponse.class,
                cont
        );
    }

    public final Object verifyTwoFactorCode(final TwoFactorVerifyCodeRequest request, final Continuation<? super TwoFactorVerifyCodeResponse> cont) {
        LinkedHashMap headers = new LinkedHashMap<>(buildHeaders(
                false, false, false, false, false
        ));

        return processResponse(
                ApiServiceHolder.authApi.verifyTwoFactorCode(request, headers),
                TwoFactorVerifyCodeResponse.class,
                cont
        );
    }
}
