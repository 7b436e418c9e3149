/*
 * Runs the kiosk enrollment code-entry step. onCreateView builds an OtpViewModel and binding;
 * onActivityCreated then loads the phone number and expiry arguments, attaches seven LiveData
 * streams to OtpFragmentObserver instances and hooks the OTP input. The primary button starts a
 * send-code coroutine on the view model scope. Each edit keeps pendingValue, the resend timer and
 * the status line in step with the digits, and a full six-digit entry clicks the secondary button
 * by itself.
 */
package com.belrarix.rapidpay.screen.kioskrecipientenroll

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.databinding.OtpBinding as OtpFragmentBinding
import app.melmetix.listeners.OtpFragmentObserver
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.belrarix.rapidpay.core.component.OtpView
import melmetix.viewmodel.SendKioskCodeCoroutine
import melmetix.viewmodel.OtpViewModel
import app.melmetix.listeners.OtpFragmentArgs
import melmetix.viewmodel.AuthRepositoryViewModelFactory as OtpViewModelFactory
import app.common.enums.NavVisibilityMode
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import app.util2.AppConstants

class OtpFragment : BaseFragment() {

    override val kodein: Kodein by closestKodein()

    private val otpViewModelFactory: OtpViewModelFactory by instance()
    lateinit var otpViewModel: OtpViewModel
    lateinit var otpFragmentBinding: OtpFragmentBinding

    override val navigationVisibility: NavVisibilityMode = NavVisibilityMode.ShowOnlyDrawer

    override val isShowBackArrow: Boolean = true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val safeArgs = OtpFragmentArgs.fromBundle(requireArguments())
        val findArgs = safeArgs.phoneNumber
        val findCode = safeArgs.otpExpiredTime

        // A null phoneNumber leaves code and the footer unchanged; otherwise the value is stored
        // in code and formatted into the otp_txt template.
        if (findArgs != null) {
            otpViewModel.code.setValue(findArgs)
            otpFragmentBinding.footerView.setText(
                String.format(
                    resources.getString(R.string.otp_txt),
                    otpViewModel.code.getValue()
                )
            )
        }


        // Each observer gets this fragment and an index from 0 to 6 matching its place in this
        // list, and all of them stop when the view is destroyed.
        otpViewModel.sendingFlag.observe(viewLifecycleOwner, OtpFragmentObserver(this, 0))

        otpViewModel.resendTimer.observe(viewLifecycleOwner, OtpFragmentObserver(this, 1))

        otpViewModel.statusResult.observe(viewLifecycleOwner, OtpFragmentObserver(this, 2))
        otpViewModel.sendError.observe(viewLifecycleOwner, OtpFragmentObserver(this, 3))
        otpViewModel.verifyError.observe(viewLifecycleOwner, OtpFragmentObserver(this, 4))

        otpViewModel.verifySuccess.observe(viewLifecycleOwner, OtpFragmentObserver(this, 5))

        otpViewModel.sendSuccess.observe(viewLifecycleOwner, OtpFragmentObserver(this, 6))
        otpFragmentBinding.primaryButton.setOnClickListener {

            // The send runs on viewModelScope, so it is cancelled only when the view model is
            // cleared, not when the view goes away.
            otpViewModel.viewModelScope.launch { otpViewModel.SendKioskCodeCoroutine() }
        }
        otpFragmentBinding.otpView.setOnTextChangedListener(object : OtpView.OnTextChangedListener {
            override fun onTextChanged(index: Int?) {
                // Unfilled boxes read as "-1"; the code is complete when six digits remain.
                val otp = otpFragmentBinding.otpView.otp.replace("-1", "")
                onOTPChanged(otp)
                if (otp.length == 6) onOTPComplete(otp)
            }
            fun onOTPComplete(otp: String) {
                // pendingValue gets the raw otp text, placeholders included, not the trimmed value
                // passed in.
                otpViewModel.pendingValue = otpFragmentBinding.otpView.otp
                // Simulates a tap on secondaryButton, so the sixth digit acts without a press;
                // onOTPChanged has already cleared the status by then.
                otpFragmentBinding.secondaryButton.performClick()
            }
            fun onOTPChanged(otp: String) {
                otpViewModel.pendingValue = otpFragmentBinding.otpView.otp
                // The timer is cleared for fewer than five or exactly six digits. Example: 3
                // digits clear it, 5 leave it, and 6 clear it before onOTPComplete runs.
                if (otp.length < 5) {
                    otpViewModel.resendTimer.value = null
                }
                if (otp.length == 6) {
                    otpViewModel.resendTimer.value = null
                }
                // Any current verifySuccess value has getContentIfNotHandled called with its
                // result ignored, and the status line is hidden on every edit.
                otpViewModel.verifySuccess.value?.getContentIfNotHandled()
                showStatusMessage(null)
            }
        })
        otpViewModel.updateDisplayPhone(findCode.toString())
        otpViewModel.token.value = AppConstants.getAndroidId(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        otpViewModel = ViewModelProvider(this, otpViewModelFactory).get(
            OtpViewModel::class.java
        )
        otpFragmentBinding= OtpFragmentBinding.inflate(inflater,container,false)
        otpFragmentBinding.lifecycleOwner = viewLifecycleOwner
        otpFragmentBinding.setViewModel(otpViewModel)
        otpFragmentBinding.refresh()
        return otpFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        showAlert(
            "Enroll - OTP",
            OtpFragment::class.simpleName.toString()
        )
    }

    fun showStatusMessage(msgRes: Int?) {
        if (msgRes != null) {
            otpFragmentBinding.titleView.visibility = View.VISIBLE
            otpFragmentBinding.titleView.text = resources.getString(msgRes)
        } else {
            // Hiding also copies the current otp into pendingValue, which repeats what
            // onOTPChanged just did.
            otpViewModel.pendingValue = otpFragmentBinding.otpView.otp
            otpFragmentBinding.titleView.visibility = View.GONE
        }
    }

    /**
     * Disables the button, then picks a look by whether its displayed text equals the txt_submit
     * string. A matching button only has its fill tinted; any other gets disabled text, a disabled
     * stroke and a transparent fill.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun styleDisabledButton(button: MaterialButton) {
        val colorPrimaryDisabled = ContextCompat.getColor(requireContext(), R.color.brand_primary_disabled)

        with(button){
            isEnabled=false
            isClickable=false
        }

        if(button.text==button.resources.getString(R.string.txt_submit)) {
            button.background.setTint(colorPrimaryDisabled)
        }else{
            button.setTextColor(colorPrimaryDisabled)
            // apply the disabled color to the button's stroke
            button.strokeColor = ColorStateList.valueOf(colorPrimaryDisabled)
            button.background.setTint(ContextCompat.getColor(requireContext(),R.color.white_transparent)) // transparent fill
        }
    }
}
