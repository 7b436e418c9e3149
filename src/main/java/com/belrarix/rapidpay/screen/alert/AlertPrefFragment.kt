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
import androidx.navigation.fragment.findNavController

import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo

import app.common.enums.NavVisibilityMode

import app.alert.viewmodel.AlertPrefViewModel
import app.alert.viewmodel.AlertPrefViewModelFactory

import app.session.SessionState

import app.util2.AppConstants.AppUtils

import databinding.AlertPrefFragmentBinding

import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

/**
 * Alert preference screen for the first recipient card in the session. It shows only the drawer.
 */
class AlertPrefFragment : BaseFragment() {

    lateinit var alertPrefViewModel: AlertPrefViewModel
    lateinit var alertPrefFragmentBinding: AlertPrefFragmentBinding


    override val kodein: Kodein by closestKodein()
    private val alertPrefViewModelFactory: AlertPrefViewModelFactory by instance()

    override val navigationVisibility: NavVisibilityMode = NavVisibilityMode.ShowOnlyDrawer

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val tile =  resources.getString(R.string.alerts_pref)
        this@AlertPrefFragment.setToolbarTitle(tile,false)

        alertPrefFragmentBinding.expiryLayout.setEndIconOnClickListener {
            onCarrierDropDown()
        }

        alertPrefFragmentBinding.nameLayout.setEndIconOnClickListener {
            // The long-click hint is attached only once the end icon has been clicked, and only
            // when the icon is checkable or has a drawable.
            if(alertPrefFragmentBinding.nameLayout.isEndIconCheckable || alertPrefFragmentBinding.nameLayout.endIconDrawable != null)
                alertPrefFragmentBinding.nameLayout.setEndIconOnLongClickListener {
                    showMessage(
                        "We need this to intimate you if the respective no. is going to expire."
                    )
                    true
                }
        }
        alertPrefFragmentBinding.submitButton.setOnClickListener { onSubmitClick() }

        alertPrefViewModel.recipientCard.observe(viewLifecycleOwner, Observer { onRcChanged(it) })
        alertPrefViewModel.alertTypes.observe(viewLifecycleOwner, Observer { onAlertPrefTypeChanged(it) })
        alertPrefViewModel.saveSuccessEvent.observe(viewLifecycleOwner, Observer { onSaveRequest(it) })

        alertPrefViewModel.userName.observe(viewLifecycleOwner, Observer { onUserName(it) })
        alertPrefViewModel.carriersErrorEvent.observe(viewLifecycleOwner, Observer { onLoadCarriersFail(it) })
        alertPrefViewModel.firstFieldError.observe(viewLifecycleOwner, Observer { onPhoneError(it) })
        alertPrefViewModel.alertSetupSuccessEvent.observe(viewLifecycleOwner, Observer { onAlertSetSuccess(it) })
        alertPrefViewModel.alertDetailsErrorEvent.observe(viewLifecycleOwner, Observer { onAlertDetailsError(it) })

        // The device label is built from manufacturer and model, for example "Google Pixel 7".
        alertPrefViewModel.deviceName = "${Build.MANUFACTURER} ${Build.MODEL}"
        // ANDROID_ID is read from the secure settings of the hosting activity's resolver.
        alertPrefViewModel.deviceId = Settings.Secure.getString(requireActivity().contentResolver,Settings.Secure.ANDROID_ID)
        // This is posted last, after all observers are attached, so onRcChanged fires with the
        // session cards. The list is copied into a new mutable list first.
        alertPrefViewModel.recipientCard.setValue(SessionState.cardInfos?.toMutableList())
    }

    private fun onAlertPrefTypeChanged(alertTypes:List<String?>) {
    }

    private fun onSaveRequest(saved: Boolean) {
        if(saved){
            // This uses the first card, just like onRcChanged. The !! throws if recipientCard
            // holds null when a save succeeds.
            val header = alertPrefViewModel.recipientCard.value!![0].recipientCardId
            alertPrefViewModel.launch(-1,header)
        }
    }

    /**
     * Null is ignored. An empty list means there is nothing to configure, so the user is told and
     * the screen is popped.
     */
    private fun onRcChanged(aList: List<out RecipientCardInfo>?) {
        if(aList == null) return
        if(aList.isNotEmpty()) {
            // The first card becomes the header, and its id is passed to launch(1).
            val head = aList[0]
            val header = head.recipientCardId
            alertPrefFragmentBinding.cardHeader = head
            alertPrefViewModel.launch(1,header)
        }else{
            Toast.makeText(requireActivity(), R.string.no_cards_found, Toast.LENGTH_LONG).show()
            findNavController().popBackStack()
        }
    }


    private fun onAlertSetSuccess(success:Boolean) {
        if(success){
            println("done $success")
            showMessage("Alert preferences saved successfully.")
        }
    }

    /**
     * Detail-loading errors reuse the carrier error display below the expiry field.
     */
    private fun onAlertDetailsError(err:Throwable?) {
        if(err == null) return
        println(err.message)
        onLoadCarriersFail(err)
    }

    private fun onPhoneError(errorRes:Int?) {
        if(errorRes == null) return
        alertPrefFragmentBinding.phoneField.error = getString(errorRes)
    }

    /**
     * Null means no error and leaves the current error display untouched. It does not hide it.
     */
    private fun onLoadCarriersFail(err: Throwable?) {
        if(err == null) return
        alertPrefFragmentBinding.expiryError.text = err.message
        alertPrefFragmentBinding.expiryError.visibility = View.VISIBLE
        alertPrefFragmentBinding.expiryLayout.isErrorEnabled = true
    }

    /**
     * A null name clears the field.
     */
    private fun onUserName(name: String?) {
        alertPrefFragmentBinding.nameField.setText(name)
    }

    fun onSubmitClick(){
        alertPrefViewModel.launch(2)
    }

    private fun onCarrierDropDown() {
        alertPrefViewModel.launch(0)
    }


    fun setupSpinner() {
        // The !! throws if carriers hold null, so call this only after carriers are loaded.
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, alertPrefViewModel.carriers.value!!)
        alertPrefFragmentBinding.countryDropdown.setAdapter(adapter)
        alertPrefFragmentBinding.countryDropdown.setText(alertPrefViewModel.selectedCarrier.value, false)
        // The clicked index is forwarded as launch(3, position). It must line up with the order of
        // carriers given to the adapter.
        alertPrefFragmentBinding.countryDropdown.setOnItemClickListener { parent, view, position, id ->
            alertPrefViewModel.launch(3, position)
        }
    }

    /**
     * Despite the annotation, both values are applied directly as View visibility constants such
     * as View.VISIBLE or View.GONE.
     */
    fun setVisibilities(@IntegerRes rootLayout: Int, @IntegerRes optionalGroup: Int) {
        alertPrefFragmentBinding.rootLayout.visibility = rootLayout
        alertPrefFragmentBinding.optionalGroup.visibility = optionalGroup
    }

    /**
     * The dialog has an empty title and a single OK button whose callback does nothing.
     */
    fun showMessage(msg:String){
        AppUtils.showHtmlDialog(requireContext(),"",msg, resources.getString(R.string.ok)){
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        alertPrefViewModel = ViewModelProvider(this, alertPrefViewModelFactory).get(AlertPrefViewModel::class.java)

        alertPrefFragmentBinding = AlertPrefFragmentBinding.inflate(inflater, container, false)
        alertPrefFragmentBinding.lifecycleOwner = viewLifecycleOwner
        alertPrefFragmentBinding.viewModel = alertPrefViewModel
        // This is called on the binding while the view is being created, before onActivityCreated
        // wires the submit button.
        alertPrefFragmentBinding.onSubmitClick()

        return alertPrefFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the alert shows again whenever the screen returns to the
        // foreground.
        showAlert("PayCard Account Notification", "${AlertPrefFragment::class.simpleName}")
    }

}
