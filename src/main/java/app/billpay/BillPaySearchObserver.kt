/*
 * Reacts to search-screen LiveData, and type decides how each value is read. Type 0 passes a paged
 * payee list to the list's adapter. Type 1 marks a finished search and switches between the
 * no-results title and the list. Any other type shows a String message in a snackbar. Both event
 * branches hide loading only when the event yields content.
 */
package app.billpay

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.util2.AppConstants
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.billpay.BillPaySearchFragment
import app.billpay.adapter.PayeeSearchAdapter
import com.belrarix.rapidpay.screen.billpay.model.Payee
import android.view.View
import android.widget.EditText

class BillPaySearchObserver(private val fragment: BillPaySearchFragment, private val type: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when(type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                it as PagedList<Payee>?
                (fragment.billPaySearchFragmentBinding.listView.adapter as PayeeSearchAdapter).submitList(it)
            }
            1 -> {
                // The content is cast to Unit?, so an event carrying another type throws
                // ClassCastException; null content skips the block.
                it as Event<*>

                (it.contentIfNotHandled as Unit?)?.let {
                    fragment.setLoadingVisibility(View.GONE)
                    // If results were shown but none came back, the title replaces the list;
                    // otherwise the list comes back only when the search box inside divider has
                    // text, and an empty box leaves visibility unchanged.
                    if (fragment.billPaySearchViewModel.isResultShown && !fragment.billPaySearchViewModel.hasResults) {
                        fragment.billPaySearchFragmentBinding.titleText.visibility = View.VISIBLE
                        fragment.billPaySearchFragmentBinding.listView.visibility = View.GONE
                    } else if (!(fragment.billPaySearchFragmentBinding.divider.findViewById<EditText>(R.id.txt_search))
                            .text.isNullOrEmpty()) {
                        fragment.billPaySearchFragmentBinding.titleText.visibility = View.GONE
                        fragment.billPaySearchFragmentBinding.listView.visibility = View.VISIBLE
                    }
                }
            }
            else -> {
                it as Event<*>

                (it.contentIfNotHandled as String?)?.let { message ->
                    fragment.setLoadingVisibility(View.GONE)
                    AppConstants.AppUtils.showSnackbar(fragment.requireView(), message)
                }
            }
        }
    }
}
