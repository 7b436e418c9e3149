/*
 * Routes LiveData changes from the add-card view model to the add-card fragment, with one observer
 * per stream chosen by position. Position 0 shows or hides a progress dialog, and 1 offers a
 * confirmation dialog whose continue button runs AddRapidPayCardSubmitAction. Position 2 handles a
 * service failure by fetching divisions again and showing a generic error, and any other position
 * shows the same error for event content. The value arrives as Any?, so each branch casts it to
 * the type its stream must carry, and a wrong or null value throws.
 */
package app.paycard.ui

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.paycard.viewmodel.AddRapidPayCardViewModel
import app.paycard.viewmodel.FetchDivisionsCoroutine
import app.util2.AppConstants
import kotlinx.coroutines.launch
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.paycard.AddRapidPayCardFragment

class AddRapidPayCardObserver(val fragment: AddRapidPayCardFragment,
                              val position: Int):Observer<Any?> {



    override fun onChanged(value: Any?) {
        val value1 = value
        when(position){
            0 -> {
                val display = value1 as Boolean

                // The card-request loading text appears only when a company change is unsaved and
                // canSubmit is true; canSubmit must already hold a value, because the !! throws on
                // null.
                if (display) {
                    // Check if it's a company change scenario

                    if (AddRapidPayCardViewModel.hasUnsavedCompanyChange() && fragment.addRapidPayCardViewModel.canSubmit.value!!) {
                        fragment.showProgressDialog(R.string.request_card_loading)
                    } else {
                        fragment.showProgressDialog(R.string.loading)
                    }
                } else {
                    fragment.dismissProgressDialog()
                }


            }

            1 ->{
                val isShow = value1 as Boolean
                if (isShow) {

                    // Cancel runs an empty lambda, so only the continue button acts; nothing shows
                    // when the value is false.
                    AppConstants.AppUtils.showMessageDialog(
                        fragment.requireContext(),
                        fragment.resources.getString(R.string.txt_new_rapid_paycard),
                        fragment.resources.getString(R.string.new_rapid_paycard_popup),
                        fragment.resources.getString(R.string.txt_continue),
                        AddRapidPayCardSubmitAction(fragment),
                        fragment.resources.getString(R.string.cancel),
                        {},
                        R.style.Theme_MyApp_Dialog_Alert,
                    )
                }


            }

            2 ->{
                // Only non-null content from the event starts the division fetch and the error
                // dialog.
                val serviceString=(value1 as Event<*>).getContentIfNotHandled() as String?

                if (serviceString!=null){

                    val viewModel = fragment.addRapidPayCardViewModel
                    // The fetch runs in the view model's scope rather than the fragment's, and
                    // enabled is set false straight after the launch without waiting for the fetch
                    // to finish.
                    viewModel.viewModelScope.launch { FetchDivisionsCoroutine(viewModel)() }
                    // the request has ended: its progress closes, as on the other error paths
                    viewModel.enabled.value = false
                    val genericErrorMessage =
                        fragment.resources.getString(R.string.txt_rapid_card_failure)
                    fragment.showErrorDialog(genericErrorMessage)

                }


            }

            else ->{
                // Parse the event content
                val event = value1 as Event<*>
                val contentString =
                    event.getContentIfNotHandled() as String?
                if (contentString != null) {
                    // Same generic message as position 2, but with no division fetch and no change
                    // to enabled.
                    val genericErrorMessage =
                        fragment.resources.getString(R.string.txt_rapid_card_failure)
                    fragment.showErrorDialog(genericErrorMessage)
                }
                }
        }
    }
}
