package app.util2

import android.content.Context
import app.util2.WalletHelper.walletAvailable
import app.util2.WalletHelper.walletsUpdated
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope

/**
 * Unless the caller is cancelled, the callback is invoked exactly once, either with fresh results or with the stored flags.
 */
suspend fun CardAvailableInWalletCoroutine(
    applicationContext: Context,
    callback: (Pair<Boolean, Boolean>) -> Unit
) {
    try {
        // check both wallets concurrently
        val walletAvailability = coroutineScope {
            WalletCardCheckCoroutine(this, applicationContext)
        }
        callback(walletAvailability)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // fall back to the last known flags
        callback(Pair(walletAvailable, walletsUpdated))
    }
}
