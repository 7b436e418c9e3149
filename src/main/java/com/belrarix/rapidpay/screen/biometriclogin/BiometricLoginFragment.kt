/*
 * Runs the biometric log-in settings screen. onCreateView creates the view model and binding, then
 * onActivityCreated reads the "flag" and "isOnBoard" arguments into the view model, fills the
 * texts from SessionState's two loaded flags, and wires the switch and the terms link. Turning the
 * switch on calls promptBiometric, which prepares a key and an encrypt-mode cipher, stores the
 * cipher's IV in SessionPrefs and hands the cipher to the biometric prompt. navigateNext picks the
 * next screen from isActive. The view model and binding are lateinit, so onCreateView must run
 * before onActivityCreated or any other method that uses them.
 */
package com.belrarix.rapidpay.screen.biometriclogin

import android.os.Bundle
import android.util.Base64
import androidx.core.content.ContextCompat
import app.biometric.login.BiometricAuthCallback
import app.util2.KeyStoreHelper
import common.SessionTokens
import javax.crypto.Cipher
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.biometric.BiometricPrompt
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import app.databinding.BiometricLoginBindingBase
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.base.DialogButtonListener
import app.common.enums.NavVisibilityMode
import app.accounts.listeners.FragmentToggleListener
import app.biometric.login.ActionBiometricLoginToHome
import app.biometric.login.BiometricLoginArgs
import app.biometric.login.TermsLinkSpan
import app.disbursement.factory.DefaultViewModelFactory as BiometricLoginViewModelFactory
import app.disbursement.factory.LoginViewModel
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import app.session.SessionPrefs
import app.session.SessionState

class BiometricLoginFragment : BaseFragment() {
    override val kodein: Kodein by closestKodein()

    /**
     * Resolved lazily from the closest Kodein container, on first use in onCreateView.
     */
    private val biometricLoginViewModelFactory: BiometricLoginViewModelFactory by instance()

    lateinit var biometricLoginViewModel: LoginViewModel
    lateinit var biometricLoginFragmentBinding: BiometricLoginBindingBase

    /**
     * Starts by hiding both bars; onActivityCreated switches it to ShowOnlyDrawer when
     * selectedIndex is not 1, and navigationVisibility reads the current value each time.
     */
    var navigationMode: NavVisibilityMode = NavVisibilityMode.HideBothBottomNavAndDrawer


    lateinit var biometricPrompt: BiometricPrompt
    lateinit var promptInfo: BiometricPrompt.PromptInfo


    override val navigationVisibility get(): NavVisibilityMode = navigationMode

    /**
     * The switch takes isValid while the stored preference takes isChecked, so a caller can show
     * one state and store another.
     */
    fun updateTouchIdState(isValid: Boolean, isChecked: Boolean) {
        biometricLoginFragmentBinding.touchIdCheckBox.isChecked = isValid
        SessionPrefs.touchIdEnabled = isChecked
    }

    /**
     * isActive holds the "isOnBoard" argument, which defaults to true: onboarding goes on to
     * add-profile, otherwise to home with true as the action's argument.
     */
    fun navigateNext() {
        if (biometricLoginViewModel.isActive) {
            navigateTo(ActionOnlyNavDirections(R.id.action_biometricLogin_to_add_profile))
        } else {
            navigateTo(ActionBiometricLoginToHome(true))
        }
    }

    /**
     * Turning biometric log-in on asks for the user's biometric first: the prompt's cipher encrypts the
     * token under the log-in key with a fresh IV, and BiometricAuthCallback keeps or resets the choice.
     */
    fun promptBiometric() {
        // The callback gets this fragment and runs on the main thread's executor.
        biometricPrompt = BiometricPrompt(this, ContextCompat.getMainExecutor(requireContext()), BiometricAuthCallback(this))
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(resources.getString(R.string.biometric_prompt_title))
            .setSubtitle(SessionState.normalizedValue).setNegativeButtonText(resources.getString(R.string.use_password))
            .setConfirmationRequired(false).build()
        // The key under tokenKey must exist before getSecretKey2 reads it for the cipher below.
        val tokenKey = biometricLoginViewModel.tokenKey
        KeyStoreHelper.createKey(tokenKey)
        // no IV stored yet: the token is encrypted once, which stores one
        if (SessionPrefs.instance.initVector.isEmpty()) KeyStoreHelper.encryptToken(tokenKey, SessionTokens.rawText)
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        // a fresh IV for each encryption, stored for the log-in's decryption as encryptToken does
        cipher.init(Cipher.ENCRYPT_MODE, KeyStoreHelper.getSecretKey2(tokenKey))
        // The IV is Base64-encoded, written under "RP_INIT_VECTOR" and cached on
        // SessionPrefs.instance, so a later decryption can use the same IV as this cipher.
        val vector = Base64.encodeToString(cipher.iv, Base64.DEFAULT)
        SessionPrefs.saveData(vector, "RP_INIT_VECTOR")
        SessionPrefs.instance.initVector = vector
        // Wrapping the cipher in a CryptoObject ties it to this authentication and hands it back
        // to the callback when the user succeeds.
        biometricPrompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
    }

    /**
     * The dialog can't be cancelled, so it closes only through its single OK button.
     */
    fun showAlertDialog(message: String) {
        MaterialAlertDialogBuilder(requireContext()).setMessage(message)
            .setPositiveButton(resources.getString(R.string.ok), DialogButtonListener(4))
            .setCancelable(false)
            .setBackground(resources.getDrawable(R.drawable.alert_dialog, null))
            .show()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Defaults used when the arguments lack a key: index 0 and onboarding true.
        var indexValue = 0
        var state = true
        val title = resources.getString(R.string.biometric_login)

        setToolbarTitle(title,false)

        // requireArguments throws if the fragment was started without an arguments bundle.
        val args = requireArguments()
        // Navigation arguments are read with the argument class's loader
        args.classLoader = BiometricLoginArgs::class.java.classLoader
        if (args.containsKey("flag")) {
            indexValue = args.getInt("flag")
        }

        if (args.containsKey("isOnBoard")) {
            state = args.getBoolean("isOnBoard")
        }

        biometricLoginViewModel.selectedIndex = indexValue
        biometricLoginViewModel.isActive = state

        // Holds a string resource id, not a count. Both flags set, or neither, gives the
        // face-and-touch text. For example, cardsLoaded true with companiesLoaded false gives
        // txt_touch_id.
        biometricLoginViewModel.retryCount = when {
            (SessionState.cardsLoaded && SessionState.companiesLoaded) -> R.string.txt_face_touch_id
            SessionState.cardsLoaded -> R.string.txt_touch_id
            SessionState.companiesLoaded -> R.string.face_id
            else -> R.string.txt_face_touch_id
        }

        // The chosen resource is formatted into the info string's placeholder, so retryCount must
        // be set first.
        biometricLoginFragmentBinding.infoText.text = String.format(resources.getString(R.string.biometric_login_info), resources.getString(biometricLoginViewModel.retryCount))

        // Uses the same four-way choice as above to pick the title of the login type row.
        biometricLoginFragmentBinding.loginTypeText.text = when {
            (SessionState.cardsLoaded && SessionState.companiesLoaded) -> resources.getString(R.string.face_and_touch_id)
            SessionState.cardsLoaded -> resources.getString(R.string.touch_id_login)
            SessionState.companiesLoaded -> resources.getString(R.string.face_id_login)
            else -> resources.getString(R.string.face_and_touch_id)
        }

        // Only flag 1 shows the row. Any other value hides it and, as a side effect inside the
        // expression, switches navigationMode to ShowOnlyDrawer. For example, no "flag" argument
        // gives index 0, so the row is hidden and the drawer is shown.
        biometricLoginFragmentBinding.loginTypeView.visibility =
            if (biometricLoginViewModel.selectedIndex == 1)
                View.VISIBLE
            else {
                navigationMode = NavVisibilityMode.ShowOnlyDrawer
                View.GONE
            }

        biometricLoginFragmentBinding.skipButton.visibility =
            if (biometricLoginViewModel.selectedIndex == 1)
                View.VISIBLE
            else View.GONE

        // Copies the row's visibility, so it must come after the row's visibility is set.
        biometricLoginFragmentBinding.loginTypeDivider.visibility = biometricLoginFragmentBinding.loginTypeView.visibility

        // Set before the listeners are attached below, so this initial value triggers neither of
        // them.
        biometricLoginFragmentBinding.touchIdCheckBox.isChecked = SessionPrefs.touchIdEnabled

        var spanText = biometricLoginFragmentBinding.termsText.text
        spanText = SpannableString(spanText)
        // The span covers the last N characters, where N is the length of terms_of_use, so the
        // layout text must end with that string. For example, a 40-character text with a
        // 12-character string is spanned from 28 to 40.
        val length = resources.getString(R.string.terms_of_use).length
        spanText.setSpan(TermsLinkSpan(this), spanText.length - length, spanText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanText.setSpan(TextAppearanceSpan(context, R.style.MediumBrandPrimary), spanText.length - length, spanText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        biometricLoginFragmentBinding.termsText.setText(spanText, TextView.BufferType.SPANNABLE)
        // Without a movement method the text view does not route taps to its link spans.
        biometricLoginFragmentBinding.termsText.movementMethod = LinkMovementMethod.getInstance()
        biometricLoginFragmentBinding.touchIdCheckBox.setOnCheckedChangeListener(FragmentToggleListener(this, 2))
        // Only the user turning it on asks for the biometric: BiometricAuthCallback's own re-check after a
        // success (the switch is reset on a wrong finger) opens no second prompt.
        biometricLoginFragmentBinding.touchIdCheckBox.setOnClickListener { if (biometricLoginFragmentBinding.touchIdCheckBox.isChecked) promptBiometric() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Scoped to this fragment, so the same view model is returned across configuration
        // changes.
        biometricLoginViewModel = ViewModelProvider(this, biometricLoginViewModelFactory).get(LoginViewModel::class.java)

        biometricLoginFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.biometric_login_fragment, container, false)

        biometricLoginFragmentBinding.lifecycleOwner = viewLifecycleOwner
        biometricLoginFragmentBinding.bindViewModel()
        // Passes this fragment to the layout's binding variable.
        biometricLoginFragmentBinding.setFragment(this)

        return biometricLoginFragmentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen under a fixed name plus this class's simple name.
        logScreenView("Biometric Settings", BiometricLoginFragment::class.simpleName.toString())
    }

    companion object {
        /**
         * Sets a stored flag only and needs no fragment instance, so it can be called without a
         * view.
         */
        fun skipBiometricSetup() {
            SessionPrefs.biometricSkip = true
        }
    }
}
