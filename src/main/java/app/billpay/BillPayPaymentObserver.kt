/*
 * Reacts to LiveData values for the bill-pay payment screen, and the constructor's type decides
 * how each value is read. Type 0 takes a loading flag. Type 1 takes a paged list for the adapter.
 * Type 2 takes a refresh-result event, type 3 a message event, and types 4 to 6 take error
 * resource ids for three input layouts. Any other type takes a cancel-success event. Each value is
 * cast without a check, so a value of the wrong kind throws ClassCastException. Event values go
 * through getContentIfNotHandled, so only their first delivery acts. Type 2 decides its outcome
 * from view-model flags that BillPayPaymentClickListener sets: isEdited, hasPendingRequest,
 * needsRefresh and periodOffset.
 */
package app.billpay

import android.view.View
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.billpay.adapter.ScheduledPaymentsAdapter
import app.util2.AppConstants
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.billpay.BillPayPaymentFragment

class BillPayPaymentObserver(
        private val fragment: BillPayPaymentFragment,
        private val type: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // A null or non-Boolean value throws here.
                value as Boolean
                if (value) fragment.showProgressDialog(R.string.loading)
                else fragment.dismissProgressDialog()
            }
            // This needs the list's adapter to be a ScheduledPaymentsAdapter, or the cast throws.
            1 -> (fragment.billPayPaymentFragmentBinding.list.adapter as ScheduledPaymentsAdapter)
                    .submitList(value as PagedList<com.belrarix.rapidpay.screen.billpay.model.BillPayPayment>)
            2 -> (value as Event<*>).getContentIfNotHandled()?.let {
                val pageIndex = fragment.billPayPaymentViewModel.pageIndex
                val isLoading = fragment.billPayPaymentViewModel.loading
                // Retrying is possible only when pageIndex is 0 and needsRefresh is true. In every
                // other case the result is treated as final.
                if (pageIndex != 0 || !fragment.billPayPaymentViewModel.needsRefresh) {
                    // After an edited search, a first page that arrives while no request is
                    // pending shows the empty state.
                    if (fragment.billPayPaymentViewModel.isEdited &&
                            !fragment.billPayPaymentViewModel.hasPendingRequest &&
                            pageIndex == 0) {
                        isLoading.value = false
                        fragment.showNoTransactions()
                    } else {
                        isLoading.value = false
                        // This marks the edited search as having delivered data, so a later page-0
                        // result for it comes to this branch instead of the empty state.
                        if (fragment.billPayPaymentViewModel.isEdited) fragment.billPayPaymentViewModel.hasPendingRequest = true
                        fragment.billPayPaymentViewModel.needsRefresh = false
                        fragment.billPayPaymentFragmentBinding.list.visibility = View.VISIBLE
                        fragment.requireView().findViewById<View>(R.id.no_transactions).visibility = View.GONE
                    }
                } else {
                    // The search is rebuilt and reloaded while periodOffset is 0 or 1. At 2 or
                    // higher, the loading stops and the empty state is shown.
                    if (fragment.billPayPaymentViewModel.periodOffset < 2) {
                        val payment = fragment.billPayPaymentViewModel.buildPayment()
                        fragment.billPayPaymentViewModel.billPayPaymentsRequest.payment = payment
                        fragment.billPayPaymentViewModel.refreshPayments()
                    } else {
                        isLoading.value = false
                        fragment.showNoTransactions()
                    }
                }
            }
            // A null message is skipped. Otherwise loading is turned off before the snackbar shows
            // the text.
            3 -> ((value as Event<*>).getContentIfNotHandled() as String?)?.let {
                fragment.billPayPaymentViewModel.loading.value = false
                AppConstants.AppUtils.showSnackbar(fragment.requireView(), it)
            }
            4 -> {
                (value as Int?)?.let {
                    fragment.paymentSearchViewBinding.cardNumberLayout.apply {
                        error = fragment.resources.getString(it)
                    }
                } ?: fragment.paymentSearchViewBinding.cardNumberLayout.apply {
                    error = null
                    isErrorEnabled = false
                }
            }
            5 -> {
                (value as Int?)?.let {
                    fragment.paymentSearchViewBinding.cardHolderLayout.apply {
                        error = fragment.resources.getString(it)
                    }
                } ?: fragment.paymentSearchViewBinding.cardHolderLayout.apply {
                    error = null
                    isErrorEnabled = false
                }
            }
            6 -> {
                (value as Int?)?.let {
                    fragment.paymentSearchViewBinding.cardStatusLayout.apply {
                        error = fragment.resources.getString(it)
                    }
                } ?: fragment.paymentSearchViewBinding.cardStatusLayout.apply {
                    error = null
                    isErrorEnabled = false
                }
            }
            else -> (value as Event<*>).getContentIfNotHandled()?.let {
                fragment.billPayPaymentViewModel.loading.value = false
                AppConstants.AppUtils.showHtmlDialog(
                        fragment.requireContext(),
                        "",
                        fragment.resources.getString(R.string.cancel_payment_success),
                        fragment.resources.getString(R.string.ok),
                        BillPayPaymentSubmitAction(fragment)
                )
            }
        }
    }
}
