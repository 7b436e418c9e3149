/*
 * Base for repositories: builds the header map for API calls and turns an awaited Retrofit call
 * into a response object whose httpStatus and errorMessage describe the outcome instead of an
 * exception. Headers read SessionState and FsvSession on each call, so they reflect the session at
 * the moment the request is built. Callers pass the response class because a failed call has no
 * body to return, and a fresh instance is made in its place.
 */
package com.belrarix.rapidpay.core.base

import app.common.enums.ResultStatus
import fsv.FsvSession
import kotlinx.coroutines.Deferred
import network.NoInternetException
import retrofit2.HttpException
import app.session.SessionState
import java.util.UUID

abstract class BaseRepository {

    // Builds the common request headers; each flag adds an optional header.
    fun getHeaders(
        useAccessToken: Boolean,
        withOtpToken: Boolean = false,
        withAuthorization: Boolean = false,
        withAppStoreLink: Boolean = false,
        withFsvToken: Boolean = false,
        withDeviceInfo: Boolean = false
    ): LinkedHashMap<String, String> {
        // When useAccessToken is false the default token is used; either way an empty token leads
        // to no bearer header below.
        val token = if (useAccessToken) SessionState.accessToken else SessionState.defaultToken
        // A linked map keeps insertion order; each call gets a new random UUID for RequestId.
        val headers = linkedMapOf(
            "RequestId" to "payApp-${UUID.randomUUID()}",
            "Originator" to "MobileClient",
            "SiteId" to "4",
            "Referer" to "https://payroll.example"
        )
        if (withDeviceInfo) {
            headers["DeviceId"] = SessionState.deviceId
            headers["DeviceType"] = "3"
        }
        if (withFsvToken) {
            // A missing FSV token is sent as an empty header rather than omitted.
            headers["FsvToken"] = FsvSession.fsvToken ?: ""
        }
        // withAuthorization sends the stored authorization value as it is and wins over the token;
        // e.g. token abc gives Bearer abc only when the flag is false.
        if (withAuthorization) {
            headers["Authorization"] = SessionState.authorization
        } else if (token.isNotEmpty()) {
            headers["Authorization"] = "Bearer $token"
        }
        if (withAppStoreLink) {
            headers["AppStoreLink"] = "https://play.google.com/store/apps/details?id=com.belrarix.rapidpay"
        }
        if (withOtpToken) {
            headers["validateOtpToken"] = SessionState.validateOtpToken
        }
        return headers
    }

    // The headers of the gateway calls: refresh marks a call made before login, which sends the
    // default token instead of the access token; each other flag adds one optional header.
    fun buildHeaders(
        refresh: Boolean = false,
        isKiosk: Boolean = false,
        removeBearer: Boolean = false,
        isRegistration: Boolean = false,
        isMSTBank: Boolean = false
    ): LinkedHashMap<String, String> = getHeaders(
        useAccessToken = !refresh,
        withOtpToken = isKiosk,
        withAuthorization = removeBearer,
        withFsvToken = isRegistration,
        withDeviceInfo = isMSTBank
    )

    // Awaits the call and maps any failure to an error response of the requested type.
    suspend fun <T : BaseResponse> processResponse(
        call: Deferred<out T>,
        clazz: Class<T>
    ): T {
        // Needs a public no-argument constructor; this instance is returned on every failure path,
        // so each path sets httpStatus itself.
        var response: T = clazz.newInstance()
        try {
            response = call.await()
            response.httpStatus = ResultStatus.Success
        } catch (e: HttpException) {
            val error = e.response()?.errorBody()?.string()
            if (error == null) {
                response.httpStatus = ResultStatus.Error
                response.errorMessage = "Something went Wrong!"
            } else {
                // 409 and 401 bodies are read as an errors list, 400 as a single error object;
                // e.g. a 409 ends with status RpError and the first error's description.
                when (e.code()) {
                    409 -> {
                        response.parseRpErrors(error)
                    }
                    400 -> {
                        response.parseErrorBody(error)
                    }
                    401 -> {
                        // The parse sets RpError, but the next two lines reset a 401 to Error with
                        // a fixed message.
                        response.parseRpErrors(error)
                        response.httpStatus = ResultStatus.Error
                        response.errorMessage = "Unauthorized"
                    }
                    else -> {
                        response.httpStatus = ResultStatus.Error
                        response.errorMessage = "Something went Wrong!"
                    }
                }
            }
        } catch (e: NoInternetException) {
            response.httpStatus = ResultStatus.Error
            response.errorMessage = "The internet connection appears to be offline"
        } catch (e: Exception) {
            response.httpStatus = ResultStatus.Error
            response.errorMessage = "Something went Wrong!"
        }
        return response
    }

    // The same call under the name some callers use.
    suspend fun <T : BaseResponse> handleResponse(call: Deferred<out T>, clazz: Class<T>): T = processResponse(call, clazz)
}
