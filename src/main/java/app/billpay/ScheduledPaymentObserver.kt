/*
 * Drives the scheduled-payments screen from view model LiveData, with type choosing how each value
 * is handled. Type 0 shows or hides a progress dialog from a Boolean. Type 1 rebuilds the
 * scheduled list from paymentDetails and switches between the list and a no-transactions message.
 * Type 3 shows a success dialog whose OK runs ClearScheduledPaymentAction. Type 2 and types above
 * 3 show a String in a snackbar. Types 1, 2 and above 3 set isLoading back to false, which
 * CancelScheduledPaymentAction sets to true before cancelling; types 2 and above 3 do so only when
 * the event has content.
 */
package app.billpay

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.billpay.viewmodel.PaymentDateComparator
import app.session.SessionPrefs
import app.util2.AppConstants
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.billpay.ScheduledPaymentFragment
import app.billpay.adapter.BillPayAdapter
import com.belrarix.rapidpay.screen.billpay.model.BillPayPayment
import app.common.enums.BillPayPaymentStatus

class ScheduledPaymentObserver(private val fragment: ScheduledPaymentFragment, private val type: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when(type) {
            0 -> {
                it as Boolean
                if (it) fragment.showProgressDialog(R.string.loading) else fragment.dismissProgressDialog()
            }
            1 -> {
                // The event's content is never read, so every emission, even a null one, triggers
                // a full rebuild.
                it as Event<*>?

                fragment.scheduledPaymentViewModel.isLoading.value = false
                val paymentDetails = fragment.scheduledPaymentViewModel.paymentDetails
                val scheduledPayments = fragment.scheduledPaymentViewModel.scheduledPayments
                // Clearing before refilling keeps repeated events from stacking duplicate rows.
                scheduledPayments.clear()
                // Waits for any pending session update before reading the language
                synchronized(SessionPrefs.lock) {}
                // Selects the index into each status's label array: "en" gives 0, and any other
                // language, such as "fr", gives 1.
                val languageCode = if (SessionPrefs.settings.language != "en") 1 else 0
                // Only details that match SCHEDULED are kept, and they are ordered by
                // PaymentDateComparator before mapping.
                for (details in paymentDetails.filter { BundleArgsChecker.matchesStatus(BillPayPaymentStatus.SCHEDULED, 0, it.status) }
                        .sortedWith(PaymentDateComparator())) {
                    val payment = BillPayPayment()
                    // The parsed value is not used here
                    details.transactionDate?.let { date -> AppConstants.AppUtils.parseDate(AppConstants.AppUtils.ISO_DATE_TIME_Z_PATTERN, date) }
                    // A null txnAmount throws NullPointerException here and ends the loop with
                    // scheduledPayments only partly rebuilt.
                    payment.txnAmount = AppConstants.AppUtils.formatCurrency(details.txnAmount!!)
                    payment.payeeName = details.payee?.payeeName
                    payment.nickName = details.payee?.nickName
                    payment.accountId = details.payee?.accountId
                    // A null transactionDate leaves the payment's date null instead of using a
                    // default.
                    payment.transactionDate = details.transactionDate?.let { date -> AppConstants.AppUtils.convertDateOrDefault(date) }
                    val status = details.status
                    // Branches are tried in order, so a status that matches several takes the
                    // first; a status that matches none falls to else.
                    payment.status = when {
                        BundleArgsChecker.matchesStatus(BillPayPaymentStatus.PROCESSED, 0, status) ->
                            BillPayPaymentStatus.PROCESSED.status[languageCode]
                        BundleArgsChecker.matchesStatus(BillPayPaymentStatus.SCHEDULED, 0, status) ->
                            BillPayPaymentStatus.SCHEDULED.status[languageCode]
                        BundleArgsChecker.matchesStatus(BillPayPaymentStatus.PENDING, 0, status) ->
                            BillPayPaymentStatus.PENDING.status[languageCode]
                        BundleArgsChecker.matchesStatus(BillPayPaymentStatus.FAILED, 0, status) ->
                            BillPayPaymentStatus.FAILED.status[languageCode]
                        BundleArgsChecker.matchesStatus(BillPayPaymentStatus.CANCELLED, 0, status) ->
                            BillPayPaymentStatus.CANCELLED.status[languageCode]
                        else -> ""
                    }
                    payment.transactionId = details.transactionId
                    scheduledPayments.add(payment)
                }
                // The check filters paymentDetails again instead of looking at scheduledPayments;
                // with no SCHEDULED entries the list is hidden and divider shows the no-scheduled
                // message.
                if (fragment.scheduledPaymentViewModel.paymentDetails
                        .filter { BundleArgsChecker.matchesStatus(BillPayPaymentStatus.SCHEDULED, 0, it.status) }.isNotEmpty()) {
                    // A new adapter is attached on each rebuild, with
                    // ScheduledPaymentItemClickHandler handling row taps.
                    fragment.scheduledPaymentFragmentBinding.recyclerView.adapter = BillPayAdapter(fragment.scheduledPaymentViewModel.scheduledPayments, ScheduledPaymentItemClickHandler(fragment))
                    fragment.scheduledPaymentFragmentBinding.recyclerView.visibility = View.VISIBLE
                    fragment.scheduledPaymentFragmentBinding.divider.visibility = View.GONE
                } else {
                    fragment.scheduledPaymentFragmentBinding.apply{
                        recyclerView.visibility = View.GONE
                        divider.visibility = View.VISIBLE
                        divider.findViewById<TextView>(R.id.txt_no_transactions).text = fragment.resources.getString(R.string.no_scheduled_transfers_found)
                    }
                }
            }
            2 -> {
                // Only String content reaches the snackbar; when the content comes back null,
                // isLoading is left as it was.
                it as Event<*>

                (it.contentIfNotHandled as String?)?.let { message ->
                    fragment.scheduledPaymentViewModel.isLoading.value = false
                    AppConstants.AppUtils.showSnackbar(fragment.requireView(), message)
                }
            }
            3 -> {
                // isLoading is not reset in this branch; the dialog's OK button runs
                // ClearScheduledPaymentAction with this fragment.
                it as Event<*>

                (it.contentIfNotHandled as Unit?)?.let {
                    AppConstants.AppUtils.showHtmlDialog(fragment.requireContext(), "", fragment.resources.getString(R.string.cancel_payment_success),
                        fragment.resources.getString(R.string.ok), ClearScheduledPaymentAction(fragment))
                }
            }
            else -> {
                // Handled the same way as type 2.
                it as Event<*>

                (it.contentIfNotHandled as String?)?.let { message ->
                    fragment.scheduledPaymentViewModel.isLoading.value = false
                    AppConstants.AppUtils.showSnackbar(fragment.requireView(), message)
                }
            }
        }
    }
}
