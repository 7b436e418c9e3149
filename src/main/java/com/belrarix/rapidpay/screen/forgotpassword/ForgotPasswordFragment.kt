/*
 * Runs the forgot-password screen. onCreateView gets the view model from the Kodein factory and
 * binds it and the fragment into the layout. onActivityCreated then attaches observers to the view
 * model's LiveData for the view's lifetime and sets the email field's input filter. The view model
 * must be created in onCreateView before those observers are registered, or the lateinit access
 * fails.
 */
package com.belrarix.rapidpay.screen.forgotpassword

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.databinding.ForgotPasswordBinding
import app.forgotpassword.ForgotPasswordObserver
import forgotpassword.viewmodel.ForgotPasswordViewModel
import forgotpassword.viewmodel.ForgotPasswordFactory as ForgotPasswordViewModelFactory
import app.callback.LowercaseInputFilter
import app.common.enums.NavVisibilityMode
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import app.util2.AppConstants

class ForgotPasswordFragment : BaseFragment() {

    //Kodein stuff
    override val kodein by kodein()

    private val forgotPasswordViewModelFactory: ForgotPasswordViewModelFactory by instance()

    override val navigationVisibility = NavVisibilityMode.HideBothBottomNavAndDrawer

    //Custom Variables
    lateinit var forgotPasswordViewModel: ForgotPasswordViewModel
    lateinit var forgotPasswordFragmentBinding: ForgotPasswordBinding




    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each LiveData gets its own ForgotPasswordObserver, told apart only by the integer passed
        // along with the fragment.
        forgotPasswordViewModel.notificationSuccessEvent.observe(viewLifecycleOwner, ForgotPasswordObserver(this, 0))
        forgotPasswordViewModel.resendTimer.observe(viewLifecycleOwner, ForgotPasswordObserver(this, 1))
        forgotPasswordViewModel.errorMessageEvent.observe(viewLifecycleOwner, ForgotPasswordObserver(this, 2))
        forgotPasswordViewModel.emailError.observe(viewLifecycleOwner, ForgotPasswordObserver(this, 3))
        forgotPasswordViewModel.isLoading.observe(viewLifecycleOwner, ForgotPasswordObserver(this, 4))

        forgotPasswordViewModel.isButtonEnabled.observe(viewLifecycleOwner, Observer<Boolean> { boolean ->
            val buttonIsEnabled  = forgotPasswordViewModel.isButtonEnabled.value == true
            forgotPasswordFragmentBinding.emailField.requestFocus()
            forgotPasswordFragmentBinding.submitButton.isEnabled = buttonIsEnabled
        })

        val inputFields = arrayOf<InputFilter>(LowercaseInputFilter())
        // setFilters replaces any filters the field already had, so the lowercase filter is the
        // only one left on it.
        forgotPasswordFragmentBinding?.emailField?.setFilters(inputFields)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        forgotPasswordViewModel = ViewModelProvider(this, forgotPasswordViewModelFactory).get(ForgotPasswordViewModel::class.java)

        forgotPasswordFragmentBinding = ForgotPasswordBinding.inflate(inflater,container,false)
        // Setting the lifecycle owner lets LiveData used in the layout's binding expressions
        // refresh the views automatically.
        forgotPasswordFragmentBinding.lifecycleOwner = viewLifecycleOwner
        forgotPasswordFragmentBinding.setViewModel(forgotPasswordViewModel)
        forgotPasswordFragmentBinding.setFragment(this)

        return forgotPasswordFragmentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Logs a screen view on every resume, not only on first display.
        logScreenView("Forgot Password", ForgotPasswordFragment::class.simpleName.toString())
    }

}
