/*
 * Runs the Google Pay and SamsungPay availability checks concurrently on Dispatchers.IO in the
 * caller's scope, and returns both flags as (googlePay, spay).
 */
package app.util2

import android.content.Context
import app.util2.WalletHelper.isGooglePayAvailable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun WalletCardCheckCoroutine(
    coroutineScope: CoroutineScope,
    applicationContext: Context
): Pair<Boolean, Boolean> {

    val googlePayFlag =
        coroutineScope.async(Dispatchers.IO) {
            isGooglePayAvailable(applicationContext)
        }

    val spayAvailable = coroutineScope.async(Dispatchers.IO) {
        coroutineScope {
            SpayAvailabilityCoroutine(applicationContext)
        }
    }

    // Awaiting googlePayFlag first does not make the checks run one after another, because both
    // were already started above.
    return Pair(googlePayFlag.await(), spayAvailable.await())
}
