/*
 * Bridges a Retrofit callback to a CompletableDeferred. Successful responses complete it with the
 * body, other responses fail it with an HttpException, and transport failures fail it with the
 * thrown error.
 */
package app.network.callback

import kotlinx.coroutines.CompletableDeferred
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class DeferredResponseCallback(private val deferred: CompletableDeferred<Any?>): Callback<Any> {
   override fun onResponse(call: Call<Any>, response: Response<Any>) {
      if(response.isSuccessful) {
         // A successful response with an empty body completes the deferred with null.
         deferred.complete(response.body())
      } else {
         deferred.completeExceptionally(HttpException(response))
      }
   }
   override fun onFailure(call: Call<Any>, t: Throwable) {
      deferred.completeExceptionally(t)
   }
}
