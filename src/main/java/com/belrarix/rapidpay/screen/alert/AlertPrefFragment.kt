/*
 * Shows the alert-preferences screen for a recipient card, backed by an AlertPrefViewModel built
 * from a Kodein-supplied factory. onCreateView creates the view model and the binding.
 * onActivityCreated then sets the toolbar title, gives each control an AlertPrefClickListener
 * tagged with an index and attaches an indexed AlertPrefObserver to each LiveData. Next it records
 * the device name and ANDROID_ID, and finally puts the first session card into recipientCard. The
 * remaining methods each react to a single result, either by launching a view-model fetch in
 * viewModelScope, showing an error on a TextInputLayout, showing a dialog or leaving the screen.
 * setupSpinner fills the carrier dropdown from the view model's carriers.
 */
package com.belrarix.rapidpay.screen.alert

import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.annotation.IntegerRes
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController

import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo

import app.common.enums.NavVisibilityMode

import app.alert.viewmodel.AlertPrefViewModel
import app.alert.viewmodel.AlertPrefViewModelFactory
import app.alert.viewmodel.fetchAlertDetails
import app.alert.viewmodel.fetchNetworkCarriers
import alert.helpers.AlertPrefClickListener
import alert.helpers.AlertPrefItemClickListener
import alert.helpers.AlertPrefObserver
import kotlinx.coroutines.launch

import app.session.SessionState

import app.util2.AppConstants.AppUtils

import app.databinding.PaymentFormBinding as AlertPrefFragmentBinding

import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class AlertPrefFragment : BaseFragment() {

    lateinit var alertPrefViewModel: AlertPrefViewModel
    lateinit var alertPrefFragmentBinding: AlertPrefFragmentBinding


    override val kodein: Kodein by closestKodein()
    /**
     * The factory is resolved lazily from the closest Kodein container, on first use in
     * onCreateView.
     */
    private val alertPrefViewModelFactory: AlertPrefViewModelFactory by instance()

    override val navigationVisibility: NavVisibilityMode = NavVisibilityMode.ShowOnlyDrawer

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val tile =  resources.getString(R.string.alerts_pref)
        this@AlertPrefFragment.setToolbarTitle(tile,false)

        // The end icons of the email and phone fields show their tooltips; submit validates and
        // moves on to the alert settings.
        alertPrefFragmentBinding.expiryLayout.setEndIconOnClickListener(AlertPrefClickListener(this, 0))
        alertPrefFragmentBinding.nameLayout.setEndIconOnClickListener(AlertPrefClickListener(this, 1))
        // The submit button uses index 2, the same index onSubmitClick passes to a new listener.
        alertPrefFragmentBinding.submitButton.setOnClickListener(AlertPrefClickListener(this, 2))

        // Observer indices 0 to 7 follow the order of these LiveData. recipientCard is observed
        // here before it receives a value at the end of this method.
        alertPrefViewModel.recipientCard.observe(viewLifecycleOwner, AlertPrefObserver(this, 0))
        alertPrefViewModel.firstFieldError.observe(viewLifecycleOwner, AlertPrefObserver(this, 1))
        alertPrefViewModel.secondFieldError.observe(viewLifecycleOwner, AlertPrefObserver(this, 2))
        alertPrefViewModel.saveSuccessEvent.observe(viewLifecycleOwner, AlertPrefObserver(this, 3))
        alertPrefViewModel.carriersErrorEvent.observe(viewLifecycleOwner, AlertPrefObserver(this, 4))
        alertPrefViewModel.alertDetailsErrorEvent.observe(viewLifecycleOwner, AlertPrefObserver(this, 5))
        alertPrefViewModel.alertSetupSuccessEvent.observe(viewLifecycleOwner, AlertPrefObserver(this, 6))
        alertPrefViewModel.enabled.observe(viewLifecycleOwner, AlertPrefObserver(this, 7))

        // The manufacturer and model are joined by one space, for example "Google Pixel 7".
        alertPrefViewModel.deviceName = "${Build.MANUFACTURER} ${Build.MODEL}"
        // This reads ANDROID_ID through the activity's content resolver; requireActivity throws if
        // the fragment is not attached.
        alertPrefViewModel.deviceId = Settings.Secure.getString(requireActivity().contentResolver,Settings.Secure.ANDROID_ID)
        // This is posted last, after all observers are attached, so the first session card is
        // shown.
        alertPrefViewModel.recipientCard.setValue(SessionState.cardInfos?.firstOrNull())
    }

    private fun onAlertPrefTypeChanged(alertTypes:List<String?>) {
    }

    /**
     * Only a true save launches fetchAlertDetails. recipientCard must hold a card at this point,
     * because !! throws NullPointerException when it is null.
     */
    private fun onSaveRequest(saved: Boolean) {
        if(saved){
            val header = alertPrefViewModel.recipientCard.value!!.cardExternalID
            alertPrefViewModel.viewModelScope.launch { alertPrefViewModel.fetchAlertDetails() }
        }
    }

    /**
     * A null list is ignored. For a list of three cards, the first becomes recipientCard and a
     * carrier fetch is launched. An empty list shows the no_cards_found toast and pops this screen
     * off the back stack.
     */
    private fun onRcChanged(aList: List<out RecipientCardInfo>?) {
        if(aList == null) return
        if(aList.isNotEmpty()) {
            val head = aList[0]
            val header = head.cardExternalID
            alertPrefViewModel.recipientCard.value = head
            alertPrefViewModel.viewModelScope.launch { alertPrefViewModel.fetchNetworkCarriers() }
        }else{
            Toast.makeText(requireActivity(), R.string.no_cards_found, Toast.LENGTH_LONG).show()
            findNavController().popBackStack()
        }
    }


    /**
     * A false result does nothing; true prints to standard output and then shows the saved dialog.
     */
    private fun onAlertSetSuccess(success:Boolean) {
        if(success){
            println("done $success")
            showMessage("Alert preferences saved successfully.")
        }
    }

    /**
     * Alert-details errors reach the card number field through the same path as carrier-load
     * failures.
     */
    private fun onAlertDetailsError(err:Throwable?) {
        if(err == null) return
        println(err.message)
        onLoadCarriersFail(err)
    }

    /**
     * Null returns early, so any error text already on nameLayout stays as it is.
     */
    private fun onPhoneError(errorRes:Int?) {
        if(errorRes == null) return
        alertPrefFragmentBinding.nameLayout.error = getString(errorRes)
    }

    /**
     * The throwable's message becomes the error text on cardNumberLayout, and the error is enabled
     * after the text is set.
     */
    private fun onLoadCarriersFail(err: Throwable?) {
        if(err == null) return
        alertPrefFragmentBinding.cardNumberLayout.error = err.message
        alertPrefFragmentBinding.cardNumberLayout.isErrorEnabled = true
    }

    private fun onUserName(name: String?) {
        // A null name sets empty text, which clears the field.
        alertPrefFragmentBinding.cardNumberInput.setText(name)
    }

    /**
     * A fresh listener with index 2 is created and given the submit button, so this runs the same
     * path as tapping submit.
     */
    fun onSubmitClick(){
        AlertPrefClickListener(this, 2).onClick(alertPrefFragmentBinding.submitButton)
    }

    private fun onCarrierDropDown() {
        // viewModelScope ties the fetch to the view model, so the fetch is cancelled when the view
        // model is cleared.
        alertPrefViewModel.viewModelScope.launch { alertPrefViewModel.fetchNetworkCarriers() }
    }


    /**
     * carriers must already hold a list, or !! throws. The false argument to setText shows the
     * selected carrier's name without filtering the dropdown list on it.
     */
    fun setupSpinner() {
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, alertPrefViewModel.carriers.value!!)
        alertPrefFragmentBinding.countryDropdown.setAdapter(adapter)
        alertPrefFragmentBinding.countryDropdown.setText(alertPrefViewModel.selectedCarrier.name, false)
        alertPrefFragmentBinding.countryDropdown.onItemClickListener = AlertPrefItemClickListener(this, 0)
    }

    /**
     * Both values go straight to View.visibility, so callers pass visibility constants such as
     * View.VISIBLE or View.GONE.
     */
    fun setVisibilities(@IntegerRes rootLayout: Int, @IntegerRes optionalGroup: Int) {
        alertPrefFragmentBinding.rootLayout.visibility = rootLayout
        alertPrefFragmentBinding.optionalGroup.visibility = optionalGroup
    }

    /**
     * Shows msg in an HTML dialog with an OK button whose click handler does nothing.
     */
    fun showMessage(msg:String){
        AppUtils.showHtmlDialog(requireContext(),"",msg, resources.getString(R.string.ok)){
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view model is created before the binding so setViewModel receives it, and
        // onActivityCreated later reads this same instance.
        alertPrefViewModel = ViewModelProvider(this, alertPrefViewModelFactory).get(AlertPrefViewModel::class.java)

        alertPrefFragmentBinding = AlertPrefFragmentBinding.inflate(inflater, container, false)
        alertPrefFragmentBinding.lifecycleOwner = viewLifecycleOwner
        alertPrefFragmentBinding.setViewModel(alertPrefViewModel)
        alertPrefFragmentBinding.onSubmitClick()

        return alertPrefFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        // The second argument is the class's simple name, "AlertPrefFragment".
        showAlert("PayCard Account Notification", "${AlertPrefFragment::class.simpleName}")
    }

}
