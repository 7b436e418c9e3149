/*
 * Turns each LiveData emission on the update-password screen into fragment work, with the
 * constructor's selector fixing how the value is read and which branch runs. Event values act only
 * when getContentIfNotHandled yields content. Pair values set or clear error text on the password
 * fields, and selectors 3 to 7 ignore the value and re-read a requirement flag from the fragment's
 * view model. Other branches toggle the progress dialog, show snackbars, register companies one
 * per event, create a login token key and pick the next screen after success.
 */
package app.navigation.auth

import android.os.Build
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import app.session.SessionPrefs
import app.session.SessionState
import app.util2.AppConstants
import app.util2.KeyStoreHelper
import account.password.PasswordViewModel
import account.password.getFlexwageDetail
import app.model.ScreenConfig
import kotlinx.coroutines.launch
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.updatepassword.UpdatePwdFragment
import status.PasswordStatus

// One observer class for the update-password screen; selector picks which LiveData it handles.
class UpdatePwdObserver<T>
    (val fragment         : UpdatePwdFragment,
     val selector         : Int
) : Observer<T> {
    /**
     * The casts mean the value type must match the selector: Event for 0 and 11 to 17, Pair<Int,
     * Int> for 1, 2 and the fallback, Boolean for 8. A mismatch throws, except in selector 8,
     * whose safe cast skips the value.
     */
    override fun onChanged(data: T) {
        when(selector) {
            0  -> {
                (data as Event<*>)?.getContentIfNotHandled()?.apply {
                    fragment.dismissProgressDialog()
                    fragment.checkTouchIdReset()
                    fragment.showSuccessDialog()
                }
            }
            1 -> {
                data.let {
                    it as Pair<Int, Int>
                    // A first value of -1 means no error and turns the field's error display off;
                    // any other pair is passed to showFieldError as its two arguments.
                    if (it.first == -1) {
                        fragment.updatePwdFragmentBinding.txtInputNewPassword.isErrorEnabled = false
                    } else {
                        fragment.showFieldError(
                            fragment.updatePwdFragmentBinding.txtInputNewPassword,
                            it.first,
                            it.second
                        )
                    }
                }
            }
            // Same handling as selector 1, applied to the confirm-password field.
            2  -> {
                data.let {
                    it as Pair<Int, Int>
                    if (it.first == -1) {
                        fragment.updatePwdFragmentBinding.txtInputConfirmPassword.isErrorEnabled = false
                    } else {
                        fragment.showFieldError(
                            fragment.updatePwdFragmentBinding.txtInputConfirmPassword,
                            it.first,
                            it.second
                        )
                    }
                }
            }
            // Selectors 3 to 7 read their flag from the view model with !!, so it must already be
            // non-null; updateRequirementView then receives the flag, text and icon.
            3  -> {
                data.let {
                    fragment.updateRequirementView(
                        fragment.updatePwdViewModel.hasLetterAndDigit.value!!,
                        fragment.updatePwdFragmentBinding.txtCase,
                        fragment.updatePwdFragmentBinding.imgCase
                    )
                }
            }
            4  -> {
                data.let {
                    fragment.updateRequirementView(
                        fragment.updatePwdViewModel.lengthValid.value!!,
                        fragment.updatePwdFragmentBinding.txtLength,
                        fragment.updatePwdFragmentBinding.imgLength
                    )
                }

            }
            5  -> {
                data.let {
                    fragment.updateRequirementView(
                        fragment.updatePwdViewModel.passwordsMatch.value!!,
                        fragment.updatePwdFragmentBinding.txtMatch,
                        fragment.updatePwdFragmentBinding.imgMatch
                    )
                }

            }
            6  -> {
                data.let {
                    fragment.updateRequirementView(
                        fragment.updatePwdViewModel.hasSpecialChar.value!!,
                        fragment.updatePwdFragmentBinding.txtNumber,
                        fragment.updatePwdFragmentBinding.imgNumber
                    )
                }

            }
            7  -> {
                data.let {
                    fragment.updateRequirementView(
                        fragment.updatePwdViewModel.meetsCriteria.value!!,
                        fragment.updatePwdFragmentBinding.txtSymbol,
                        fragment.updatePwdFragmentBinding.imgSymbol
                    )
                }

            }
            // True shows the loading dialog and false dismisses it; a null or non-Boolean value
            // does nothing.
            8  -> {
                (data as? Boolean)?.let {
                    if (it) fragment.showProgressDialog(R.string.loading)
                    else fragment.dismissProgressDialog()
                }
            }
            // Any emission, whatever its value, shows the password update conditions snackbar.
            9 -> {
                data.let {
                    AppConstants.showSnackbar(
                        fragment.requireView(),
                        fragment.resources.getString(R.string.password_update_conditions)
                    )
                }
            }
            10 -> {
                data.let { fragment.loadDivisionKeys() }
            }
            // Content must be a String, shown as a snackbar after the progress dialog closes.
            11  -> {
                (data as Event<*>)?.getContentIfNotHandled()?.apply {
                    fragment.dismissProgressDialog()
                    AppConstants.showSnackbar(fragment.requireView(), this as String)
                }
            }
            12  -> {
                (data as Event<*>).getContentIfNotHandled()?.apply {
                    val vm = fragment.updatePwdViewModel
                    val companies = SessionState.getcomp()
                    // Example: with three companies and successCount 1, the else branch adds the
                    // company at index 1. Once successCount reaches 3, accountGroups is cached in
                    // SessionState.profileCache.
                    if (companies != null && vm.successCount == companies.size) {
                        SessionState.profileCache = vm.accountGroups as HashMap<Int, ScreenConfig>
                        // When SessionState.visible is false, flexwage details are fetched for the
                        // first company and acceptedState is set true without waiting for that
                        // launched fetch; otherwise the reset-password action runs in the view
                        // model scope.
                        if (!SessionState.visible) {
                            // Index 0 is read, so companyIds and companyIdStrings must not be
                            // empty here.
                            val orgKey = vm.companyIds[0]
                            val orgId = vm.companyIdStrings[0]
                            vm.viewModelScope.launch { vm.getFlexwageDetail(orgKey, orgId) }
                            vm.acceptedState.value = true
                        } else {
                            vm.viewModelScope.launch { PasswordViewModel.updateResetPasswordAction(vm) }
                        }
                    } else vm.addRecipientCompany(SessionState.getcomp()!![vm.successCount])
                }
            }
            // Same steps as selector 0.
            13  -> {
                (data as Event<*>)?.getContentIfNotHandled()?.apply {
                    fragment.dismissProgressDialog()
                    fragment.checkTouchIdReset()
                    fragment.showSuccessDialog()
                }
            }
            14  -> {
                (data as Event<*>)?.getContentIfNotHandled()?.apply {
                    val loginState = fragment.updatePwdViewModel?.loginState?.value
                    // && binds before ||, so back is taken when loginState is 1 or announcementId
                    // differs from PasswordStatus.FAILED.value. Example: loginState 0 with a
                    // FAILED announcementId sets showProgress instead.
                    if (loginState != null && loginState == 1 ||
                            SessionState.announcementId != PasswordStatus.FAILED.value)
                        fragment.handleBackPress()
                     else
                        fragment.updatePwdViewModel.showProgress.value = true
                }
            }
            15   -> {
                (data as Event<*>)?.getContentIfNotHandled()?.apply {
                    BaseFragment.updateLoginCount(false)
                    // Only on API 23 or newer is a keystore key created from loginTokenKey and the
                    // token stored encrypted; older devices skip both steps.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        KeyStoreHelper.createKey(fragment.updatePwdViewModel.loginTokenKey)
                        fragment.storeEncryptedToken()
                     }
                }
            }
            // Handled the same way as selector 11.
            16   -> {
                (data as Event<*>)?.getContentIfNotHandled()?.apply {
                    fragment.dismissProgressDialog()
                    AppConstants.showSnackbar(fragment.requireView(), this as String)
                }
            }
            17  -> {
                (data as Event<*>)?.getContentIfNotHandled()?.apply {
                    fragment.dismissProgressDialog()
                    fragment.checkTouchIdReset()
                    val vm = fragment.updatePwdViewModel
                    // A loginState of 0 goes to the card disclosure when profileCache has entries.
                    // With no entries it goes to add profile when pendingUpdate is false or a
                    // provisional login is stored, and to UpdatePwdNavAction(1, true) otherwise.
                    // Any other state, null included, goes to add profile.
                    when (vm.loginState.value) {
                        0 -> {
                            if (SessionState.profileCache.size > 0) fragment.navigateTo(
                                ActionOnlyNavDirections(
                                    R.id
                                        .action_update_pwd_to_virtualCardOrgDisclosure
                                )
                            ) else
                                if (!vm.pendingUpdate || SessionPrefs.getProvisionalLogin())
                                    fragment.navigateTo(
                                        ActionOnlyNavDirections(
                                            R.id
                                                .action_update_pwd_to_add_profile
                                        )
                                    ) else
                                    fragment.navigateTo(
                                        UpdatePwdNavAction(1, true)
                                    )
                        }
                        else -> fragment.navigateTo(
                            ActionOnlyNavDirections(
                                R.id.action_update_pwd_to_add_profile
                            )
                        )
                    }
                }
            }
            else -> {
                // Fallback for every selector not listed, such as 18 or -1, which handles the
                // current-password field's error pair like selectors 1 and 2.
                data.let {
                    it as Pair<Int, Int>
                    if (it.first == -1) {
                        fragment.updatePwdFragmentBinding.txtInputCurrentPassword.isErrorEnabled = false
                    } else {
                        fragment.showFieldError(
                            fragment.updatePwdFragmentBinding.txtInputCurrentPassword,
                            it.first,
                            it.second
                        )
                    }
                }
            }
        }
    }

}
