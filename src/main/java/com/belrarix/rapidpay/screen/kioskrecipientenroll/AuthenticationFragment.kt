/*
 * Hosts a phone-number entry screen bound to AuthenticationViewModel, in the same
 * create-then-configure order. onCreateView builds the view model and the binding, and
 * onActivityCreated relies on both. It turns the end of the error text into a styled span handled
 * by BackNavigationSpan and attaches PhoneNumberFormatWatcher to the input field. It then
 * registers four AuthenticationObserver instances, which differ only by index, and finally writes
 * tokenValue. onDestroy hides the soft keyboard if it is still showing.
 */
package com.belrarix.rapidpay.screen.kioskrecipientenroll

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.databinding.AuthenticationBinding
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import app.common.enums.NavVisibilityMode
import kotlin.jvm.internal.Ref
import app.melmetix.listeners.AuthenticationObserver
import app.melmetix.listeners.BackNavigationSpan
import app.melmetix.listeners.PhoneNumberFormatWatcher
import app.util2.AppConstants.AppUtils
import melmetix.viewmodel.AuthenticationViewModel
import melmetix.viewmodel.AuthViewModelFactory as AuthenticationViewModelFactory

class AuthenticationFragment : BaseFragment() {

    private val authenticationViewModelFactory: AuthenticationViewModelFactory by instance()
    lateinit var authenticationViewModel: AuthenticationViewModel
    lateinit var authenticationFragmentBinding: AuthenticationBinding
    override val kodein by closestKodein()
    override val navigationVisibility = NavVisibilityMode.ShowOnlyDrawer
    /**
     * Overrides the BaseFragment default so this screen asks for a back arrow.
     */
    override val isShowBackArrow: Boolean = true
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        authenticationViewModel = ViewModelProvider(
            this,
            authenticationViewModelFactory
        )
            .get(AuthenticationViewModel::class.java)
        authenticationFragmentBinding =
            AuthenticationBinding.inflate(inflater, container, false)
        authenticationFragmentBinding.lifecycleOwner = viewLifecycleOwner
        authenticationFragmentBinding.setState(authenticationViewModel)
        authenticationFragmentBinding.setFragment(this)
        return authenticationFragmentBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The spannable copies the text the layout already put in errorText, so the spans apply to
        // that text.
        val ss = SpannableString(authenticationFragmentBinding.errorText.text)
        val loginText = resources.getString(R.string.txt_login)
        // The span covers the last loginText.length characters (the end is exclusive), so the
        // text must end with the login text; a shorter text gives a negative start.
        ss.setSpan(
            BackNavigationSpan(this),
            ss.length - 1 - (loginText.length - 1),
            ss.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )         //   makes the login text clickable
        // This uses the same range as the span above. For example, a 30-character text with a
        // 6-character login string gives start 30 - 1 - 5 = 24 and end 30, which covers indices 24
        // to 29.
        ss.setSpan(
            TextAppearanceSpan(context, R.style.RpTxtMediumBlue),
            ss.length - 1 - (loginText.length - 1),
            ss.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )         //   styles the login text
        // BufferType.SPANNABLE keeps the text as a Spannable, so both spans survive being set on
        // the view.
        authenticationFragmentBinding.errorText.setText(
            ss,
            TextView.BufferType.SPANNABLE
        )
        // LinkMovementMethod is what sends taps on the text to clickable spans inside it, so
        // without it taps would not reach them.
        authenticationFragmentBinding.errorText.movementMethod = LinkMovementMethod.getInstance()
        //Add watcher that formats the phone number as it is typed
        val title = resources.getString(R.string.txt_account_setup)
        setToolbarTitle(title, false)
        val edt = authenticationFragmentBinding.inputField
        // These Ref holders are mutable boxes handed to the watcher, so any change it makes
        // persists between its text-change callbacks. The flag starts as true and the text starts
        // empty.
        val stateBool = Ref.BooleanRef()
        stateBool.element = true
        val currentText = Ref.ObjectRef<String>()
        currentText.element = ""
        val phfw = PhoneNumberFormatWatcher(stateBool, edt, this, currentText)
        edt.addTextChangedListener(phfw)
        authenticationViewModel.phoneNumberError.observe(
            viewLifecycleOwner, AuthenticationObserver(this, 0)
        )
        authenticationViewModel.isSending.observe(
            viewLifecycleOwner, AuthenticationObserver(this, 1)
        )
        authenticationViewModel.sendCodeEvent.observe(
            viewLifecycleOwner, AuthenticationObserver(this, 2)
        )
        authenticationViewModel.errorEvent.observe(
            viewLifecycleOwner, AuthenticationObserver(this, 3)
        )
        // This is set after the observers are registered, and it is set again each time
        // onActivityCreated runs.
        authenticationViewModel.tokenValue.value = AppUtils.getAndroidId(requireContext())
    }

    override fun onDestroy() {
        super.onDestroy()
        // activity can be null at this point, so the keyboard check only runs when an activity is
        // still attached.
        activity?.let { act ->
            if (isKeyboardVisible(act)) {
                hideKeyboard()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        showAlert("Enroll - Phone Verification", AuthenticationFragment::class.simpleName.toString())
    }
}
