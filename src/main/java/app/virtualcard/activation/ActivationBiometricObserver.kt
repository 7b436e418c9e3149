/*
 * Decides where the activation flow goes after it finishes, once loading has been cleared. There
 * are three possible routes: the biometric setup step, the pay card profile, or the add profile
 * screen. The choice depends on device biometric support, two session preferences and whether the
 * session's selected account id is 0.
 */
package app.virtualcard.activation

import android.os.Build
import androidx.biometric.BiometricManager
import androidx.navigation.ActionOnlyNavDirections
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.virtualcard.VirtualCardActivationFragment
import app.session.SessionPrefs
import app.session.SessionState

internal class ActivationBiometricObserver(private val fragment: VirtualCardActivationFragment) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        p1 as Event<*>

        fragment.virtualCardActivationViewModel.loading.value = false
        // Offer biometric setup when the device supports it and touch ID is not enabled yet
        var doBiometricCheck = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The check needs API 23 or higher and an unset biometricSkip; a device whose hardware
            // reports success or no enrolled biometrics still qualifies.
            if (!SessionPrefs.instance.biometricSkip) {
                val canAuthenticate = BiometricManager.from(fragment.requireContext()).canAuthenticate()
                if (canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS ||
                    canAuthenticate == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
                ) {
                    doBiometricCheck = !SessionPrefs.instance.touchIdEnabled
                }
            }
        }

        if (doBiometricCheck) {
            // The second argument records whether no account is selected; for example, with
            // selectedAccountId 0 it is true.
            fragment.navigateTo(BiometricNavDirections(1, SessionState.selectedAccountId == 0))
        } else {
            with(SessionState.selectedAccountId) {
                // A nonzero account id leads to the pay card profile with true, and 0 leads to the
                // add profile action.
                when (this == 0) {
                    false -> fragment.navigateTo(
                        PayCardProfileNavDirections(true)
                    )
                    else -> fragment.navigateTo(
                        ActionOnlyNavDirections(R.id.action_virtualCardActivation_to_addProfile)
                    )
                }
            }
        }
    }
}
