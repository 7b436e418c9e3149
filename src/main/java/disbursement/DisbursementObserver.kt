/*
 * Routes event LiveData from the disbursement view model to DisbursementFragment, with the
 * constructor id picking the branch. Each branch first calls getContentIfNotHandled, so an event
 * that was already consumed is ignored. Id 0 rebuilds account rows and the payment preference
 * list, 1 shows an error snackbar, 2 and 3 launch follow-up loads, 4 only dismisses the progress
 * dialog, and any other id repopulates the company list.
 */
package disbursement

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.disbursement.DisbursementFragment
import app.disbursement.viewmodel.DivisionsCoroutine
import app.disbursement.viewmodel.PayoutTypesCoroutine
import kotlinx.coroutines.launch
import app.util2.AppConstants.AppUtils

// One observer class serves several fragment events; id selects the handler.
class DisbursementObserver(
    private val fragment: DisbursementFragment,
    private val id: Int
) : Observer<Event<*>> {

    override fun onChanged(event: Event<*>) {
        when (id) {
            0 -> {
                if (event.getContentIfNotHandled() != null) {
                    fragment.disbursementFragmentBinding.refreshLayout.isRefreshing = false
                    fragment.dismissProgressDialog()
                    if (!fragment.disbursementFragmentBinding.refreshLayout.isRefreshing) {
                        fragment.disbursementViewModel.buildAccountRows()
                        fragment.setupPaymentPreferenceList()
                    }
                }
            }
            1 -> {
                // The cast assumes id 1 is attached only to events carrying String content; any
                // other content type throws ClassCastException.
                val message = event.getContentIfNotHandled() as String?
                if (message != null) {
                    fragment.disbursementFragmentBinding.refreshLayout.isRefreshing = false
                    fragment.dismissProgressDialog()
                    // A hidden fragment skips the snackbar, yet the message is already consumed,
                    // so it is not shown later.
                    if (fragment.isVisible) {
                        AppUtils.showSnackbar(fragment.requireView(), message)
                    }
                }
            }
            2 -> {
                if (event.getContentIfNotHandled() != null) {
                    val viewModel = fragment.disbursementViewModel
                    // Launched in viewModelScope, the load is cancelled when the view model is
                    // cleared, not when the fragment's view is destroyed.
                    viewModel.viewModelScope.launch { DivisionsCoroutine(viewModel).invoke() }
                }
            }
            3 -> {
                if (event.getContentIfNotHandled() != null) {
                    val viewModel = fragment.disbursementViewModel
                    viewModel.viewModelScope.launch { PayoutTypesCoroutine(viewModel).invoke() }
                }
            }
            4 -> {
                if (event.getContentIfNotHandled() != null) {
                    fragment.dismissProgressDialog()
                }
            }
            else -> {
                // Reached for every id outside 0 to 4, including negative ids.
                if (event.getContentIfNotHandled() != null) {
                    fragment.dismissProgressDialog()
                    fragment.populateCompanies()
                }
            }
        }
    }
}
