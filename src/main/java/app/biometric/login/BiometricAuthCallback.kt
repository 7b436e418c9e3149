/*
 * Handles biometric prompt results for the biometric login screen. On success it encrypts the raw
 * session token with the prompt's cipher, Base64-encodes it and saves it to preferences and the
 * in-memory SessionPrefs instance. On an error it encrypts the token through KeyStoreHelper under
 * the view model's tokenKey and shows a toast. When selectedIndex is 1, both paths continue with
 * navigateNext.
 */
package app.biometric.login

import android.util.Base64
import android.widget.Toast

import androidx.biometric.BiometricPrompt

import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.app.RpApp
import com.belrarix.rapidpay.screen.biometriclogin.BiometricLoginFragment

import common.SessionTokens
import app.session.SessionPrefs
import app.util2.AppConstants
import app.util2.KeyStoreHelper

class BiometricAuthCallback(private val fragment: BiometricLoginFragment) :
    BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
        fragment.updateTouchIdState(false, false)
        KeyStoreHelper.encryptToken(
            fragment.biometricLoginViewModel.tokenKey, SessionTokens.rawText
        )
        Toast.makeText(RpApp.instance, errString.toString(), Toast.LENGTH_SHORT).show()
        if (fragment.biometricLoginViewModel.selectedIndex == 1)
            fragment.navigateNext()
    }

    /**
     * A rejected attempt only resets the touch state, and the prompt stays open for another try.
     */
    override fun onAuthenticationFailed() {
        super.onAuthenticationFailed()
        fragment.updateTouchIdState(false, false)
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        fragment.updateTouchIdState(true, true)
        try {
            // Any exception from encryption, encoding or saving lands in the catch, which shows a
            // generic snackbar and skips navigation.
            val encryptedInfo =
                result.cryptoObject?.cipher?.doFinal(
                    SessionTokens.rawText
                        .toByteArray(Charsets.UTF_8)
                )
            val encoded = Base64.encodeToString(encryptedInfo, Base64.DEFAULT)
            // Stored under the "ACCESS_TOKEN" key and also set on the shared instance so later
            // reads in this session see it.
            SessionPrefs.saveData(encoded, "ACCESS_TOKEN")
            SessionPrefs.instance.accessToken = encoded
            if (fragment.biometricLoginViewModel.selectedIndex == 1) {
                fragment.navigateNext()
            }
        } catch (e: Exception) {
            AppConstants.AppUtils.showSnackbar(
                fragment.requireView(), fragment.resources.getString(R.string.something_went_Wrong)
            )
        }
    }
}
