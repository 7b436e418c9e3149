/*
 * Completes the deferred with the whole Retrofit Response whatever its status, so callers check
 * the status themselves; only transport failures complete it exceptionally.
 */
package app.network.callback

import kotlinx.coroutines.CompletableDeferred
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RawResponseCallback(private val deferred: CompletableDeferred<Any?>): Callback<Any> {
   override fun onResponse(call: Call<Any>, response: Response<Any>) {
      deferred.complete(response)
   }
   override fun onFailure(call: Call<Any>, t: Throwable) {
      deferred.completeExceptionally(t)
   }
}
