/*
 * A single listener serves both a Play Core task callback and a swipe-to-refresh callback, and the
 * integer kind it was built with decides the behaviour of each. On completion, kind 0 hands the
 * task to the fragment's review-flow handler, and any other kind calls the login and transaction
 * count updaters with true. On refresh, kind 0, 1 and 2 each cast to their own fragment type, and
 * every other value is treated as the WelveVio screen. The fragment must match kind, or the cast
 * throws ClassCastException.
 */
package com.belrarix.rapidpay.core.base

import android.view.View
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.session.SessionState
import app.util2.AppConstants
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.sellelia.SelleLiaFragment
import com.belrarix.rapidpay.screen.disbursement.DisbursementFragment
import com.belrarix.rapidpay.screen.history.RecentTransactionsFragment
import com.belrarix.rapidpay.screen.welvevio.WelveVioFragment

class FragmentActionListener(private val fragment: BaseFragment, private val kind: Int) :
    OnCompleteListener<Any?>, SwipeRefreshLayout.OnRefreshListener {
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            // Type erasure leaves this cast unchecked, so a task with another result type only
            // fails when its result is read as ReviewInfo.
            0 -> @Suppress("UNCHECKED_CAST") fragment.onReviewFlowComplete(task as Task<ReviewInfo>)
            else -> {
                BaseFragment.updateLoginCount(true)
                BaseFragment.updateTransactionCount(true)
            }
        }
    }

    override fun onRefresh() {
        when (kind) {
            0 -> {
                val f: SelleLiaFragment = fragment as SelleLiaFragment
                f.showProgressDialog(R.string.loading)
                val selectedIndex = f.selleLiaViewModel.selectedIndex
                // A null selection skips the details request, but division keys are still
                // reloaded.
                if (selectedIndex != null) {
                    f.selleLiaViewModel.getSelleLiaDetails(selectedIndex)
                }
                f.loadDivisionKeys()
            }
            1 -> {
                val f: DisbursementFragment = fragment as DisbursementFragment
                f.showProgressDialog(R.string.loading)
                f.loadDivisionKeys()
                f.disbursementViewModel.getPayoutTypes()
                // Disbursements are reloaded only once the payout types have loaded (sessionState is null before).
                if (f.disbursementViewModel.sessionState != null) {
                    f.disbursementViewModel.reloadDisbursements()
                    f.refreshDisbursementList()
                }
            }
            2 -> {
                val f: RecentTransactionsFragment = fragment as RecentTransactionsFragment
                // The loading flag is set and no_transactions hidden before filtering; the !!
                // throws if that view cannot be found.
                f.recentTransactionsViewModel.loadingState.value = true
                AppConstants.dismissSnackbar()
                f.findCachedViewById(R.id.no_transactions)!!.visibility = View.GONE
                // Each filter argument prefers its first value and falls back to the second, and
                // if both are null the !! throws NullPointerException.
                val viewModel = f.recentTransactionsViewModel
                // Fall back to the default range when no custom dates are selected
                viewModel.applyFilters(
                    viewModel.searchQuery ?: viewModel.startDateText!!,
                    viewModel.filterStatus ?: viewModel.endDateText!!
                )
            }
            else -> {
                // The label, footer and totals are cleared before any reload call, and the loading
                // image is shown before the recent-transaction request starts.
                val f: WelveVioFragment = fragment as WelveVioFragment
                f.welveVioFragmentBinding.labelFirst.visibility = View.GONE
                f.disableFooter()
                f.hideTotals()
                f.loadDivisionKeys()
                f.onOrgSelected(f.welveVioViewModel.selectedIndex)
                f.showLoading(f.findCachedViewById(R.id.history_loading) as ImageView)
                f.welveVioViewModel.getRecentTransactionDetails()
            }
        }
    }
}
