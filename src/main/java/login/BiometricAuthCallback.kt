/*
 * Handles biometric prompt results on the login screen. Errors and failed attempts turn off the
 * remember switch, and an error also shows its message as a toast. On success, the result goes to
 * the fragment, and then submit is re-enabled, the loading flag is cleared and access token
 * verification starts in the view model's scope.
 */
package login

import android.widget.Toast
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.login.LoginFragment
import login.viewmodel.VerifyAccessTokenCoroutine
import app.util2.AppConstants.AppUtils

class BiometricAuthCallback(
    val fragment: LoginFragment
) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
        fragment.loginFragmentBinding.rememberSwitch.isChecked = false
        Toast.makeText(fragment.requireContext(), errString.toString(), Toast.LENGTH_SHORT).show()
    }

    override fun onAuthenticationFailed() {
        super.onAuthenticationFailed()
        fragment.loginFragmentBinding.rememberSwitch.isChecked = false
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        // Any exception from the fragment's handler becomes a generic snackbar. The steps after
        // this block still run, so verification starts even when handling failed.
        try {
            fragment.onAuthenticationSucceeded(result)
        } catch (exception: Exception) {
            AppUtils.showSnackbar(
                fragment.requireView(),
                fragment.resources.getString(R.string.something_went_Wrong)
            )
        }

        fragment.loginViewModel.submitEnabledLiveData.value = true
        val viewModel = fragment.loginViewModel
        viewModel.isLoadingFlag.value = false
        viewModel.viewModelScope.launch { VerifyAccessTokenCoroutine(viewModel).run() }
    }
}
