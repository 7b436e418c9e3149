/*
 * Resumes a suspended coroutine with the whole Response whether or not its status is successful,
 * so the caller must check the status itself; only onFailure throws.
 */
package ib

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import app.network.calls.Call
import app.network.calls.Callback
import app.network.calls.Response

class t_2(private val continuation: CancellableContinuation<Any?>) : Callback<Any> {
	override fun onResponse(call: Call<Any>, response: Response<Any>) {
		continuation.resume(response)
	}

	override fun onFailure(call: Call<Any>, t: Throwable) {
		continuation.resumeWithException(t)
	}
}
