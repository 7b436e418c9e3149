/*
 * Runs the app's repositories against a local gateway started for each test: a login, then a
 * profile fetch that relies on the token kept in SessionState, and then the failure paths. The
 * last test makes no network call. It hands processResponse a deferred that has already failed
 * with an HttpException, so only the mapping from status to result is checked.
 */
package com.belrarix.rapidpay

import android.app.Application
import app.common.enums.ResultStatus
import app.session.SessionState
import com.belrarix.rapidpay.core.data.repository.auth.data.login.LoginRequest
import com.belrarix.rapidpay.core.data.repository.auth.data.verifycode.AuthProviderInfo
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.profile.ProfileResponse
import com.google.gson.Gson
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.AuthRepository
import retrofit2.HttpException
import retrofit2.Response

/** The data layer as the app builds it (AuthRepository, GatewayRepository) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataLayerTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own server, and
     * stopServer shuts that server down after the test.
     */
    private val server = PayoutTestSupport.startGateway()

    @After fun stopServer() = server.stop()

    @Test
    fun loginGivesTokenAndProviderInfoThenProfile() = runBlocking {
        val login = AuthRepository().login(LoginRequest("demo.user", "Passw0rd!"))
        assertTrue(login.isSuccessful())
        assertFalse(login.accessToken.isNullOrEmpty())
        val info = Gson().fromJson(login.authProviderInfoString, AuthProviderInfo::class.java)
        assertEquals("demo.user", info.userInfo?.userId)

        // The profile call is expected to authenticate with the token held in SessionState, so the
        // token is stored before getProfile.
        SessionState.accessToken = login.accessToken!!
        val profile = GatewayRepository().getProfile()
        assertTrue(profile.isSuccessful())
        assertEquals("Dana", profile.firstName)
    }

    @Test
    fun wrongPasswordGivesTheServersError() = runBlocking {
        val login = AuthRepository().login(LoginRequest("demo.user", "wrong"))
        assertEquals(ResultStatus.RpError, login.httpStatus)
        assertTrue(login.accessToken.isNullOrEmpty())
        assertTrue(login.errorMessage!!.isNotEmpty())
        // The error text must come from the server, not the generic message used for statuses that
        // are not mapped.
        assertFalse(login.errorMessage == "Something went Wrong!")
    }

    @Test
    fun tokenTheServerDidNotIssueIsUnauthorized() = runBlocking {
        // SessionState is shared by the tests, so this replaces any token an earlier test stored.
        SessionState.accessToken = "not-a-token"
        val profile = GatewayRepository().getProfile()
        assertEquals(ResultStatus.Error, profile.httpStatus)
        assertEquals("Unauthorized", profile.errorMessage)
    }

    @Test
    fun processResponseMapsConflictAndOtherStatuses() = runBlocking {
        val repository = GatewayRepository()
        val body = """{"errors":[{"code":"E1","message":"m","description":"Already exists"}]}"""
        // A 409 is expected to come back as RpError, with the description of the body's first
        // error as the message.
        val conflict = repository.processResponse(failed(409, body), ProfileResponse::class.java)
        assertEquals(ResultStatus.RpError, conflict.httpStatus)
        assertEquals("Already exists", conflict.errorMessage)
        // Under a 500 the same body is ignored, and the result is a plain Error with the generic
        // message.
        val serverError = repository.processResponse(failed(500, body), ProfileResponse::class.java)
        assertEquals(ResultStatus.Error, serverError.httpStatus)
        assertEquals("Something went Wrong!", serverError.errorMessage)
    }

    /**
     * Builds a deferred that has already failed, as a call answered with this status and JSON body
     * would.
     */
    private fun failed(code: Int, body: String): CompletableDeferred<ProfileResponse> =
        CompletableDeferred<ProfileResponse>().apply {
            completeExceptionally(HttpException(Response.error<ProfileResponse>(code, body.toResponseBody("application/json".toMediaType()))))
        }
}
