/*
 * Runs the device registration screen. onCreateView gets the view model from an injected factory
 * and binds the layout. onActivityCreated then reads the navigation arguments, attaches observers
 * to the view model's LiveData, copies the arguments into view model fields and launches
 * GetNotificationTypeCoroutine. The helper methods read and write biometric and email flags in
 * SessionPrefs. When the session email matches the stored one and touch ID is on, they re-encrypt
 * the current access token with an Android Keystore key and store it together with its IV.
 */
package com.belrarix.rapidpay.screen.registerdevice

import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.biometric.BiometricManager
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.registerdevice.RegisterDeviceFragmentArgs
import app.registerdevice.RegisterDeviceObserver
import app.registerdevice2.GetNotificationTypeCoroutine
import kotlinx.coroutines.launch
import app.databinding.RegisterDeviceBinding
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import common.SessionTokens
import app.common.enums.NavVisibilityMode
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import app.session.SessionPrefs
import app.session.SessionState
import app.util2.AppConstants
import app.registerdevice2.RegisterDeviceViewModel
import app.registerdevice2.RegisterDeviceViewModelFactory
import java.security.KeyStore
import javax.crypto.Cipher

class RegisterDeviceFragment : BaseFragment() {
    /**
     * The factory below is resolved lazily from this Kodein container, on first access in
     * onCreateView.
     */
    override val kodein by closestKodein()
    override val navigationVisibility = NavVisibilityMode.HideBothBottomNavAndDrawer
    /**
     * Both lateinit fields are assigned in onCreateView, so any method touching them before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var registerDeviceFragmentBinding: RegisterDeviceBinding
    lateinit var registerDeviceViewModel: RegisterDeviceViewModel
    private val registerDeviceViewModelFactory: RegisterDeviceViewModelFactory by instance()

    /**
     * Flag for Biometrics login
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun isBiometricAvailable(): Boolean {
        // The result is true only when the user has not skipped biometrics, canAuthenticate
        // reports success or no enrolled credentials, and touch ID is not yet enabled; e.g.
        // BIOMETRIC_ERROR_NONE_ENROLLED with touchIdEnabled false gives true, any other code gives
        // false.
        return with(SessionPrefs) {
            if (biometricSkip) {
                false
            } else {
                val biometricManager = BiometricManager.from(requireContext())
                when (biometricManager.canAuthenticate()) {
                    BiometricManager.BIOMETRIC_SUCCESS,
                    BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
                    -> !touchIdEnabled
                    else -> false
                }
            }
        }
    }

    /**
     * check email change
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun checkEmailChange() {
        with(SessionPrefs) {
            if (SessionState.normalizedValue == instance.email) {
                // Re-encryption runs only with touch ID enabled; any exception from the keystore
                // or cipher is caught and dropped, so the screen carries on with the previously
                // stored token.
                if (SessionState.normalizedValue == instance.email && touchIdEnabled) {
                    try {
                        encryptAccessToken()
                    } catch (e: Exception) {
                    }
                }
            } else {
                //reset Biometric if different email used
                savePref(false, "RP_TOUCH_ID")
                touchIdEnabled = false
                savePref(false, "RP_BIOMETRIC_SKIP")
                biometricSkip = false
                // Storing the new email in prefs and in memory makes the next call with the same
                // email take the matching branch instead of resetting again.
                savePref(SessionState.normalizedValue, "RP_EMAIL")
                instance.email = SessionState.normalizedValue
            }
        }
    }

    /**
     * Hides the check box when the device is flagged as registered.
     */
    fun hideProgress() {
        // isDeviceRegistered holds the twoFactorAuthFlow argument set in onActivityCreated just
        // before this call; null or false leaves the check box visible.
        if (registerDeviceViewModel.isDeviceRegistered.value == true) {
            registerDeviceFragmentBinding.checkBox.visibility = View.GONE
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun encryptAccessToken() {
        //encrypt existing token
        val alias = registerDeviceViewModel.loginTokenKey
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply {
            // load(null) initialises the Android Keystore provider, which takes no stream or
            // password.
            load(null)
        }
        // The alias must already hold a secret key; a missing entry makes getEntry return null and
        // this non-null cast throw.
        val secretKeyEntry = keyStore.getEntry(alias, null) as KeyStore.SecretKeyEntry
        val secretKey = secretKeyEntry.secretKey
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        // No IV is passed, so the cipher generates a fresh random one for each call, and
        // decryption will need that same IV, which is why it is saved below.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)

        val vector = Base64.encodeToString(cipher.iv, Base64.DEFAULT)
        with(SessionPrefs) {
            // Save the Initialization Vector for later use
            savePref(vector, "RP_INIT_VECTOR")
            instance.initVector = vector
            // Encrypt the sensitive information with Keystore
            val encodedBytes = cipher.doFinal(SessionTokens.accessToken.toByteArray())
            // Base64.DEFAULT wraps the output with line breaks, so the stored text must be decoded
            // with a decoder that tolerates them.
            val encryptedString = Base64.encodeToString(encodedBytes, Base64.DEFAULT)
            savePref(encryptedString, "ACCESS_TOKEN")
            // SessionTokens.accessToken itself is not changed here; only the pref and the instance
            // field receive the encrypted form.
            instance.accessToken = encryptedString
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val arguments = requireArguments()
        val args = RegisterDeviceFragmentArgs.fromBundle(arguments)
        val email = args.email
        val pay = args.password
        val twoFactorAuth = args.twoFactorAuthFlow

        // Observe ViewModel LiveData
        with(registerDeviceViewModel) {
            // Each LiveData gets its own RegisterDeviceObserver with a distinct index from 0 to
            // 14; binding to viewLifecycleOwner detaches them when the view is destroyed.
            dialogMessage.observe(viewLifecycleOwner, RegisterDeviceObserver(this@RegisterDeviceFragment, 0))
            isSubmitting.observe(viewLifecycleOwner, RegisterDeviceObserver(this@RegisterDeviceFragment, 1))
            navigateBack.observe(viewLifecycleOwner, RegisterDeviceObserver(this@RegisterDeviceFragment, 2))
            onCompleteEvent.observe(viewLifecycleOwner, RegisterDeviceObserver(this@RegisterDeviceFragment, 3))
            onNoOrganizationEvent.observe(viewLifecycleOwner, RegisterDeviceObserver(this@RegisterDeviceFragment, 4))
            onErrorEvent.observe(viewLifecycleOwner, RegisterDeviceObserver(this@RegisterDeviceFragment, 5))
            onSuccessEvent.observe(viewLifecycleOwner, RegisterDeviceObserver(this@RegisterDeviceFragment, 6))
            showSuccess.observe(viewLifecycleOwner, RegisterDeviceObserver(this@RegisterDeviceFragment, 7))
            otpErrorRes.observe(viewLifecycleOwner, RegisterDeviceObserver(this@RegisterDeviceFragment, 8))
            isLoading.observe(viewLifecycleOwner, RegisterDeviceObserver(this@RegisterDeviceFragment, 9))
            selectedOrganization.observe(viewLifecycleOwner, RegisterDeviceObserver(this@RegisterDeviceFragment, 10))
            toastMessage.observe(viewLifecycleOwner, RegisterDeviceObserver(this@RegisterDeviceFragment, 11))
            errorMessage.observe(viewLifecycleOwner, RegisterDeviceObserver(this@RegisterDeviceFragment, 12))
            accountsLoaded.observe(viewLifecycleOwner, RegisterDeviceObserver(this@RegisterDeviceFragment, 13))
            accountsError.observe(viewLifecycleOwner, RegisterDeviceObserver(this@RegisterDeviceFragment, 14))
        }

        /* = Transfer arguments to view model business logic ============================================================ */
        registerDeviceViewModel.otpCode.value = email?.trim()
        // otpCode has just received the trimmed email argument (null stays null), and the password
        // argument goes into pendingValue.
        registerDeviceViewModel.pendingValue.value = pay
        // This must be set before hideProgress reads it below.
        registerDeviceViewModel.isDeviceRegistered.value = twoFactorAuth
        /* = Display Data ================================================================================================ */
        registerDeviceViewModel.deviceId.value = AppConstants.getAndroidId(requireContext())
        // The trimmed email is formatted into the email_to string and parsed as HTML with flag 0,
        // legacy mode, for the first radio button.
        val areNotificationEnabled = String.format(
            resources.getString(R.string.email_to),
            registerDeviceViewModel.otpCode.value
        )
        registerDeviceFragmentBinding.radioOne.text = HtmlCompat.fromHtml(areNotificationEnabled, 0)

        /* = Launch Flow ================================================================================================= */
        hideProgress()
        // isSubmitting is set on the main thread before the coroutine starts, so its observer sees
        // the submitting state first.
        registerDeviceViewModel.isSubmitting.value = (true)
        // Running in viewModelScope ties the call to the view model's lifetime, so it survives
        // view recreation and is cancelled only when the view model is cleared.
        registerDeviceViewModel.viewModelScope.launch { GetNotificationTypeCoroutine(registerDeviceViewModel) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoping the provider to this fragment returns the same view model instance across
        // configuration changes.
        registerDeviceViewModel = ViewModelProvider(this, registerDeviceViewModelFactory)[RegisterDeviceViewModel::class.java]
        registerDeviceFragmentBinding = RegisterDeviceBinding.inflate(
            inflater, container, false
        ).apply {
            // The view lifecycle lets LiveData bindings in the layout update only while this view
            // exists; model and fragment are the layout's variables.
            lifecycleOwner = viewLifecycleOwner
            model = registerDeviceViewModel
            fragment = this@RegisterDeviceFragment
        }
        return registerDeviceFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, passing the class's simple name as the second argument.
        showAlert("Device Otp or Device Confirmation", (RegisterDeviceFragment::class.simpleName).toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
