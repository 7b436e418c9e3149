/*
 * Routes each LiveData update of the login screen to one handler, picked by the branch number
 * given when the observer is built, so one class serves many values of the fragment and its view
 * model. Most branches take an Event and act only when its contentIfNotHandled is non-null.
 * Branches 10, 12, 14 and 18 take Booleans, and branches 15 and 17 take nullable string resource
 * ids. Branches 0 and 6, and branch 19 on a first login, store a pendingEmail tag and request user
 * settings; branch 20 and the else branch later route on that tag to e-sign, password update,
 * device registration or login completion. Branch 14 looks in the Android keystore for the
 * tokenKey alias that those later branches pass to KeyStoreHelper.createKey.
 */
package login

import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.navigation.NavigationView
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.login.LoginFragment
import com.belrarix.rapidpay.screen.main.MainActivity
import common.SessionTokens
import app.feature.UserFeature
import app.model.ScreenConfig
import login.viewmodel.LogoutCoroutine
import login.viewmodel.getFlexWageDetail
import login.viewmodel.getNotificationType
import login.viewmodel.getPayCardBalance
import kotlinx.coroutines.launch
import app.session.SessionPrefs
import app.session.SessionState
import status.PasswordStatus
import app.util2.AppConstants
import app.util2.DeviceTokenUtils
import app.util2.KeyStoreHelper
import app.wallet.adapter.CardBalanceAdapter
import java.security.KeyStore

/**
 * Observer shared by the LiveData of [LoginFragment]; [branch] selects which value is handled.
 */
class LoginObserver(val fragment: LoginFragment, val branch: Int) : Observer<Any?> {

    /**
     * Every branch casts t to the type it expects, so an observer wired with the wrong branch
     * number for its LiveData throws a ClassCastException on the first update. A null t also
     * throws in the branches that cast to a non-null Event or Boolean.
     */
    override fun onChanged(t: Any?) {
        when (branch) {
            0 -> {

                // The event content is only checked for null and never read, so only its presence
                // matters.
                if ((t as Event<Any>).contentIfNotHandled != null) {

                    BaseFragment.updateLoginCount(false)

                    with(fragment.loginViewModel) {

                        // This tag is read later by branch 20 and the else branch. There,
                        // "Success" leads either to the e-sign dialog or to completeLogin plus
                        // keystore setup.
                        pendingEmail = "Success"
                        getUserSettings(primary = false)
                    }
                }
            }
            1 -> {

                // This branch only updates the login count; no dialog or navigation follows.
                if ((t as Event<Nothing?>).contentIfNotHandled != null) {

                    BaseFragment.updateLoginCount(false)
                }
            }
            2 -> {

                (t as Event<String?>).contentIfNotHandled?.let {

                    // With ?.let, a null message skips everything, including this dismissal, so
                    // the progress dialog stays open.
                    fragment.dismissProgressDialog()

                    AppConstants.showSnackbar(fragment.requireView(), it)
                }
            }
            3 -> {

                (t as Event<String?>).contentIfNotHandled?.let {

                    // This is the same handling as branch 2 for another message source: null
                    // content leaves the progress dialog open.
                    fragment.dismissProgressDialog()

                    AppConstants.showSnackbar(fragment.requireView(), it)
                }
            }
            4 -> {

                if ((t as Event<Nothing?>).contentIfNotHandled != null) {

                    with(fragment.loginViewModel) {

                        // Walks the companies one at a time: each selection triggers this branch
                        // again until successCount reaches the list size. A null companies list
                        // also differs from successCount and reaches the !! below, which throws.
                        if (SessionState.companies?.size != successCount) {

                            addRecipientCompany(SessionState.companies!![successCount])

                        } else {

                            // The profileCache filled here is what branches 8 and 9 test with size
                            // > 0 to pick the disclosure screen.
                            SessionState.apply { profileCache = accountGroups as HashMap<Int, ScreenConfig> }
                            // Every company is known now: the claim codes of each organization
                            // load here, as the update-password walk does at its end (branch 16
                            // runs on the SFMC token, before the divisions have arrived).
                            fragment.loadDivisionKeys()

                            // When visible is false, only the first entries of companyIds and
                            // companyIdStrings are used to fetch flex wage detail, and the
                            // progress flag is raised before the launched call finishes.
                            if (!SessionState.visible) {

                                val key = companyIds[0]
                                val id = companyIdStrings[0]

                                viewModelScope.launch {

                                    getFlexWageDetail(key, id)
                                }

                                progressLiveData.value = true

                            } else {

                                // log-in is over, as at the end of the organization walk
                                SessionState.firstRun = false
                                navigateToNextScreen()
                            }
                        }
                    }
                }
            }
            5 -> {

                if ((t as Event<Nothing?>).contentIfNotHandled != null) {

                    with(fragment.loginViewModel) {

                        // A missing feature entry gives null, which is not == true, so it counts
                        // as disabled.
                        if (userSettings.find { it.userFeatureKey == UserFeature.BALANCE_SNEAK_PEAK.userFeatureKey }
                                ?.isEnabled == true) {

                            viewModelScope.launch {

                                getPayCardBalance()
                            }

                        } else {

                            // The disabled case passes an empty list to the same visibility helper
                            // that branch 13 calls with the loaded balances.
                            fragment.setCardBalanceVisibility(emptyList())
                        }
                    }
                }
            }
            6 -> {

                if ((t as Event<Nothing?>).contentIfNotHandled != null) {

                    with(fragment.loginViewModel) {

                        // This follows the same flow as branch 0 but with the "Register" tag. That
                        // tag later leads either to the e-sign dialog or to the biometric check
                        // plus a notification-type fetch.
                        pendingEmail = "Register"
                        getUserSettings(primary = false)
                    }
                }
            }
            7 -> {

                if ((t as Event<Nothing?>).contentIfNotHandled != null) {

                    fragment.dismissProgressDialog()

                    // Both values go through string templates, so a null LiveData value becomes
                    // the text "null", and the first argument is also lowercased. Example: "AbC"
                    // with a null phone gives "abc" and "null". The false flag is what separates
                    // this route from branch 8.
                    fragment.navigateTo(
                        LoginFragmentDirections.actionLoginToRegisterDevice(
                            "${fragment.loginViewModel.passwordLiveData.value}".lowercase(), "${fragment.loginViewModel.phoneLiveData.value}",
                            false
                        )
                    )
                }
            }
            8 -> {

                if ((t as Event<Nothing?>).contentIfNotHandled != null) {

                    fragment.dismissProgressDialog()

                    // A FAILED announcementId sends the user to device registration with the
                    // lowercased normalizedValue and true as the last flag.
                    if (SessionState.announcementId == PasswordStatus.FAILED.value) {

                        fragment.navigateTo(
                            LoginFragmentDirections.actionLoginToRegisterDevice(
                                SessionState.normalizedValue.lowercase(), "${fragment.loginViewModel.phoneLiveData.value}",
                                true
                            )
                        )

                    } else {

                        fragment.checkBiometricLogin()

                        // The device token is registered only on the non-FAILED path.
                        DeviceTokenUtils.registerDevice(fragment.requireContext(), SessionPrefs.instance.deviceToken)

                        // The screen order is: the disclosure screen when profileCache (set in
                        // branch 4) has entries; otherwise the transfer account list when
                        // biometrics can be used, or else the dashboard.
                        if (SessionState.profileCache.size > 0) {

                            fragment.navigateTo(ActionOnlyNavDirections(R.id.action_login_to_virtualCardOrgDisclosure))

                        } else {

                            if (fragment.canUseBiometric()) {

                                fragment.navigateTo(LoginFragmentDirections.actionLoginToTransferAccountList(1, false))

                            } else {

                                fragment.navigateTo(LoginFragmentDirections.actionLoginToDashboard(true))
                            }
                        }
                    }
                }
            }
            9 -> {

                if ((t as Event<Nothing?>).contentIfNotHandled != null) {

                    fragment.dismissProgressDialog()

                    fragment.checkBiometricLogin()

                    // This makes the same choice as branch 8, but passes true as the list flag and
                    // falls back to the add-profile screen. It skips the FAILED check and device
                    // registration.
                    if (SessionState.profileCache.size > 0) {

                        fragment.navigateTo(ActionOnlyNavDirections(R.id.action_login_to_virtualCardOrgDisclosure))

                    } else {

                        if (fragment.canUseBiometric()) {

                            fragment.navigateTo(LoginFragmentDirections.actionLoginToTransferAccountList(1, true))

                        } else {

                            fragment.navigateTo(ActionOnlyNavDirections(R.id.action_login_to_add_profile))
                        }
                    }
                }
            }
            10 -> {

                // Only true shows the invalid-token dialog; afterwards the biometric flag is
                // cleared by writing false.
                if (t as Boolean) {

                    fragment.dismissProgressDialog()

                    val error = fragment.resources.getString(R.string.invalid_token)
                    fragment.showLoginFailedDialog(error)

                    fragment.loginViewModel.biometricLiveData.value = false
                }
            }
            11 -> {

                if ((t as Event<Nothing?>).contentIfNotHandled != null) {

                    fragment.dismissProgressDialog()

                    AppConstants.showSnackbar(fragment.requireView(), fragment.getString(R.string.admin_login_note))
                }
            }
            12 -> {

                if (t as Boolean) {

                    with(fragment.loginViewModel) {

                        // isSkipped chooses between two paths. One is a multiple-session dialog,
                        // which also resets isSkipped and the loading flag. The other is a logout
                        // run in the view model scope with the view model passed to
                        // LogoutCoroutine.
                        if (isSkipped) {

                            val error = fragment.resources.getString(R.string.biometric_multiple_session)
                            fragment.showLoginFailedDialog(error)
                            isSkipped = false
                            loadingLiveData.value = false

                        } else {

                            viewModelScope.launch { LogoutCoroutine(this@with).run() }
                        }
                    }
                }
            }
            13 -> {

                if ((t as Event<Nothing?>).contentIfNotHandled != null) {

                    // The fragment's activity must be MainActivity, or the cast throws. The
                    // RecyclerView sits in header view 0 of the navigation drawer and is made
                    // visible with an adapter over cardBalances.
                    CardBalanceAdapter(fragment.loginViewModel.cardBalances).also {
                        (fragment.activity as MainActivity)
                            .findViewById<NavigationView>(R.id.main_navigation_view)
                            .getHeaderView(0)
                            .findViewById<RecyclerView>(R.id.rv_card_balance)
                            .apply { visibility = View.VISIBLE; adapter = it }
                    }

                    fragment.setCardBalanceVisibility(fragment.loginViewModel.cardBalances)
                }
            }
            14 -> {

                if (t as Boolean) {

                    // The prompt is built only when the device reports BIOMETRIC_SUCCESS;
                    // otherwise a non-cancelable dialog with one OK button is shown.
                    if (BiometricManager.from(fragment.requireContext()).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {

                        val biometricExecutor = ContextCompat.getMainExecutor(fragment.requireContext())
                        fragment.biometricPrompt = BiometricPrompt(fragment, biometricExecutor, BiometricAuthCallback(fragment))

                        fragment.promptInfo = BiometricPrompt.PromptInfo.Builder()
                            .setTitle(fragment.resources.getString(R.string.biometric_prompt_title))
                            .setSubtitle(SessionState.normalizedValue).setNegativeButtonText(fragment.resources.getString(R.string.use_password))
                            .setConfirmationRequired(false).build()

                        // The Android keystore must be loaded, with a null parameter, before
                        // containsAlias can be asked. The alias looked up is tokenKey.
                        val keyStore = KeyStore.getInstance("AndroidKeyStore")
                        keyStore.load(null)
                        if (keyStore.containsAlias(fragment.loginViewModel.tokenKey)) {

                            val cipher = KeyStoreHelper.getCipher(fragment.loginViewModel.tokenKey)
                            // The cipher is wrapped in a CryptoObject, so it comes back usable
                            // only after a successful authentication. Results reach
                            // BiometricAuthCallback on the main executor.
                            fragment.biometricPrompt.authenticate(fragment.promptInfo, BiometricPrompt.CryptoObject(cipher))

                        } else {

                            // Without a keystore entry under tokenKey there is no prompt, only a
                            // short toast asking for username and password login.
                            Toast.makeText(fragment.requireContext(), fragment.resources.getString(R.string.login_with_username_pswd), Toast.LENGTH_SHORT).show()
                        }

                    } else {

                        val message = fragment.resources.getString(R.string.biometric_not_enrolled_error)
                            .format(
                                *arrayOf(
                                    fragment.resources.getString(
                                        fragment.loginViewModel.retryCount
                                    )
                                )
                            )

                        MaterialAlertDialogBuilder(fragment.requireContext()).setMessage(message)
                            .setPositiveButton(fragment.resources.getString(R.string.ok)) { dialog, _ ->

                                run { dialog.dismiss() }
                            }.setCancelable(false).setBackground(fragment.resources.getDrawable(R.drawable.alert_dialog, null)).show()
                    }
                }
            }
            15 -> {

                (t as Int?).also {

                    // A null id clears the error text and also turns off the error area; a
                    // non-null value is shown as a string resource.
                    if (it == null) {

                        fragment.loginFragmentBinding.usernameLayout.error = null
                        fragment.loginFragmentBinding.usernameLayout.isErrorEnabled = false

                    } else {

                        fragment.loginFragmentBinding.usernameLayout.error = fragment.resources.getString(it)
                    }
                }
            }
            16 -> {

                // This runs on every value and never reads t.
                fragment.loadDivisionKeys()
            }
            17 -> {

                (t as Int?).also {

                    // This works the same way as branch 15, but for the password field.
                    if (it == null) {

                        fragment.loginFragmentBinding.passwordLayout.error = null
                        fragment.loginFragmentBinding.passwordLayout.isErrorEnabled = false

                    } else {

                        fragment.loginFragmentBinding.passwordLayout.error = fragment.resources.getString(it)
                    }
                }
            }
            18 -> {

                // The nullable cast lets null dismiss the dialog just as false does.
                if (t as Boolean? == true) {

                    fragment.showProgressDialog(R.string.loading)

                } else {

                    fragment.dismissProgressDialog()
                }
            }
            19 -> {

                if ((t as Event<Nothing?>).contentIfNotHandled != null) {

                    with(fragment.loginViewModel) {

                        // Only a first login requests settings first, with the "Password" tag.
                        // Otherwise the update-password screen opens at once with the lowercased
                        // email, which is "null" if the email is unset.
                        if (isFirstLogin) {

                            pendingEmail = "Password"
                            getUserSettings(primary = false)

                        } else {

                            fragment.navigateTo(
                                LoginFragmentDirections.actionLoginToUpdatePwd(
                                    "${emailLiveData.value}".lowercase()
                                )
                            )
                        }
                    }
                }
            }
            20 -> {

                if ((t as Event<Nothing?>).contentIfNotHandled != null) {

                    fragment.loginViewModel.apply {

                        // Only feature keys 2 and 3 are read, and a key missing from the list
                        // leaves the earlier flag value in place. Example: [{2, true}] sets
                        // notificationsEnabled to true and keeps promotionsOptIn as it was.
                        cachedUserSettings.forEach {

                            when (it.userFeatureKey) {

                                2 -> {

                                    notificationsEnabled = it.isEnabled
                                }
                                3 -> {

                                    promotionsOptIn = it.isEnabled
                                }
                            }
                        }

                        when (pendingEmail) {

                            "Success" -> {

                                // An empty list, or a feature-2 entry that is absent or disabled,
                                // leads to the e-sign dialog. Only an enabled feature 2 finishes
                                // login.
                                if (cachedUserSettings.isEmpty() ||
                                    cachedUserSettings.filter { it.userFeatureKey == 2 }.firstOrNull()?.isEnabled != true) {

                                    fragment.showEsignDialog()

                                } else {

                                    completeLogin()

                                    // The key is created, and registrationKey encrypted under
                                    // tokenKey, only from API 23 on, so on older devices this step
                                    // does nothing.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                                        KeyStoreHelper.apply {

                                            createKey(fragment.loginViewModel.tokenKey)
                                            encryptToken(fragment.loginViewModel.tokenKey, SessionTokens.registrationKey)
                                        }
                                    }
                                }
                            }
                            "Password" -> {

                                fragment.dismissProgressDialog()

                                // This reads the notificationsEnabled flag set in the loop above,
                                // so when feature 2 is missing the earlier flag value decides.
                                if (notificationsEnabled) {

                                    fragment.navigateTo(
                                        LoginFragmentDirections.actionLoginToUpdatePwd(
                                            "${emailLiveData.value}".lowercase()
                                        )
                                    )

                                } else {

                                    fragment.showEsignDialog()
                                }
                            }
                            "Register" -> {

                                // This is the same e-sign check as in the "Success" case.
                                if (cachedUserSettings.isEmpty() ||
                                    cachedUserSettings.filter { it.userFeatureKey == 2 }.firstOrNull()?.isEnabled != true) {

                                    fragment.showEsignDialog()

                                } else {

                                    fragment.checkBiometricLogin()

                                    with(fragment.loginViewModel) {

                                        viewModelScope.launch { getNotificationType() }
                                    }
                                }
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
            else -> {

                // Any branch number other than 0 to 20 lands here. It routes on pendingEmail like
                // branch 20, but without the settings loop, the e-sign checks or dismissing the
                // progress dialog. Its else case covers "Success" and any other tag.
                if ((t as Event<Nothing?>).contentIfNotHandled != null) {

                    with(fragment.loginViewModel) {

                        when (pendingEmail) {

                            "Password" -> {

                                fragment.navigateTo(
                                    LoginFragmentDirections.actionLoginToUpdatePwd(
                                        "${emailLiveData.value}".lowercase()
                                    )
                                )
                            }
                            "Register" -> {

                                fragment.checkBiometricLogin()

                                viewModelScope.launch { getNotificationType() }
                            }
                            else -> {

                                // This is the same login completion and API 23 keystore setup as
                                // the "Success" case of branch 20.
                                completeLogin()

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                                    KeyStoreHelper.apply {

                                        createKey(fragment.loginViewModel.tokenKey)
                                        encryptToken(fragment.loginViewModel.tokenKey, SessionTokens.registrationKey)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
