/*
 * Base for API responses: httpStatus and errorMessage are filled either by the repository after a
 * call or by the two parsers, which read a JSON error body with Gson into a single RpError or an
 * RpErrors list. isSuccessful is true only for ResultStatus.Success.
 */
package com.belrarix.rapidpay.core.base

import com.google.gson.Gson
import app.common.enums.ResultStatus
import java.util.Observable

open class BaseResponse {
    /**
     * Reading it, or calling isSuccessful, before any assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var httpStatus: ResultStatus

    var rpErrors: RpErrors? = null
        private set

    var errorMessage: String? = "Something went Wrong!"
    fun isSuccessful(): Boolean {
        return httpStatus === ResultStatus.Success
    }

    /** The same check in the property form that most callers use. */
    @get:JvmName("isSuccessfulResult")
    val isSuccessful: Boolean
        get() = isSuccessful()

    class MultipleSessionError : Observable()

    fun parseErrorBody(body: String) {
        httpStatus = ResultStatus.Error
        val gson = Gson()
        var rpError: RpError? = null
        // Status is RpError while parsing and falls back to Error only if Gson throws; a body Gson
        // maps to null keeps RpError and the default message.
        try {
            httpStatus = ResultStatus.RpError
            rpError = gson.fromJson(body, RpError::class.java)
        } catch (ignored: Exception) {
            httpStatus = ResultStatus.Error
        }
        // Message preference: non-empty description, else non-empty message, else the default; a
        // non-empty errors list in the same body then overrides it with its first entry's
        // description, then message, then the default.
        if (rpError != null) {
            if (rpError.description == null || rpError.description!!.isEmpty()) {
                if ((rpError.message != null) && rpError.message!!.isNotEmpty()) {
                    errorMessage = rpError.message
                }
            } else {
                errorMessage = if (rpError.description != null) rpError.description else rpError.message
            }
            // The same body is parsed again as the list wrapper, since Gson fills only the fields
            // whose names match.
            rpErrors = try {
                gson.fromJson(body, RpErrors::class.java)
            } catch (ignored: Exception) {
                null
            }
            if (rpErrors != null && rpErrors!!.errors != null && rpErrors!!.errors!!.isNotEmpty()
            ) {
                errorMessage = if (rpErrors == null || rpErrors!!.errors == null || rpErrors!!.errors!![0] == null || rpErrors!!.errors!![0].description.isNullOrEmpty()) if (rpErrors == null || rpErrors!!.errors == null || rpErrors!!.errors!![0] == null) null else rpErrors!!.errors!![0].message else rpErrors!!.errors!![0].description
                if (errorMessage == null) errorMessage = "Something went Wrong!"
            }
        }
    }

    fun parseRpErrors(body: String) {
        val gson = Gson()
        httpStatus = ResultStatus.RpError
        rpErrors = try {
            gson.fromJson(body, RpErrors::class.java)
        } catch (ignored: Exception) {
            null
        }
        // An empty list or a first entry without a description leaves errorMessage null, not the
        // default.
        errorMessage =
            if (rpErrors != null && rpErrors!!.errors != null) rpErrors!!.errors!!.firstOrNull()?.description else null
    }

    /**
     * Fields are set only by Gson through reflection; the setters are private.
     */
    class RpErrors {
        var errors: List<RpError>? = null
            private set
    }

    class RpError {
        private var link: String? = null

        var code: String? = null
            private set

        var message: String? = null
            private set

        var description: String? = null
            private set

        private var additionalinfo: String? = null
    }
}
