/*
 * Fills the pay card form from the view model and the profile, then sends it. onActivityCreated
 * registers the event observers first and only then starts loading the disclosure and the states
 * under a progress dialog, which every event observer except the states one dismisses. submit
 * validates the city and state, builds a RegisterCardRequest and runs RegisterPayCardAction in the
 * view model's scope; later, finishEvent brings up the success dialog.
 */
package com.belrarix.rapidpay.screen.sytazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.common.enums.NavVisibilityMode
import app.feature.PaymentMethodType
import app.session.SessionState
import app.databinding.SytaZoBinding
import app.telratro.GetDisclosureAction
import app.telratro.GetStatesAction
import app.telratro.RegisterPayCardAction
import app.telratro.SytaZoViewModel
import app.telratro.SytaZoViewModelFactory
import app.util2.AppConstants.AppUtils
import app.util2.DialogClickListener2
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.data.model.Address
import com.belrarix.rapidpay.core.data.model.RapidCard
import com.belrarix.rapidpay.core.data.repository.gateway.sytazo.RegisterCardRequest
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

/**
 * Registers a pay card as payout account: the card holder's name and address form. The disclosure
 * and the states are loaded on entry; when the account data has been reloaded after the
 * registration, a success dialog leads home or back to the accounts (DialogClickListener2, 11).
 */
class SytaZoFragment : BaseFragment() {
    override val kodein: Kodein by kodein()

    override val navigationVisibility: NavVisibilityMode = NavVisibilityMode.ShowOnlyDrawer

    private val sytaZoViewModelFactory: SytaZoViewModelFactory by instance()

    lateinit var sytaZoViewModel: SytaZoViewModel

    lateinit var sytaZoFragmentBinding: SytaZoBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Scoped to this fragment. The binding gets the same instance through setViewModel.
        sytaZoViewModel = ViewModelProvider(this, sytaZoViewModelFactory).get(SytaZoViewModel::class.java)
        sytaZoFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.register_paycard_fragment, container, false)
        sytaZoFragmentBinding.lifecycleOwner = viewLifecycleOwner
        sytaZoFragmentBinding.setViewModel(sytaZoViewModel)
        sytaZoFragmentBinding.setFragment(this)
        return sytaZoFragmentBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setToolbarTitle(resources.getString(R.string.account_pay_card), false)

        with(sytaZoViewModel) {
            // The state names fill the state dropdown.
            states.observe(viewLifecycleOwner, Observer { list ->
                val names = list?.map { it.stateName.toString() } ?: emptyList()
                // submit matches the dropdown text against these names to find the state, so the
                // text must equal a stateName exactly.
                sytaZoFragmentBinding.stateDropdown.setAdapter(
                    ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, names)
                )
            })
            // Disclosure and states loaded.
            successEvent.observe(viewLifecycleOwner, Observer { dismissProgressDialog() })
            navigateEvent.observe(viewLifecycleOwner, Observer { dismissProgressDialog() })
            // Both message streams end in showError, which closes the progress dialog even when
            // there is no message to show.
            messageEvent.observe(viewLifecycleOwner, Observer { showError(it.getContentIfNotHandled()) })
            showMessage.observe(viewLifecycleOwner, Observer { showError(it.getContentIfNotHandled()) })
            toastEvent.observe(viewLifecycleOwner, Observer { event ->
                dismissProgressDialog()
                event.getContentIfNotHandled()?.let {
                    // A null content shows no toast, but the progress dialog has already been
                    // dismissed.
                    Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
                }
            })
            finishEvent.observe(viewLifecycleOwner, Observer { event ->
                dismissProgressDialog()
                if (event.getContentIfNotHandled() != null) {
                    // The dialog is not cancelable, so the user must press OK to leave it.
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(resources.getString(R.string.success))
                        .setMessage(resources.getString(R.string.payCard_added))
                        .setPositiveButton(resources.getString(R.string.ok), DialogClickListener2(this@SytaZoFragment, 11))
                        .setCancelable(false)
                        .setBackground(resources.getDrawable(R.drawable.alert_dialog, null))
                        .show()
                }
            })
        }

        sytaZoFragmentBinding.submitButton.setOnClickListener { submit() }
        // The holder's name and phone are the profile's (the phone is sent as recipientPhone).
        sytaZoFragmentBinding.firstNameInput.setText(SessionState.profile?.firstName)
        sytaZoFragmentBinding.lastNameInput.setText(SessionState.profile?.lastName)
        // If editText is null, the phone field is not filled in.
        sytaZoFragmentBinding.phoneLayout.editText?.setText(SessionState.profile?.phoneNumber)

        // Dismissed by whichever observed event fires first.
        showProgressDialog(R.string.loading)
        // Runs on the view model's scope, so it is cancelled when the view model is cleared, not
        // when the view is destroyed. GetStatesAction starts only after
        // GetDisclosureAction.execute returns.
        sytaZoViewModel.viewModelScope.launch {
            GetDisclosureAction(sytaZoViewModel).execute()
            GetStatesAction(sytaZoViewModel).execute()
        }
    }

    /**
     * Sends the card holder's address, the state picked and the disclosure agreed to (the switch)
     * for a RapidPay Instant pay card of the selected company. An empty city or no state picked
     * shows "Required" under its field and sends nothing.
     */
    private fun submit() {
        val binding = sytaZoFragmentBinding
        // A typed name that matches no state entry counts as no state picked.
        val state = sytaZoViewModel.states.value?.find { it.stateName == binding.stateDropdown.text.toString() }
        // Both fields are checked before returning, so both errors can show at once.
        binding.cityLayout.error = if (binding.cityInput.text.isNullOrEmpty()) resources.getString(R.string.required) else null
        binding.stateLayout.error = if (state == null) resources.getString(R.string.required) else null
        // isErrorEnabled follows the error text, so a cleared error also frees the space kept for
        // it.
        binding.cityLayout.isErrorEnabled = binding.cityLayout.error != null
        binding.stateLayout.isErrorEnabled = binding.stateLayout.error != null
        if (binding.cityLayout.error != null || binding.stateLayout.error != null) return
        val request = RegisterCardRequest().apply {
            paymentTypeKey = PaymentMethodType.RapidInstant.paymentTypeKey
            organizationKey = sytaZoViewModel.companyCode
            divisionKey = sytaZoViewModel.divisionKey
            // Null while the disclosure has not loaded.
            disclosureKey = sytaZoViewModel.disclosure.value?.disclosureKey
            // The switch state is sent as it is; an unchecked switch does not stop the submit.
            agreementCheckbox = binding.switchView.isChecked
            languageTypeKey = 1
            // Only the phone is set on the card, taken from the profile; it is null when there is
            // no profile.
            rapidCard = RapidCard().apply { recipientPhone = SessionState.profile?.phoneNumber }
            // Country is fixed to US. stateKey and stateCode come from the matched state entry.
            recipientAddress = Address(
                line1 = binding.streetInput.text.toString(), line2 = binding.addressLine2Input.text.toString(),
                city = binding.cityInput.text.toString(), zipcode = binding.zipCodeInput.text.toString(),
                stateKey = state?.stateKey, stateCode = state?.stateCode, country = "US"
            )
        }
        showProgressDialog(R.string.loading)
        // The outcome arrives only through the observed view model events.
        sytaZoViewModel.viewModelScope.launch { RegisterPayCardAction(sytaZoViewModel, request).execute() }
    }

    /**
     * Always dismisses the progress dialog. A null message shows nothing.
     */
    private fun showError(message: String?) {
        dismissProgressDialog()
        if (message != null) {
            AppUtils.showMessageDialog(
                requireContext(), "", message,
                resources.getString(R.string.ok), {}, null, {}
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not only the first time the screen is shown.
        logScreenView("Register Pay Card", SytaZoFragment::class.simpleName.toString())
    }
}
