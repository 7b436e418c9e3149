package com.belrarix.rapidpay.screen.updatepassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import account.password.PasswordViewModel
import account.password.UpdatePwdViewModelFactory
import account.password.login
import app.common.enums.NavVisibilityMode
import app.databinding.FragmentUpdatePwdBinding
import app.navigation.auth.BrazeUserUpdateLambda
import app.navigation.auth.NavigateLambda
import app.navigation.auth.ResourceToastLambda
import app.navigation.auth.SpaceStrippingWatcher
import app.navigation.auth.TwoFactorCheckLambda
import app.navigation.auth.UpdatePwdFragmentArgs
import app.navigation.auth.UpdatePwdObserver
import app.session.SessionPrefs
import app.util2.KeyStoreHelper
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import common.SessionTokens
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

/**
 * Change password (from settings) or replace a temporary password (after login): three password
 * fields with live requirement rows; UpdatePwdObserver handles the view model's LiveData.
 */
class UpdatePwdFragment : BaseFragment() {

    override val kodein: Kodein by closestKodein()
    private val updatePwdViewModelFactory: UpdatePwdViewModelFactory by instance()

    lateinit var updatePwdViewModel: PasswordViewModel
    lateinit var updatePwdFragmentBinding: FragmentUpdatePwdBinding

    override val navigationVisibility: NavVisibilityMode
        get() = NavVisibilityMode.HideBothBottomNavAndDrawer

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        updatePwdViewModel = ViewModelProvider(this, updatePwdViewModelFactory).get(PasswordViewModel::class.java)
        updatePwdFragmentBinding = FragmentUpdatePwdBinding.inflate(inflater, container, false)
        updatePwdFragmentBinding.lifecycleOwner = viewLifecycleOwner
        updatePwdFragmentBinding.setViewModel(updatePwdViewModel)
        return updatePwdFragmentBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The email is the login name of the requests; callerFlag 1 is the settings flow.
        val args = UpdatePwdFragmentArgs.fromBundle(requireArguments())
        updatePwdViewModel.errorMessage.value = args.email
        updatePwdViewModel.loginState.value = args.callerFlag

        updatePwdFragmentBinding.currentPasswordInput.addTextChangedListener(SpaceStrippingWatcher(updatePwdFragmentBinding.currentPasswordInput))
        updatePwdFragmentBinding.newPasswordInput.addTextChangedListener(SpaceStrippingWatcher(updatePwdFragmentBinding.newPasswordInput))
        updatePwdFragmentBinding.confirmPasswordInput.addTextChangedListener(SpaceStrippingWatcher(updatePwdFragmentBinding.confirmPasswordInput))

        with(updatePwdViewModel) {
            dismissEvent.observe(viewLifecycleOwner, UpdatePwdObserver(this@UpdatePwdFragment, 0))
            newPasswordError.observe(viewLifecycleOwner, UpdatePwdObserver(this@UpdatePwdFragment, 1))
            confirmPasswordError.observe(viewLifecycleOwner, UpdatePwdObserver(this@UpdatePwdFragment, 2))
            hasLetterAndDigit.observe(viewLifecycleOwner, UpdatePwdObserver(this@UpdatePwdFragment, 3))
            lengthValid.observe(viewLifecycleOwner, UpdatePwdObserver(this@UpdatePwdFragment, 4))
            passwordsMatch.observe(viewLifecycleOwner, UpdatePwdObserver(this@UpdatePwdFragment, 5))
            hasSpecialChar.observe(viewLifecycleOwner, UpdatePwdObserver(this@UpdatePwdFragment, 6))
            meetsCriteria.observe(viewLifecycleOwner, UpdatePwdObserver(this@UpdatePwdFragment, 7))
            loading.observe(viewLifecycleOwner, UpdatePwdObserver(this@UpdatePwdFragment, 8))
            showError.observe(viewLifecycleOwner, UpdatePwdObserver(this@UpdatePwdFragment, 9))
            acceptedState.observe(viewLifecycleOwner, UpdatePwdObserver(this@UpdatePwdFragment, 10))
            toastEvent.observe(viewLifecycleOwner, UpdatePwdObserver(this@UpdatePwdFragment, 11))
            accountsLoaded.observe(viewLifecycleOwner, UpdatePwdObserver(this@UpdatePwdFragment, 12))
            submitEvent.observe(viewLifecycleOwner, UpdatePwdObserver(this@UpdatePwdFragment, 17))
            // the re-login's back step is the settings flow's; after a temporary password the log-in goes on
            if (args.callerFlag == 1) backEvent.observe(viewLifecycleOwner, UpdatePwdObserver(this@UpdatePwdFragment, 14))
            accountEvent.observe(viewLifecycleOwner, UpdatePwdObserver(this@UpdatePwdFragment, 15))
            accountsError.observe(viewLifecycleOwner, UpdatePwdObserver(this@UpdatePwdFragment, 16))
            // log-in with the new password on an unregistered device: register it with the pending token
            finishEvent.observe(viewLifecycleOwner, NavigateLambda(this@UpdatePwdFragment))
            currentPasswordError.observe(viewLifecycleOwner, UpdatePwdObserver(this@UpdatePwdFragment, 18))
            // the temporary password is replaced: log in again with the new one (PasswordViewModel.login)
            navigateEvent.observe(viewLifecycleOwner, Observer { event ->
                event.getContentIfNotHandled()?.let { viewModelScope.launch { login() } }
            })
            errorCodeEvent.observe(viewLifecycleOwner, ResourceToastLambda(this@UpdatePwdFragment))
            showProgress.observe(viewLifecycleOwner, TwoFactorCheckLambda(this@UpdatePwdFragment))
            passwordHint.observe(viewLifecycleOwner, BrazeUserUpdateLambda)
        }
    }

    override fun onResume() {
        super.onResume()
        showAlert("N/A", UpdatePwdFragment::class.simpleName.toString())
    }

    /**
     * Shows the field's message in the colour of its strength result. A strong verdict is no error:
     * it shows as the field's helper text. The current password gets no "Strong password" note; a failing verdict shows as its error.
     */
    fun showFieldError(field: TextInputLayout, message: Int, color: Int) {
        val strong = message == R.string.strong_password
        val noVerdict = field === updatePwdFragmentBinding.txtInputCurrentPassword && strong
        field.helperText = if (strong && !noVerdict) getString(message) else null
        field.setHelperTextColor(ContextCompat.getColorStateList(requireContext(), color))
        field.isErrorEnabled = !strong && !noVerdict
        if (!field.isErrorEnabled) return
        field.error = getString(message)
        field.setErrorTextColor(ContextCompat.getColorStateList(requireContext(), color))
    }

    /** Marks one requirement row as met or not. */
    fun updateRequirementView(met: Boolean, textView: TextView, imageView: ImageView) {
        val color = if (met) R.color.dark_green else R.color.black_hint
        textView.setTextColor(ContextCompat.getColor(requireContext(), color))
        imageView.visibility = if (met) View.VISIBLE else View.INVISIBLE
    }

    /** A new password invalidates the token kept for biometric login, so biometric login is reset. */
    fun checkTouchIdReset() {
        if (SessionPrefs.touchIdEnabled) {
            SessionPrefs.touchIdEnabled = false
        }
    }

    /** Encrypts the access token under the login key for biometric login. */
    fun storeEncryptedToken() {
        KeyStoreHelper.encryptToken(updatePwdViewModel.loginTokenKey, SessionTokens.rawText)
    }

    fun showSuccessDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.success))
            .setMessage(getString(R.string.password_updated))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                dialog.dismiss()
                handleBackPress()
            }
            .show()
    }

    fun handleBackPress() {
        findNavController().popBackStack()
    }
}
