/*
 * Lets the user pick between two recovery options with a pair of radio buttons and mirrors that
 * choice into the view model's tempPassword flag: false for radioFirst and true for radioSecond.
 * The navigation flags isSendEmail and isSendSMS set the starting selection, and isSendEmail wins
 * when both are true. Once the selection is set up, four view model LiveData streams are each
 * observed by a ResetPwdObserver that receives this fragment and its own integer code from 0 to 3.
 * All of this wiring needs the view model and binding created in onCreateView, which runs before
 * onActivityCreated.
 */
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

import app.resetpwd.ResetPwdObserver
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

    lateinit var telsaRelViewModel: TelsaRelViewModel
    lateinit var telsaRelFragmentBinding: TelsaRelBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val args = TelsaRelFragmentArgs.fromBundle(requireArguments())

        telsaRelViewModel.apply {
            // isSubmitted takes the isSendEmail flag as given.
            isSubmitted = args.isSendEmail
            var isValidating = args.isSendSMS

            //Check if both are set to true
            if (isSubmitted && isValidating) {
                // For example, with isSendEmail=true and isSendSMS=true the SMS flag is cleared,
                // so isFormValid becomes false and only radioFirst is checked below.
                isValidating = false
            }

            // isFormValid holds the SMS flag after that tie-break, so it can be true only when
            // isSubmitted is false.
            isFormValid = isValidating
            email.value = args.email
        }

        telsaRelViewModel.let {
            if(it.isSubmitted) {
                // This is checked before the listener is attached, so the listener does not fire
                // here, and tempPassword is set directly instead.
                telsaRelFragmentBinding.radioFirst.isChecked = true
                telsaRelViewModel.tempPassword = false
            }

        }

        telsaRelViewModel.let {

            // When neither flag is set, no radio is checked and tempPassword keeps whatever value
            // the view model already holds.
            if(it.isFormValid){
                telsaRelFragmentBinding.radioSecond.isChecked = true
                telsaRelViewModel.tempPassword = true
            }
        }


        // Any other id, such as the one reported when the group is cleared, leaves tempPassword
        // unchanged.
        telsaRelFragmentBinding.optionGroup.setOnCheckedChangeListener { radioGroup, i ->
            when (i) {
                telsaRelFragmentBinding.radioFirst.id -> {
                    telsaRelViewModel.tempPassword = false
                }

                telsaRelFragmentBinding.radioSecond.id -> {
                    telsaRelViewModel.tempPassword = true
                }
            }
        }

        // Observed only so the LiveData stays active
        telsaRelViewModel.tempPwdMessage.observe(viewLifecycleOwner, Observer { })

        // Each stream gets a separate observer with a distinct integer, so one observer class
        // serves all four streams.
        telsaRelViewModel.emailErrorResId.observe(viewLifecycleOwner, ResetPwdObserver(this, 0))
        telsaRelViewModel.successMessage.observe(viewLifecycleOwner, ResetPwdObserver(this, 1))
        telsaRelViewModel.email.observe(viewLifecycleOwner, ResetPwdObserver(this, 2))
        telsaRelViewModel.loading.observe(viewLifecycleOwner, ResetPwdObserver(this, 3))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoping to this fragment keeps the view model, and the flags set on it, across
        // configuration changes.
        telsaRelViewModel = ViewModelProvider(this, telsaRelViewModelFactory).get(TelsaRelViewModel::class.java)
        telsaRelFragmentBinding = TelsaRelBinding.inflate(inflater, container, false)
        telsaRelFragmentBinding.lifecycleOwner = viewLifecycleOwner
        telsaRelFragmentBinding.viewModel = telsaRelViewModel
        telsaRelFragmentBinding.fragment = this
        return telsaRelFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only when the screen first appears.
        showAlert("Forgot Password", TelsaRelFragment::class.qualifiedName.toString())
    }
}
