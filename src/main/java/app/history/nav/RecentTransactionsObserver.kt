/*
 * Reacts to LiveData changes for the recent transactions screen, with one observer instance per
 * kind of value. Paged results go to the adapter, errors and end-of-load events change which views
 * are visible, and a Boolean drives the progress dialog. The kinds share the fragment's
 * isLoadingShown flag and the view model's loadingState. The loading branch sets the flag to true,
 * and the load-finished branch reads it to clear loadingState and stop the refresh indicator.
 */
package app.history.nav

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.history.RecentTransactionsFragment
import app.util2.AppConstants.AppUtils

class RecentTransactionsObserver(
    val fragment: RecentTransactionsFragment,
    val kind: Int,
) : Observer<Any?> {

    // kind 0: paged list, 1: error message, 2: load finished, otherwise: loading flag
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val pagedList = value as PagedList<Any>?
                @Suppress("UNCHECKED_CAST")
                (fragment.recentTransactionsAdapter as PagedListAdapter<Any, *>).submitList(pagedList)
                return
            }
            1 -> {
                val eventMessage = value as String?
                fragment.stopRefreshing()
                // The snackbar text comes from the view model's errorMessage, not from the
                // observed value, and the calendar view is then hidden.
                AppUtils.showSnackbar(fragment.requireView(), fragment.recentTransactionsViewModel.errorMessage.value.toString())
                (fragment.findCachedViewById(R.id.calendar_view) as CardView).visibility = View.GONE
                fragment.recentTransactionsViewModel.loadingState.value = false
                return
            }
            2 -> {
                val event = value as Event<*>?
                val viewModel = fragment.recentTransactionsViewModel
                // The empty state appears only when hasNextPage is true and totalCount is 0. Its
                // message names the selected range whenever a search query or a filter status is
                // set.
                if (viewModel.hasNextPage && viewModel.totalCount == 0) {
                    (fragment.findCachedViewById(R.id.sectionedRecyclerView) as RecyclerView).visibility = View.GONE
                    fragment.findCachedViewById(R.id.no_transactions)!!.visibility = View.VISIBLE
                    fragment.findCachedViewById(R.id.no_transactions)!!.findViewById<TextView>(R.id.txt_no_transactions).text =
                        if (fragment.recentTransactionsViewModel.searchQuery == null && fragment.recentTransactionsViewModel.filterStatus == null) {
                            fragment.resources.getString(R.string.no_transactions)
                        } else {
                            fragment.resources.getString(R.string.no_trans_on_selected_range)
                        }
                } else {
                    (fragment.findCachedViewById(R.id.sectionedRecyclerView) as RecyclerView).visibility = View.VISIBLE
                    fragment.findCachedViewById(R.id.no_transactions)!!.visibility = View.GONE
                }
                if (fragment.isLoadingShown) {
                    fragment.recentTransactionsViewModel.loadingState.value = false
                    fragment.stopRefreshing()
                }
                return
            }
            else -> {
                // A null value fails this cast with an exception. A false value dismisses the
                // dialog without changing isLoadingShown.
                if (value as Boolean) {
                    fragment.showProgressDialog(R.string.loading)
                    fragment.isLoadingShown = true
                } else {
                    fragment.dismissProgressDialog()
                }
                return
            }
        }
    }
}
