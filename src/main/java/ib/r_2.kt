/*
 * Bridges a callback-style call to a suspended coroutine. A successful response resumes it with
 * the body, an unsuccessful one resumes it with an HttpException, and a transport failure resumes
 * it with that throwable.
 */
package ib

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import app.network.calls.Call
import app.network.calls.Callback
import retrofit2.HttpException
import app.network.calls.Response

class r_2(private val continuation: CancellableContinuation<Any?>) : Callback<Any> {
	override fun onResponse(call: Call<Any>, response: Response<Any>) {
		if (response.isSuccessful) {
			// A null body resumes the caller with null.
			continuation.resume(response.body())
		} else {
			continuation.resumeWithException(HttpException(response))
		}
	}

	override fun onFailure(call: Call<Any>, t: Throwable) {
		continuation.resumeWithException(t)
	}
}
