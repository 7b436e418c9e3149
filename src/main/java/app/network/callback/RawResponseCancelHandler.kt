/*
 * Serves as a completion handler that cancels the Retrofit call only when the deferred ended by
 * cancellation.
 */
package app.network.callback

import kotlinx.coroutines.CompletableDeferred
import retrofit2.Call

class RawResponseCancelHandler(private val deferred: CompletableDeferred<*>, private val call: Call<*>) : (Throwable?) -> Unit {
   override fun invoke(cause: Throwable?) {
      if(deferred.isCancelled) {
         call.cancel()
      }
   }
}
