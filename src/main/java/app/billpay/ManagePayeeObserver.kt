/*
 * One Observer class serves several of the manage-payee screen's LiveData streams, and kind
 * decides how each value is cast and handled. Kind 0 hands a paged payee list to the adapter and 1
 * shows or hides the progress dialog. Kinds 2 and above unwrap one-shot Event values, so each
 * event is acted on at most once. Any kind above 4 invalidates the current paged list's data
 * source. The emitted value must have the type its kind expects, or the cast throws.
 */
package app.billpay

import android.view.View
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.billpay.adapter.ManagePayeeAdapter
import app.util2.AppConstants
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.billpay.ManagePayeeFragment
import com.belrarix.rapidpay.screen.billpay.model.Payee

internal class ManagePayeeObserver(private val fragment: ManagePayeeFragment, private val kind: Int): Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            // The list's adapter must already be a ManagePayeeAdapter, or this cast throws.
            0 -> (fragment.managePayeeFragmentBinding.itemList.adapter as ManagePayeeAdapter).submitList(it as PagedList<Payee>)
            1 -> with(fragment) {
                if (it as Boolean) showProgressDialog(R.string.loading)
                else dismissProgressDialog()
            }
            2 -> (it as Event<Unit>).getContentIfNotHandled()?.let { _->
                with(fragment) {
                    with(managePayeeViewModel) {
                        // The list shows when there are payee results or paperCheck is off. Only
                        // with no results and paperCheck on is the divider shown in its place.
                        if (hasPayeeResults || !paperCheck) {
                            managePayeeFragmentBinding.dividerView.visibility = View.GONE
                            managePayeeFragmentBinding.itemList.visibility = View.VISIBLE
                        } else {
                            managePayeeFragmentBinding.dividerView.visibility = View.VISIBLE
                            managePayeeFragmentBinding.itemList.visibility = View.GONE
                        }
                    }
                    // Loading is cleared only after the visibility has been chosen.
                    managePayeeViewModel.loading.value = false
                }
            }
            // The message is shown in a snackbar on the fragment's view; requireView throws if
            // that view no longer exists.
            3 -> (it as Event<String>).getContentIfNotHandled()?.let { message->
                with(fragment) {
                    managePayeeViewModel.loading.value = false
                    AppConstants.showSnackbar(requireView(), message)
                }
            }
            4 -> (it as Event<Unit>).getContentIfNotHandled()?.let { _ ->
                with(fragment) {
                    // Reloads the payees and then sets up the adapter again, in that order.
                    loadPayees()
                    setupAdapter()
                }
            }
            else -> (it as Event<Unit>).getContentIfNotHandled()?.let { _ ->
                fragment.managePayeeViewModel.payeeList?.value?.dataSource?.invalidate()
            }
        }
    }
}
