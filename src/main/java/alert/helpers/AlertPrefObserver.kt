/*
 * Serves as one Observer class for every LiveData on the alert preference screen, with
 * observerType choosing how the untyped value is cast and handled. Card info decides which of two
 * views is shown and starts loading carriers when none are cached. The carriers event builds the
 * spinner and then launches the alert detail fetch, and the details event fills the form from the
 * stored setup. Field error ids drive the two input layouts, error events set enabled to false and
 * show a snackbar, and the loading flag toggles the progress dialog.
 */
package alert.helpers

import android.view.View
import android.widget.ArrayAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.model.Language
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.core.data.repository.gateway.alerts.Carrier
import com.belrarix.rapidpay.screen.alert.AlertPrefFragment
import kotlinx.coroutines.launch
import app.alert.viewmodel.fetchAlertDetails
import app.alert.viewmodel.fetchNetworkCarriers
import app.util2.AppConstants

class AlertPrefObserver(
    private val fragment: AlertPrefFragment,
    private val observerType: Int
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        // Each branch casts data to the type its observerType expects, so registering an instance
        // on LiveData of another type throws ClassCastException.
        when (observerType) {
            0 -> {
                val getInfo = data as RecipientCardInfo?
                fragment.apply {
                    when (getInfo) {
                        null -> setVisibilities(View.VISIBLE, View.GONE)
                        else -> {
                            setVisibilities(View.GONE, View.VISIBLE)
                            alertPrefViewModel.apply {
                                // With no cached carriers, enabled is set and carriers are fetched
                                // in viewModelScope, so the spinner is set up later by the type 3
                                // branch. Otherwise it is set up at once.
                                if (carriers.value.isNullOrEmpty()) {
                                    enabled.value = true
                                    viewModelScope.launch { fetchNetworkCarriers() }
                                } else {
                                    setupSpinner()
                                }
                                val list = requireContext()
                                // The language dropdown is rebuilt on every non-null card info.
                                // Any earlier language choice is restored, and the listener with
                                // clickItem 1 is attached so that picks update the language.
                                val countries = ArrayAdapter(list, android.R.layout.simple_spinner_dropdown_item, languages)
                                alertPrefFragmentBinding.apply {
                                    expiryDropdown.setAdapter(countries)
                                    language?.let { tru ->
                                        expiryDropdown.setText(tru.toString(), false)
                                    }
                                    expiryDropdown.onItemClickListener =
                                        AlertPrefItemClickListener(fragment, 1)
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                val carrierNameValue = data as Int?
                fragment.alertPrefFragmentBinding.cardNumberLayout.apply {
                    when (carrierNameValue) {
                        null -> {
                            // Clearing the error text alone keeps the layout's error area enabled,
                            // so isErrorEnabled is also turned off.
                            error = null
                            isErrorEnabled = false
                        }
                        else -> error = fragment.resources.getString(carrierNameValue)
                    }
                }
            }
            2 -> {
                val languageValue = data as Int?
                fragment.alertPrefFragmentBinding.cvvLayout.apply {
                    when (languageValue) {
                        null -> {
                            error = null
                            isErrorEnabled = false
                        }
                        else -> error = fragment.resources.getString(languageValue)
                    }
                }
            }
            3 -> {
                val carriersEvent = data as Event<*>
                // Spinner setup comes before fetchAlertDetails is launched, and both run only when
                // getContentIfNotHandled returns content.
                if (carriersEvent.getContentIfNotHandled() != null) {
                    fragment.apply {
                        setupSpinner()
                        alertPrefViewModel.apply {
                            viewModelScope.launch { fetchAlertDetails() }
                        }
                    }
                }
            }
            4 -> {
                // Types 4 and 5 are handled the same way: a non-null message sets enabled to false
                // and is shown in a snackbar on the fragment's view.
                val errorMessage = (data as Event<*>).getContentIfNotHandled() as String?
                errorMessage?.let {
                    fragment.alertPrefViewModel.apply {
                        enabled.value = false
                        AppConstants.showSnackbar(fragment.requireView(), errorMessage)
                    }
                }
            }
            5 -> {
                val errorMessage = (data as Event<*>).getContentIfNotHandled() as String?
                errorMessage?.let {
                    fragment.alertPrefViewModel.apply {
                        enabled.value = false
                        AppConstants.showSnackbar(fragment.requireView(), errorMessage)
                    }
                }
            }
            6 -> {
                // Fill the form from the stored alert setup
                val detailsEvent = data as Event<*>
                if (detailsEvent.getContentIfNotHandled() != null) {
                    fragment.alertPrefViewModel.apply {
                        // A missing alertSetup gives a Carrier with a null name and type, which
                        // then clears the carrier dropdown text.
                        val carrierType = alertSetup?.carrierType
                        val carrierName: String? = alertSetup?.carrierName
                        selectedCarrier = Carrier(carrierName, carrierType)
                        fragment.alertPrefFragmentBinding.countryDropdown.setText(selectedCarrier.name, false)
                        alertSetup?.language?.let {
                            // Only "en" maps to English; any other code, for example "fr", is
                            // labelled Español while keeping its own code.
                            language = when (it) {
                                "en" -> Language(it, "English")
                                else -> Language(it, "Español")
                            }
                            fragment.alertPrefFragmentBinding.expiryDropdown.setText(language.toString(), false)
                        }
                        enabled.value = false
                    }
                }
            }
            else -> {
                // Any other observerType is treated as a loading flag, and a null value throws on
                // the Boolean cast.
                val isLoading = data as Boolean
                if (isLoading) {
                    fragment.showProgressDialog(R.string.loading)
                } else {
                    fragment.dismissProgressDialog()
                }
            }
        }
    }
}
