/*
 * Runs the login screen: onCreateView builds the binding and a fragment-scoped view model, then
 * onActivityCreated wires listeners, registers twenty-three view-model LiveData streams with
 * LoginObserver instances, and may start a login or a stored-token unlock on its own. Saved state
 * is split between the SessionPrefs singleton (stored email, touch-ID, skip and first-launch
 * flags, encrypted token) and the SessionState object, and most methods read or update both. When
 * the Android keystore holds the "Login_Token" alias and a token is stored, the token is decrypted
 * into decryptedPassword and user settings are requested. onResume reshapes the activity's drawer
 * header, and onStop clears the first-launch flag that appUpdateCallBack depends on.
 */
package com.belrarix.rapidpay.screen.login

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.data.repository.gateway.pellator.CardBalance
import com.belrarix.rapidpay.screen.main.MainActivity
import common.decryptedPassword
import app.databinding.LoginEsignPopupBinding
import app.databinding.LoginBinding as LoginFragmentBinding
import app.callback.LowercaseInputFilter
import java.security.KeyStore
import java.util.Locale
import login.LoginFragmentArgs
import login.LoginObserver
import app.common.enums.NavVisibilityMode
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import app.session.SessionPrefs
import app.session.SessionState
import app.util2.AppConstants.AppUtils
import app.util2.KeyStoreHelper
import app.util2.LinkTextSpanner
import login.viewmodel.LoginViewModel
import login.viewmodel.LoginViewModelFactory

class LoginFragment : BaseFragment() {

    /**
     * Both lateinit fields are assigned in onCreateView, so any method touching them before the
     * view exists throws UninitializedPropertyAccessException.
     */
    lateinit var loginFragmentBinding: LoginFragmentBinding
    lateinit var loginViewModel: LoginViewModel

    lateinit var biometricPrompt: BiometricPrompt
    lateinit var promptInfo: BiometricPrompt.PromptInfo

    /**
     * The factory is resolved lazily from the nearest Kodein container the first time onCreateView
     * reads it.
     */
    override val kodein: Kodein by closestKodein()
    private val loginViewModelFactory: LoginViewModelFactory by instance()

    override val navigationVisibility: NavVisibilityMode = NavVisibilityMode.HideBothBottomNavAndDrawer

    /**
     * pendingEmail is compared with this value to pick the new-recipient link variants and to
     * decide whether the e-sign footer is tinted or the progress dialog is dismissed.
     */
    private object Constants {
        const val PASSWORD = "Password"
    }

    /**
     * Ticks the remember switch only when touch ID is on and the first-launch flag is still set;
     * since onStop clears that flag, this can take effect only before the screen is first stopped.
     */
    fun appUpdateCallBack() {
        val prefs = SessionPrefs.getInstance()
        if (prefs.touchIdEnabled && prefs.firstLaunch) {
            loginFragmentBinding.rememberSwitch.isChecked = true
        }
    }

    /**
     * The remember switch and the biometric title always share one visibility; onActivityCreated
     * shows them only when touch ID is enabled.
     */
    fun setLoginViewsVisibility(visibility: Int) {
        loginFragmentBinding.rememberSwitch.visibility = visibility
        loginFragmentBinding.titleText.visibility = visibility
    }

    /**
     * Returns true only if biometrics were not skipped, the device reports success or no enrolled
     * biometrics, and touch ID is not already on; any other canAuthenticate code leaves false.
     * Example: skip false, NONE_ENROLLED, touch ID off gives true; the same with touch ID on gives
     * false.
     */
    @RequiresApi(23)
    fun canUseBiometric(): Boolean {
        var isBiometricAvailable = false
        val prefs = SessionPrefs.getInstance()

        if (!prefs.biometricSkip) {
            val bm = BiometricManager.from(requireContext())
            when (bm.canAuthenticate()) {
                BiometricManager.BIOMETRIC_SUCCESS, BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED ->
                    isBiometricAvailable = !prefs.touchIdEnabled
            }
        }
        return isBiometricAvailable
    }

    @RequiresApi(23)
    fun checkBiometricLogin() {
        val previousEmail = SessionState.normalizedValue
        val prefs = SessionPrefs.getInstance()
        if (previousEmail != prefs.email) {
            prefs.touchIdEnabled = false
            prefs.biometricSkip = false
            prefs.email = SessionState.normalizedValue.lowercase(Locale.ROOT)
            prefs.sneakPeakEnabled = false
        } else if (SessionState.normalizedValue == prefs.email && prefs.touchIdEnabled) {
            try {
                KeyStoreHelper.encryptToken(loginViewModel.tokenKey, decryptedPassword)
            } catch (e: Exception) {
                // a failed re-encryption leaves the stored token as it is
            }
        }
    }

    /**
     * An empty list hides the swipe animation and hint and locks the drawer; any non-empty list
     * shows both and unlocks it.
     */
    fun setCardBalanceVisibility(it: List<CardBalance>) {
        if (it.isEmpty()) {
            loginFragmentBinding.swipeAnim.visibility = View.INVISIBLE
            loginFragmentBinding.hintText.visibility = View.INVISIBLE
            this.setDrawerLocked(true)
        } else {
            loginFragmentBinding.swipeAnim.visibility = View.VISIBLE
            loginFragmentBinding.hintText.visibility = View.VISIBLE
            this.setDrawerLocked(false)
        }
    }

    /**
     * Builds the non-cancelable agreement dialog: two phrases in labelTwo become tappable links,
     * the check boxes are prefilled from saved user settings, and each click updates the
     * view-model flags that saveUserSettings later stores.
     */
    @SuppressLint("ResourceAsColor")
    @RequiresApi(23)
    fun showEsignDialog() {

        var termsAccepted = false

        val dialogBuilder = AlertDialog.Builder(requireContext())
        val esignPopup: LoginEsignPopupBinding = DataBindingUtil.inflate(
            LayoutInflater.from(requireContext()),
            R.layout.login_esign_popup,
            null,
            false
        )

        dialogBuilder.setView(esignPopup.root)

        val dialog = dialogBuilder.create()

        val labelTwoView = esignPopup.labelTwo
        // indexOf searches case-sensitively from the start of the label, so the first occurrence
        // of the phrase gets the span.
        val esignStart: Int = labelTwoView.text.indexOf(
            resources.getString(R.string.esign_agree),
            0,
            false
        )
        // A pendingEmail equal to Constants.PASSWORD selects the new-recipient documents, for this
        // link and the second one below.
        val esignLink = if (loginViewModel.pendingEmail == Constants.PASSWORD) {
            resources.getString(R.string.esign_agree_link_new_recipient)
        } else {
            resources.getString(R.string.esign_agree_link)
        }

        val esignLength = resources.getString(R.string.esign_agree).length

        // The end index is one past start plus length, e.g. a phrase of length 8 found at 10 is
        // spanned from 10 to 19; the tap handler passes the chosen resource to openLink.
        LinkTextSpanner(requireContext(), true) {
            openLink(esignLink)
        }.applyLinkSpan(labelTwoView, esignStart, esignLength + esignStart + 1, R.style.RpTxtExtraMediumBlue)

        val pathwardStart: Int = labelTwoView.text.indexOf(
            resources.getString(R.string.pathward_agree_msg),
            0,
            false
        )

        val pathwardLink = if (loginViewModel.pendingEmail == Constants.PASSWORD) {
            resources.getString(R.string.esign_pathward_link_new_recipient)
        } else {
            resources.getString(R.string.esign_pathward_link)
        }

        val pathwardLength = resources.getString(R.string.pathward_agree_msg).length

        LinkTextSpanner(requireContext(), true) {
            openLink(pathwardLink)
        }.applyLinkSpan(labelTwoView, pathwardStart, pathwardLength + pathwardStart + 1, R.style.RpTxtExtraMediumBlue)

        // Feature key 2 drives the first box, notificationsEnabled and termsAccepted; key 3 drives
        // the second box and promotionsOptIn; other keys are ignored, and if a key repeats the
        // last entry wins.
        for (setting in loginViewModel.userSettings) {
            when (setting.userFeatureKey) {
                2 -> {
                    esignPopup.checkOne.isChecked = setting.isEnabled
                    loginViewModel.notificationsEnabled = setting.isEnabled
                    termsAccepted = setting.isEnabled
                }

                3 -> {
                    esignPopup.checkTwo.isChecked = setting.isEnabled
                    loginViewModel.promotionsOptIn = setting.isEnabled
                }

                else -> {}
            }
        }

        // Only in the new-recipient case is the footer tinted, disabled-looking with isEnabled
        // false when neither flag is set; in every other case the progress dialog is dismissed
        // here instead.
        if (loginViewModel.pendingEmail == Constants.PASSWORD) {
            if (!loginViewModel.notificationsEnabled && !loginViewModel.promotionsOptIn) {
                esignPopup.footerText.setTextColor(resources.getColor(R.color.brand_primary_disabled))
                loginViewModel.isEnabled = false
            } else {
                loginViewModel.isEnabled = true
                esignPopup.footerText.setTextColor(resources.getColor(R.color.brand_primary))
            }
        } else {
            dismissProgressDialog()
        }

        // The first box keeps the local termsAccepted and the view-model flag in step, then
        // retints from that flag.
        esignPopup.checkOne.setOnClickListener {
            termsAccepted = esignPopup.checkOne.isChecked
            loginViewModel.notificationsEnabled = termsAccepted
            updateCheckBoxTint(esignPopup)
        }
        // The second box only records the opt-in; it has no effect on whether the footer can close
        // the dialog.
        esignPopup.checkTwo.setOnClickListener {
            loginViewModel.promotionsOptIn = esignPopup.checkTwo.isChecked
        }

        esignPopup.footerText.setOnClickListener {
            // The dialog cannot be cancelled, so it only closes once the first box is ticked,
            // either by a click or from saved settings.
            if (termsAccepted) {
                loginViewModel.saveUserSettings()
                dialog.dismiss()
            } else {
                updateCheckBoxTint(esignPopup)
            }
        }
        dialog.setCancelable(false)

        dialog.show()
    }

    fun openLink(result: String) {
        // The link is the viewer base URL with the document's address appended, so the resource
        // must hold the document's full address.
        val uri: Uri = Uri.parse(loginViewModel.documentViewerUrl + result)
        // CATEGORY_BROWSABLE limits matches to activities that accept links, and the chooser asks
        // the user which one to use; if none can start, the exception is caught and a short toast
        // is shown.
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        try {
            startActivity(
                Intent.createChooser(
                    intent,
                    resources.getString(R.string.browse_with)
                )
            )
        } catch (ignore: ActivityNotFoundException) {
            Toast.makeText(requireContext(), "No application can handle the link", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The progress dialog stays up until the user taps OK, which closes both dialogs; the alert
     * cannot be cancelled any other way.
     */
    fun showLoginFailedDialog(message: String) {
        val dialogBuilder = AlertDialog.Builder(requireContext())
        dialogBuilder.setMessage(message)
            .setCancelable(false)
            .setPositiveButton(resources.getString(R.string.ok)) { dialogInterface, _ ->
                dialogInterface.dismiss()
                dismissProgressDialog()
            }
        val alertDialog = dialogBuilder.create()
        alertDialog.setTitle(resources.getString(R.string.login_failed))
        alertDialog.show()
    }

    /**
     * The tint follows notificationsEnabled, not the box's own state: when false the warning label
     * is shown and the box uses the brand colour, when true the label is hidden and the box turns
     * blue.
     */
    fun updateCheckBoxTint(esignPopup: LoginEsignPopupBinding) {

        if (loginViewModel.notificationsEnabled) {
            esignPopup.labelOne.visibility = View.GONE
            esignPopup.checkOne.buttonTintList = resources.getColorStateList(R.color.blue)
        } else {
            esignPopup.labelOne.visibility = View.VISIBLE
            esignPopup.checkOne.buttonTintList = resources.getColorStateList(R.color.brand_primary)
        }
    }

    /**
     * Decodes the Base64 token from prefs and decrypts it with the cipher carried by the prompt
     * result. If the result has no crypto object or cipher, decoded is null and the !! throws;
     * decryption errors also propagate. On success the session email is reset to the stored one.
     */
    fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        val prefs = SessionPrefs.getInstance()
        val accessToken = prefs.accessToken
        val decoded = result.cryptoObject?.cipher?.doFinal(Base64.decode(accessToken, Base64.DEFAULT))
        decryptedPassword = String(decoded!!)
        SessionState.normalizedValue = prefs.email
    }

    @RequiresApi(23)
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        AppUtils.convertDateString("2021-11-05T05:47:52-04:00", AppUtils.ISO_TIMESTAMP_PATTERN, "UTC")

        // Switch changes flow into rememberMeLiveData, which is observed below with index 14.
        loginFragmentBinding.rememberSwitch.setOnCheckedChangeListener { _, isChecked ->
            loginViewModel.rememberMeLiveData.value = isChecked
        }
        // "Need help" leads to the help screen (budgeting tool), whose button opens the help portal.
        loginFragmentBinding.root.findViewById<View>(R.id.text_need_help)
            .setOnClickListener { findNavController().navigate(R.id.lorsaLioFragment) }

        val prefs = SessionPrefs.getInstance()
        // Seeding the session email from prefs here means checkBiometricLogin sees matching emails
        // until something else changes the session value.
        SessionState.normalizedValue = prefs.email

        if (prefs.touchIdEnabled)
            setLoginViewsVisibility(View.VISIBLE)
        else
            setLoginViewsVisibility(View.GONE)

        // Picks the biometric label from the two load flags: both set or neither set gives the
        // combined face-and-touch text, only cards gives touch, only companies gives face.
        // Example: cardsLoaded true, companiesLoaded false selects txt_touch_id, which is then
        // formatted into Biometric_unlock.
        val biometricAllowed = if (SessionState.cardsLoaded && SessionState.companiesLoaded)
            R.string.txt_face_touch_id
        else if (SessionState.cardsLoaded)
            R.string.txt_touch_id
        else if (SessionState.companiesLoaded)
            R.string.face_id
        else
            R.string.txt_face_touch_id

        loginViewModel.retryCount = biometricAllowed

        val formattedFaceIdMessage = String.format(
            resources.getString(R.string.Biometric_unlock),
            resources.getString(loginViewModel.retryCount)
        )
        loginFragmentBinding.titleText.text = formattedFaceIdMessage

        loginFragmentBinding.usernameInput.filters = arrayOf<InputFilter>(LowercaseInputFilter())
        // Each stream gets its own LoginObserver built from this fragment and an integer, with
        // submitEnabledLiveData sharing 18 with progressLiveData. Tying them to viewLifecycleOwner
        // removes them when the view is destroyed.
        with(loginViewModel) {
            skipLiveData.observe(viewLifecycleOwner, LoginObserver(this@LoginFragment, 0))
            userLoadedLiveData.observe(viewLifecycleOwner, LoginObserver(this@LoginFragment, 1))
            errorMessageLiveData.observe(viewLifecycleOwner, LoginObserver(this@LoginFragment, 2))
            accountsError.observe(viewLifecycleOwner, LoginObserver(this@LoginFragment, 3))
            accountsLoaded.observe(viewLifecycleOwner, LoginObserver(this@LoginFragment, 4))
            userSettingsLiveData.observe(viewLifecycleOwner, LoginObserver(this@LoginFragment, 5))
            navigateLiveData.observe(viewLifecycleOwner, LoginObserver(this@LoginFragment, 6))
            reminderLiveData.observe(viewLifecycleOwner, LoginObserver(this@LoginFragment, 7))
            deviceVerifiedLiveData.observe(viewLifecycleOwner, LoginObserver(this@LoginFragment, 8))
            organizationLiveData.observe(viewLifecycleOwner, LoginObserver(this@LoginFragment, 9))
            biometricLiveData.observe(viewLifecycleOwner, LoginObserver(this@LoginFragment, 10))
            settingsErrorLiveData.observe(viewLifecycleOwner, LoginObserver(this@LoginFragment, 11))
            loadingLiveData.observe(viewLifecycleOwner, LoginObserver(this@LoginFragment, 12))
            settingsLoadedLiveData.observe(viewLifecycleOwner, LoginObserver(this@LoginFragment, 13))
            rememberMeLiveData.observe(viewLifecycleOwner, LoginObserver(this@LoginFragment, 14))
            phoneErrorLiveData.observe(viewLifecycleOwner, LoginObserver(this@LoginFragment, 15))
            sfmcTokenLiveData.observe(viewLifecycleOwner, LoginObserver(this@LoginFragment, 16))
            emailErrorLiveData.observe(viewLifecycleOwner, LoginObserver(this@LoginFragment, 17))
            progressLiveData.observe(viewLifecycleOwner, LoginObserver(this@LoginFragment, 18))
            loginSuccessLiveData.observe(viewLifecycleOwner, LoginObserver(this@LoginFragment, 19))
            cachedSettingsLiveData.observe(viewLifecycleOwner, LoginObserver(this@LoginFragment, 20))
            settingsSavedLiveData.observe(viewLifecycleOwner, LoginObserver(this@LoginFragment, 21))
            submitEnabledLiveData.observe(viewLifecycleOwner, LoginObserver(this@LoginFragment, 18))
        }

        // Values set after the observers are registered reach them once the view lifecycle is
        // started, since LiveData delivers the latest value to active observers.
        loginFragmentBinding.loginButton.visibility = View.VISIBLE
        loginViewModel.phoneTextLiveData.value = AppUtils.getAndroidId(requireContext())
        loginViewModel.submitEnabledLiveData.value = false

        // requireArguments throws when the fragment has no arguments. For a multiple-session entry
        // the view-model fields are filled from the arguments and the login is submitted before
        // the stored-token check below.
        val loginFragmentArgs = LoginFragmentArgs.fromBundle(requireArguments())

        if (loginFragmentArgs.isMultipleSession) {
            loginViewModel.phoneLiveData.value = loginFragmentArgs.password
            loginViewModel.emailLiveData.value = loginFragmentArgs.email
            loginViewModel.submitLogin()
        }

        // All four conditions must hold: a stored email, the "Login_Token" alias, a non-empty
        // token, and a successful decrypt with the cipher from KeyStoreHelper.getCipher(tokenKey).
        // load(null) must run before containsAlias, because a KeyStore that has not been loaded
        // throws on use.
        if (prefs.email.isNotEmpty()) {
            val keystore = KeyStore.getInstance("AndroidKeyStore")
            keystore.load(null)
            if (keystore.containsAlias("Login_Token")) {
                if (!prefs.accessToken.isNullOrEmpty()) {
                    try {
                        val decoded = KeyStoreHelper.getCipher(loginViewModel.tokenKey)
                            .doFinal(Base64.decode(prefs.accessToken, Base64.DEFAULT))
                        decryptedPassword = String(decoded)
                        loginViewModel.getUserSettings(true)
                    } catch (e: Exception) {
                        // an unusable key or token leaves the user to log in manually
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view model is scoped to this fragment through the injected factory, so it outlives
        // configuration changes while the fragment stays.
        loginViewModel = ViewModelProvider(this, loginViewModelFactory).get(LoginViewModel::class.java)
        loginFragmentBinding = LoginFragmentBinding.inflate(inflater, container, false)
        // Giving the binding a lifecycle owner lets layout expressions bound to viewModel and
        // fragment follow LiveData changes.
        loginFragmentBinding.lifecycleOwner = viewLifecycleOwner
        loginFragmentBinding.viewModel = loginViewModel
        loginFragmentBinding.fragment = this
        return loginFragmentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        logScreenView("LoginScreen", LoginFragment::class.simpleName.toString())
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        val activity = requireActivity() as MainActivity

        // A non-null false wasFirstLaunch asks the activity for an app update, with
        // appUpdateCallBack passed as the callback; true or null runs the callback at once.
        // Resetting the value to null means a later resume skips the update request unless the
        // activity sets it again.
        if (activity.wasFirstLaunch != true && activity.wasFirstLaunch != null)
            activity.requestAppUpdate(::appUpdateCallBack)
        else
            appUpdateCallBack()

        activity.wasFirstLaunch = null

        val mainActivity = this.activity as MainActivity
        mainActivity.setHomeMenuVisible(true)
        val navigationView = mainActivity.findViewById<NavigationView>(R.id.main_navigation_view)
        val headerView = navigationView.getHeaderView(0)
        val rvCardBalance = headerView.findViewById<RecyclerView>(R.id.rv_card_balance)
        val rvNavHeader = headerView.findViewById<RecyclerView>(R.id.rv_nav_header)
        val cardBalanceTitle = headerView.findViewById<TextView>(R.id.txt_available_wages)

        // The drawer header is switched to the balance view: balance list and "my balances" title
        // shown, the header list and user info hidden.
        cardBalanceTitle.visibility = View.VISIBLE
        rvCardBalance.visibility = View.VISIBLE
        rvNavHeader.visibility = View.GONE
        headerView.findViewById<ConstraintLayout>(R.id.userInfo).visibility = View.GONE
        cardBalanceTitle.text = mainActivity.resources.getString(R.string.my_balances)
    }

    /**
     * Clearing the flag here ends the window in which appUpdateCallBack can tick the remember
     * switch.
     */
    override fun onStop() {
        super.onStop()
        // Change the isFirstLaunch as false
        SessionPrefs.getInstance().firstLaunch = false
    }
}
