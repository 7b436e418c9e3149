/*
 * Cancels the wrapped call whenever invoked, ignoring which throwable was passed in.
 */
package ib

import app.network.calls.Call

class s_2(private val call: Call<*>) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        call.cancel()
    }
}
