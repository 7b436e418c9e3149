package com.belrarix.rapidpay.screen.telsarel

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

import app.common.enums.NavVisibilityMode

import app.databinding.TelsaRelBinding

import app.resetpwd.TelsaRelFragmentArgs
import telsarel.TelsaRelViewModel
import telsarel.TelsaRelViewModelFactory

class TelsaRelFragment : BaseFragment() {

    override val isShowBackArrow: Boolean
        get() = true

    override val kodein by closestKodein()
    override val navigationVisibility: NavVisibilityMode
        get() = NavVisibilityMode.HideBothBottomNavAndDrawer

    private val telsaRelViewModelFactory by instance<TelsaRelViewModelFactory>()

    private lateinit var telsaRelViewModel: TelsaRelViewModel
    private lateinit var telsaRelFragmentBinding: TelsaRelBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val args = TelsaRelFragmentArgs.fromBundle(requireArguments())

        // Navigation args are copied into the view model every time this runs, so they overwrite
        // any values the retained view model already holds.
        telsaRelViewModel.apply {
            submitting = args.isSendEmail
            var isValidating = args.isSendSMS

            //Check if both are set to true
            if (submitting && isValidating) {
                // Email reset wins when both flags are set, so only one radio gets checked and
                // tempPassword is not overwritten by the second block below.
                isValidating = false
            }

            validating = isValidating
            email.value = args.email
        }

        // Only one of these two blocks can apply, because validating was cleared when submitting
        // is set. If neither flag is set, no radio is checked and tempPassword keeps its current
        // value.
        telsaRelViewModel.let {
            if(it.submitting) {
                telsaRelFragmentBinding.radioFirst.isChecked = true
                telsaRelViewModel.tempPassword = false
            }

        }

        telsaRelViewModel.let {

            if(it.validating){
                telsaRelFragmentBinding.radioSecond.isChecked = true
                telsaRelViewModel.tempPassword = true
            }
        }


        // The listener is attached after the initial checks, so those programmatic checks do not
        // trigger it.
        telsaRelFragmentBinding.optionGroup.setOnCheckedChangeListener { radioGroup, i ->
            when (i) {
                R.id.radioFirst -> {
                    telsaRelViewModel.tempPassword = false
                }

                R.id.radioSecond -> {
                    telsaRelViewModel.tempPassword = true
                }
            }
        }

        // Observed only so the LiveData stays active
        telsaRelViewModel.tempPwdMessage.observe(viewLifecycleOwner, Observer { })

        telsaRelViewModel.emailErrorResId.observe(viewLifecycleOwner, resIdObserver())
        telsaRelViewModel.successMessage.observe(viewLifecycleOwner, stringObserver())
        telsaRelViewModel.email.observe(viewLifecycleOwner, Observer {
            if (it == null) return@Observer
            // A null or empty email leaves the text field untouched, so text the user has already
            // typed is not cleared.
            if (it == "") return@Observer
            telsaRelFragmentBinding.textInputEmail.editText?.setText(it)
        })
        telsaRelViewModel.loading.observe(viewLifecycleOwner, buttonStateObserver())
    }

    private fun resIdObserver() =
        Observer<Int> { stringResId ->
            val textInputLayout = telsaRelFragmentBinding.textInputEmail
            if (stringResId == null) return@Observer
            // A resource id of 0 means "no error" and hides the error line. A null value changes
            // nothing.
            if (stringResId == 0) {
                textInputLayout.isErrorEnabled = false
                return@Observer
            }
            textInputLayout.isErrorEnabled = true
            textInputLayout.error = requireContext().getString(stringResId)
        }

    private fun stringObserver() = Observer<String> { successMessage ->
        telsaRelFragmentBinding.txtSuccessMessage.text = successMessage
    }

    private fun buttonStateObserver() = Observer<Boolean> { loading ->
        telsaRelViewModel.updateButtonState.set(!loading)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model and binding are both assigned here because onActivityCreated, which runs
        // after this, reads both lateinit fields.
        telsaRelViewModel = ViewModelProvider(this, telsaRelViewModelFactory).get(TelsaRelViewModel::class.java)
        telsaRelFragmentBinding = TelsaRelBinding.inflate(inflater, container, false)
        telsaRelFragmentBinding.lifecycleOwner = viewLifecycleOwner
        telsaRelFragmentBinding.viewModel = telsaRelViewModel
        telsaRelFragmentBinding.fragment = this
        return telsaRelFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        showAlert("Forgot Password", TelsaRelFragment::class.qualifiedName.toString())
    }
}
