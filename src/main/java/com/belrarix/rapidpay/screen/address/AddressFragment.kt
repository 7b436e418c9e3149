package com.belrarix.rapidpay.screen.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment

import address.viewmodel.coroutines.AddressViewModel
import address.viewmodel.coroutines.AddressViewModelFactory

import app.common.enums.NavVisibilityMode

import notification.settings.NotificationSettingsAdapter

import databinding.AddressFragmentBinding

import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

/**
 * Address confirmation screen. It hides both the bottom navigation and the drawer, and drives its
 * work through numbered launch() calls on the view model.
 */
class AddressFragment : BaseFragment() {

    private lateinit var notificationSettingsAdapter: NotificationSettingsAdapter
    private lateinit var addressViewModel: AddressViewModel

    override val kodein: Kodein by closestKodein()
    private val addressViewModelFactory: AddressViewModelFactory by instance()

    private lateinit var addressFragmentBinding: AddressFragmentBinding
    override val navigationVisibility: NavVisibilityMode = NavVisibilityMode.HideBothBottomNavAndDrawer

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This is set before the observer below is attached. When the observer registers, it
        // receives the current value, so the loader shows from the start.
        addressViewModel.submitting.value = true

        // Both lists are assigned before launch() so the view model has them when it starts.
        val settings = resources.getStringArray(R.array.notificationTypes)
        addressViewModel.settings = settings.toList()
        val states = resources.getStringArray(R.array.notificationServices)
        addressViewModel.states = states.toList()

        addressViewModel.launch()
        // Observers use viewLifecycleOwner, so they are dropped with the view and attached again
        // the next time onActivityCreated runs.
        addressViewModel.missedAccountFound.observe(viewLifecycleOwner, Observer { onAddressFound(it) })
        addressViewModel.onNavigate.observe(viewLifecycleOwner, Observer { navigateTo(it) })
        addressViewModel.missedAccountError.observe(viewLifecycleOwner, Observer { onAddressError(it) })
        addressViewModel.submitting.observe(viewLifecycleOwner, Observer { onSubmittingState(it) })
        addressViewModel.onDone.observe(viewLifecycleOwner, Observer { onDone(it) })
        addressViewModel.stateError.observe(viewLifecycleOwner, Observer { showError(addressFragmentBinding.stateLayout, it) })
        addressViewModel.line1Error.observe(viewLifecycleOwner, Observer { showError(addressFragmentBinding.addressLayout, it) })
        addressViewModel.line2Error.observe(viewLifecycleOwner, Observer { showError(addressFragmentBinding.address2Layout, it) })
        addressViewModel.errorText.observe(viewLifecycleOwner, Observer { showError(addressFragmentBinding.zipLayout, it) })
        addressViewModel.zipError.observe(viewLifecycleOwner, Observer { showError(addressFragmentBinding.address2Layout, it) })
        addressViewModel.cityError.observe(viewLifecycleOwner, Observer { showError(addressFragmentBinding.cityLayout, it) })
        addressViewModel.nextStep.observe(viewLifecycleOwner, Observer { skipNextStep(it) })

        // Any emission triggers launch(3). The emitted value is ignored.
        addressViewModel.onSaved.observe(viewLifecycleOwner, Observer {
            addressViewModel.launch(3)
        })
        addressViewModel.onCancel.observe(viewLifecycleOwner, Observer {
            addressViewModel.launch(4)
        })
        addressViewModel.errorMessage.observe(viewLifecycleOwner, Observer {
            addressViewModel.launch(5)
        })
    }

    /**
     * A non-null inRes is a string resource id. Null clears the message and also turns off error
     * mode, so the layout no longer reserves space for it.
     */
    fun showError(layout:TextInputLayout, inRes:Int?){
        if(inRes != null) layout.error = resources.getString(inRes)
        else {
            layout.error = null
            layout.isErrorEnabled = false
        }
    }

    private fun onSubmittingState(isSubmitting: Boolean) {
        if (isSubmitting) showLoader() else hideLoader()
    }

    /**
     * Only true triggers launch(9). False does nothing.
     */
    private fun skipNextStep(skip: Boolean) {
        if(skip){
            addressViewModel.launch(9)
        }
    }

    private fun onDone(isDone: Boolean) {
        if (isDone) {
            alert("Address will be saved",title = "Success")
        }
    }

    private fun navigateTo(where: Any?) {
    }


    private fun onAddressError(error: AppError) {
        alert(error.errorMessage, title = "Oops Error")
    }

    private fun onAddressFound(consumer: AddressFound<String?>?) {
       alert("Missed Payment Consumer Type found,consumerTypeCode-${consumer?.consumerType}")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View{
        // The view model is created here rather than in onActivityCreated because
        // onActivityCreated uses it right away. Passing this scopes it to the fragment, so it
        // outlives view recreation.
        addressViewModel = ViewModelProvider(this, addressViewModelFactory).get(AddressViewModel::class.java)

        addressFragmentBinding = AddressFragmentBinding.inflate(inflater, container, false)
        // Bound LiveData follows the view's lifecycle, so updates stop once the view is destroyed.
        addressFragmentBinding.lifecycleOwner = viewLifecycleOwner
        addressFragmentBinding.viewModel = addressViewModel
        addressFragmentBinding.executeUpdates()
        return addressFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not just the first, so the alert shows again after returning
        // to the screen.
        showAlert("Confirm Address", "${AddressFragment::class.simpleName}")
    }

}
