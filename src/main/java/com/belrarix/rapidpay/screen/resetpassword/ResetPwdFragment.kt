/*
 * Runs the reset-password screen. onCreateView gets the view model from the injected factory and
 * binds it to the inflated layout, and onActivityCreated then fills it with the navigation
 * arguments and subscribes to its events. The view model must exist before onActivityCreated uses
 * it, and the fragment lifecycle ensures this because onCreateView runs first. A returnToLogin
 * emission navigates away from the screen, and an error emission closes the progress dialog and
 * shows a snackbar.
 */
package com.belrarix.rapidpay.screen.resetpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.util2.AppConstants.AppUtils

import app.common.enums.NavVisibilityMode

import app.databinding.ResetPasswordBinding

import resetpwdargs.ResetPwdFragmentArgs
import resetpassword.ResetPasswordRequest

import resetpwd.ResetPwdViewModel
import resetpwd.ResetPwdViewModelFactory

class ResetPwdFragment : BaseFragment() {

    override val kodein by closestKodein()
    private val resetPwdViewModelFactory by instance<ResetPwdViewModelFactory>()
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var resetPwdViewModel: ResetPwdViewModel
    private lateinit var resetPwdFragmentBinding: ResetPasswordBinding

    override val navigationVisibility: NavVisibilityMode
        get() = NavVisibilityMode.HideBothBottomNavAndDrawer

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The !! throws if the fragment was created without an arguments bundle.
        val args = ResetPwdFragmentArgs.fromBundle(arguments!!)

        // Seeding these LiveData values lets the bound layout show the question and email passed
        // in by navigation.
        resetPwdViewModel.apply {
            securityQuestion.value = args.securityQuestion
            email.value = args.email
        }

        // The emitted value is ignored; each emission navigates with a newly built
        // ResetPasswordRequest.
        resetPwdViewModel.returnToLogin.observe(viewLifecycleOwner, Observer {
            val resource = ResetPasswordRequest()
            if (resource == null) return@Observer
            navigateTo(resource)
            return@Observer
        })
        // The progress dialog is dismissed and the snackbar shown only when getContentIfNotHandled
        // returns non-null.
        resetPwdViewModel.errorMessage.observe(viewLifecycleOwner, Observer { event ->
            event.getContentIfNotHandled()?.let {
                dismissProgressDialog()
                AppUtils.showSnackbar(requireView(), it)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Scoping to this fragment keeps the same view model instance across configuration
        // changes.
        resetPwdViewModel = ViewModelProvider(this, resetPwdViewModelFactory).get(ResetPwdViewModel::class.java)
        resetPwdFragmentBinding = ResetPasswordBinding.inflate(inflater, container, false)
        // Without a lifecycle owner, LiveData expressions in the layout would not update the
        // views.
        resetPwdFragmentBinding.lifecycleOwner = viewLifecycleOwner
        resetPwdFragmentBinding.viewModel = resetPwdViewModel
        resetPwdFragmentBinding.fragment = this
        return resetPwdFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, not only on first display.
        showAlert("N/A", ResetPwdFragment::class.qualifiedName.toString())
    }
}
