/*
 * Shows an address form bound to an AddressViewModel, which it gets through a factory that Kodein
 * supplies. onCreateView must run before onActivityCreated, because it creates the view model and
 * inflates the binding. onActivityCreated then marks the view model as submitting, loads two
 * string arrays into it, calls fetchStates and attaches one AddressEventObserver to each LiveData,
 * each tagged with an integer code. showError sets or clears the error on a TextInputLayout, and
 * onResume shows an alert that names this fragment.
 */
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

import app.address.navigation.AddressEventObserver
import app.databinding.SearchFormBinding as AddressFragmentBinding

import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class AddressFragment : BaseFragment() {

    lateinit var notificationAdapter: NotificationSettingsAdapter
    lateinit var addressViewModel: AddressViewModel

    override val kodein: Kodein by closestKodein()
    /**
     * Kodein's instance() delegate resolves lazily from the closest container, so the factory is
     * first looked up in onCreateView, when the view model is built.
     */
    private val addressViewModelFactory: AddressViewModelFactory by instance()

    lateinit var addressFragmentBinding: AddressFragmentBinding
    override val navigationVisibility: NavVisibilityMode = NavVisibilityMode.HideBothBottomNavAndDrawer

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This is set before the observers attach. LiveData hands its current value to a new
        // observer, so the submitting observer still receives true.
        addressViewModel.submitting.value = true

        val settings = resources.getStringArray(R.array.notificationTypes)
        // The arrays are copied into lists on the view model.
        addressViewModel.notificationTypes = settings.toList()
        val states = resources.getStringArray(R.array.notificationServices)
        // The local named states holds the notificationServices array, not anything from
        // fetchStates below.
        addressViewModel.notificationServices = states.toList()

        addressViewModel.fetchStates()
        with(addressViewModel) {
            // Each code tells the shared AddressEventObserver class which LiveData fired, and the
            // codes run 0 to 14 in declaration order.
            missedAccountFound.observe(viewLifecycleOwner, AddressEventObserver(0, this@AddressFragment))
            countyError.observe(viewLifecycleOwner, AddressEventObserver(1, this@AddressFragment))
            nextStep.observe(viewLifecycleOwner, AddressEventObserver(2, this@AddressFragment))
            onSaved.observe(viewLifecycleOwner, AddressEventObserver(3, this@AddressFragment))
            onCancel.observe(viewLifecycleOwner, AddressEventObserver(4, this@AddressFragment))
            errorMessage.observe(viewLifecycleOwner, AddressEventObserver(5, this@AddressFragment))
            onNavigate.observe(viewLifecycleOwner, AddressEventObserver(6, this@AddressFragment))
            errorText.observe(viewLifecycleOwner, AddressEventObserver(7, this@AddressFragment))
            loading.observe(viewLifecycleOwner, AddressEventObserver(8, this@AddressFragment))
            onDone.observe(viewLifecycleOwner, AddressEventObserver(9, this@AddressFragment))
            cityError.observe(viewLifecycleOwner, AddressEventObserver(10, this@AddressFragment))
            line1Error.observe(viewLifecycleOwner, AddressEventObserver(11, this@AddressFragment))
            line2Error.observe(viewLifecycleOwner, AddressEventObserver(12, this@AddressFragment))
            cursorPosition.observe(viewLifecycleOwner, AddressEventObserver(13, this@AddressFragment))
            zipCodeError.observe(viewLifecycleOwner, AddressEventObserver(14, this@AddressFragment))
            // submitting reuses code 8, the same code as loading, so the observer receives
            // identical codes from both sources.
            submitting.observe(viewLifecycleOwner, AddressEventObserver(8, this@AddressFragment))
        }
    }

    /**
     * A non-null inRes is a string resource id shown as the error. Null clears the error text and
     * also switches the layout's error area off.
     */
    fun showError(layout:TextInputLayout, inRes:Int?){
        if(inRes != null) layout.error = resources.getString(inRes)
        else {
            layout.error = null
            layout.isErrorEnabled = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View{
        // The view model is scoped to this fragment, so the instance made here is the one
        // onActivityCreated reads and the one that survives re-creation of the view.
        addressViewModel = ViewModelProvider(this, addressViewModelFactory).get(AddressViewModel::class.java)

        addressFragmentBinding = AddressFragmentBinding.inflate(inflater, container, false)
        // Binding to the view lifecycle lets LiveData in the layout expressions update only while
        // the view exists.
        addressFragmentBinding.lifecycleOwner = viewLifecycleOwner
        addressFragmentBinding.viewModel = addressViewModel
        addressFragmentBinding.executeUpdates()
        return addressFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        // The second argument is the class's simple name, "AddressFragment".
        showAlert("Confirm Address", "${AddressFragment::class.simpleName}")
    }

}
