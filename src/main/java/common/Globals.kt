package common

import android.content.Context
import android.content.res.Configuration
import app.session.SessionPrefs
import app.session.SessionState
import java.util.Locale

/** Token of the signed-in user's session; MainActivity clears it when it is destroyed. */
var token: String = ""

/** Email of the signed-in user; MainActivity clears it when it is destroyed. */
var email: String = ""

/** Phone number of the signed-in user; MainActivity clears it when it is destroyed. */
var phone: String = ""

/**
 * The access token decrypted from the biometric-protected store (ACCESS_TOKEN): the token that the
 * log-in screen's calls for a remembered device and the biometric log-in send, re-encrypted at login.
 */
var decryptedPassword: String
    get() = SessionState.accessToken
    set(value) { SessionState.accessToken = value }

/**
 * Applies the stored language (pref "RP_LANGUAGE", "en" when none is saved) to the default locale
 * and to the resources of [context].
 */
@Suppress("DEPRECATION")
fun updateLocale(context: Context) {
    val language = SessionPrefs.prefs?.getString("RP_LANGUAGE", "en") ?: "en"
    val locale = Locale(language)
    Locale.setDefault(locale)
    val config = Configuration(context.resources.configuration)
    config.setLocale(locale)
    context.resources.updateConfiguration(config, context.resources.displayMetrics)
}
