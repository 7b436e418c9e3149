/*
 * Reacts to one of the fragment's LiveData streams, picked by the eventType fixed at construction,
 * and writes its results into the fragment's paymentReceiptViewModel and views. The load event
 * fills label/value pair lists and binds them to two recycler adapters. It also groups three
 * sections keyed by step title and builds an HTML receipt that is shown in the web view. Values
 * wrapped in Event are acted on only when getContentIfNotHandled returns non-null. Cancel outcomes
 * stop loading and show a dialog, errors show a snackbar, and the fallback branch shows or
 * dismisses the progress dialog.
 */
package app.billpay

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import app.billpay.adapter.PaymentReceiptAdapter
import app.session.SessionState as NewCustomerInformation
import app.billpay.PaymentReceiptBackAction as CancelSuccessListener
import app.billpay.PaymentReceiptBackAction2 as RecurringCancelSuccessListener
import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.billpay.PaymentReceiptFragment
import java.util.ArrayList

/**
 * Observer used by [PaymentReceiptFragment]; [eventType] selects which of the fragment's
 * LiveData values is handled (0 page title, 1 load receipt views, 2 cancel success,
 * 3 recurring cancel success, 4 error message, anything else progress state).
 */
class PaymentReceiptObserver(private val fragment: PaymentReceiptFragment, private val eventType: Int) :
    Observer<Any?> {
    /**
     * Each branch casts value to the type its stream carries, so pairing an eventType with the
     * wrong stream throws a ClassCastException at the cast.
     */
    override fun onChanged(value: Any?) {
        when (eventType) {
            0 -> {
                val textFromResId = value as Int?
                val viewModel = fragment.paymentReceiptViewModel
                // Only the neighbour-payee title takes the payee as a format argument. If value is
                // null, the comparison is false and the !! in the else branch throws.
                viewModel.textFromResId = if (textFromResId == R.string.txt_payment_to_neighbor_payee) {
                    fragment.resources.getString(textFromResId, viewModel.payee)
                } else {
                    fragment.resources.getString(textFromResId!!)
                }
            }

            1 -> {
                val event = value as Event<*>
                // The event's content is only tested for null and never read, so it serves purely
                // as a one-shot trigger for the work below.
                if (event.getContentIfNotHandled() != null) {
                    val viewModel = fragment.paymentReceiptViewModel

                    // Both lists are rebuilt from scratch. A recurring payment with an empty
                    // lastPaymentDate gets five rows: name, amount, frequency, payment date and
                    // account id. With a last date it gets six, because the single date becomes
                    // first and last dates. A one-time payment always gets five rows and includes
                    // the reference number.
                    if (viewModel.isRecurring) {
                        viewModel.paymentToList = ArrayList()
                        // toString on a nullable chain gives the text "null" when payee or the
                        // field is null, so a missing value appears as that word.
                        viewModel.paymentToList.add(Pair(R.string.txt_customer_name, viewModel.billPayRecurringPayment.payee?.payeeName.toString()))
                        viewModel.paymentToList.add(Pair(R.string.txt_amount, viewModel.billPayRecurringPayment.txnAmount.toString()))
                        viewModel.paymentToList.add(Pair(R.string.payment_frequency, viewModel.billPayRecurringPayment.frequencyType.toString()))
                        if(viewModel.billPayRecurringPayment.lastPaymentDate.isNullOrEmpty()) {
                            viewModel.paymentToList.add(Pair(R.string.txt_payment_date, viewModel.billPayRecurringPayment.firstPaymentDate.toString()))
                        } else {
                            viewModel.paymentToList.add(Pair(R.string.first_payment_date, viewModel.billPayRecurringPayment.firstPaymentDate.toString()))
                            viewModel.paymentToList.add(Pair(R.string.last_payment_date, viewModel.billPayRecurringPayment.lastPaymentDate.toString()))
                        }
                        viewModel.paymentToList.add(Pair(R.string.txt_account_id, viewModel.billPayRecurringPayment.payee?.accountId.toString()))

                    } else {
                        viewModel.paymentToList = ArrayList()
                        viewModel.paymentToList.add(Pair(R.string.txt_customer_name, viewModel.billPayPayment.payeeName.toString()))
                        viewModel.paymentToList.add(Pair(R.string.txt_amount, viewModel.billPayPayment.txnAmount.toString()))
                        viewModel.paymentToList.add(Pair(R.string.txt_payment_date, viewModel.billPayPayment.transactionDate.toString()))
                        viewModel.paymentToList.add(Pair(R.string.txt_reference_number, viewModel.billPayPayment.transactionId.toString()))
                        viewModel.paymentToList.add(Pair(R.string.txt_account_id, viewModel.billPayPayment.accountId.toString()))
                    }


                    // historyRecycler shows the payee-side rows built above, and itemsRecycler
                    // below shows the payer-side rows.
                    val secondListAdapter = PaymentReceiptAdapter(viewModel.paymentToList)
                    fragment.paymentReceiptFragmentBinding.historyRecycler.adapter = secondListAdapter

                    viewModel.paymentFromList = ArrayList()
                    viewModel.paymentFromList.add(Pair(R.string.payCard_account_number, viewModel.enteredAmount))
                    // The name is read from SessionState. A missing profile renders as "null
                    // null".
                    viewModel.paymentFromList.add(Pair(R.string.txt_customer_name, "${NewCustomerInformation.profile?.firstName.toString()} ${NewCustomerInformation.profile?.lastName.toString()}"))

                    val thirdListAdapter = PaymentReceiptAdapter(viewModel.paymentFromList)
                    fragment.paymentReceiptFragmentBinding.itemsRecycler.adapter = thirdListAdapter


                    // This builds the three receipt sections, indexed 0 to 2: payee details,
                    // amount and schedule, then payer details. Each list is stored under
                    // getStepTitle(i). The HTML loop below must use the same indices, or its
                    // lookups find nothing.
                    for (i in 0 until 3) {
                        val itemList = ArrayList<Pair<String, String>>()
                        when (i) {
                            0 -> {
                                itemList.add(
                                    Pair(viewModel.updateTitle(R.string.txt_customer_name),
                                    viewModel.payee,))
                                // The payment date and reference number appear here only for
                                // one-time payments. Recurring schedules list their dates in
                                // section 1 instead.
                                if (!viewModel.isRecurring) {
                                    itemList.add(
                                        Pair(viewModel.updateTitle(R.string.txt_payment_date),
                                        viewModel.billPayPayment.transactionDate.toString()))
                                    itemList.add(
                                        Pair(viewModel.updateTitle(R.string.txt_reference_number),
                                        viewModel.billPayPayment.transactionId.toString(),))
                                }
                                itemList.add(Pair(viewModel.updateTitle(R.string.txt_account_id),
                                    if (viewModel.isRecurring) {viewModel.billPayRecurringPayment.payee?.accountId.toString()}
                                    else {viewModel.billPayPayment.accountId.toString()},))
                            }

                            1 -> {
                                itemList.add(Pair(viewModel.updateTitle(R.string.txt_amount), if (viewModel.isRecurring) viewModel.billPayRecurringPayment.txnAmount.toString() else viewModel.billPayPayment.txnAmount.toString(),))
                                if (viewModel.isRecurring) {
                                    itemList.add(Pair(viewModel.updateTitle(R.string.payment_frequency), viewModel.billPayRecurringPayment.frequencyType.toString()))
                                    // The date label depends on whether a last date exists. For
                                    // example, lastPaymentDate "" gives a "payment date" row. A
                                    // non-empty value gives a "first payment date" row followed by
                                    // a "last payment date" row.
                                    itemList.add(Pair(if (viewModel.billPayRecurringPayment.lastPaymentDate.isNullOrEmpty()) viewModel.updateTitle(R.string.txt_payment_date) else viewModel.updateTitle(R.string.first_payment_date), viewModel.billPayRecurringPayment.firstPaymentDate.toString()))
                                    if(!viewModel.billPayRecurringPayment.lastPaymentDate.isNullOrEmpty())
                                        itemList.add(Pair(viewModel.updateTitle(R.string.last_payment_date), viewModel.billPayRecurringPayment.lastPaymentDate.toString()))
                                }
                            }

                            2 -> {
                                    itemList.add(
                                        Pair(viewModel.updateTitle(R.string.payCard_account_number),
                                            viewModel.enteredAmount,
                                        ))
                                itemList.add(Pair(viewModel.updateTitle(R.string.txt_customer_name), "${NewCustomerInformation.profile?.firstName.toString()} ${NewCustomerInformation.profile?.lastName.toString()}"))
                            }

                        }
                        // Storing under the title string means the receipt loop reads sections
                        // back by calling getStepTitle(i) again.
                        viewModel.sections[viewModel.getStepTitle(i)] = itemList
                    }
                    // Only the heading text, the payee name, the step titles and the cell values
                    // are passed through htmlEncode; paymentProcessText is inserted as raw HTML,
                    // so it must already be valid markup.
                    viewModel.printReceipt =
                        "<h4 style=\"margin-top: 24px;\">" + TextUtils.htmlEncode(viewModel.displayText.value.toString()) + "</h4>\n<p style=\"color:#1d35a3\">" + TextUtils.htmlEncode(viewModel.payeeName.toString()) + "</p>\n<div style=\"color: #264BA9;\">\n"
                    // For each step there is a heading, a rule and a table. If no section is
                    // stored under that title, the safe call skips the rows and leaves an empty
                    // table.
                    for (i in 0 until 3) {
                        val stepTitle = viewModel.getStepTitle(i)
                        viewModel.printReceipt += "<h4 style=\"margin-bottom: 0px;\">${TextUtils.htmlEncode(stepTitle.toString())}</h4>\n<hr style=\"border-color: lightgray; margin-top: 0px; margin-bottom: 24px;\"><table style=\"width: 100%; color: #264BA9;\">\n"
                        viewModel.sections[stepTitle]?.forEach {
                            // Each pair becomes one row with a right-aligned bold label and its
                            // value, and both are HTML-escaped.
                            viewModel.printReceipt += "<tr style=\"height: 32px;\"><td style=\"text-align: right; width: 40%;\"><strong>${TextUtils.htmlEncode(it.first.toString())} : </strong></td><td>${TextUtils.htmlEncode(it.second.toString())}</td></tr>"
                        }
                        viewModel.printReceipt += "</table>"
                    }
                    viewModel.printReceipt += "</div>"
                    // Zoom controls, overview mode and a wide viewport let the receipt fit the
                    // screen width while staying zoomable. A null base URL loads the markup with
                    // no origin for relative links.
                    val wb = fragment.paymentReceiptFragmentBinding.webView
                    wb.settings.builtInZoomControls = true
                    wb.settings.loadWithOverviewMode = true
                    wb.settings.useWideViewPort = true
                    wb.loadDataWithBaseURL(null, viewModel.printReceipt, "text/HTML", "UTF-8", null)
                    // The details are revealed only after the receipt has been loaded. The options
                    // menu is invalidated so it is rebuilt now that the receipt data exists.
                    fragment.paymentReceiptFragmentBinding.detailsGroup.visibility = View.VISIBLE
                    viewModel.isLoading.value = false
                    fragment.activity?.invalidateOptionsMenu()
                }
            }

            // Cancel success clears loading before showing the dialog. The dialog has an empty
            // title, and its OK action goes to a listener that holds the fragment.
            2 -> {
                val event = value as Event<*>
                if (event.getContentIfNotHandled() != null) {
                    fragment.paymentReceiptViewModel.isLoading.value = false
                    AppUtils.showHtmlDialog(fragment.requireContext(),
                    "",
                    fragment.resources.getString(R.string.cancel_payment_success),
                    fragment.resources.getString(R.string.ok),
                    CancelSuccessListener(fragment))
                }
            }
            4 -> {
                // Event content is cast to String?, so any non-string payload throws. A null
                // result means the event was already handled and is ignored.
                val error = (value as Event<*>).getContentIfNotHandled() as String?
                if(error != null) {
                    fragment.paymentReceiptViewModel.isLoading.value = false
                    AppUtils.showSnackbar(fragment.requireView(), error)
                }
            }
            // This mirrors the branch for 2 but uses the recurring-cancel message and its own
            // listener type.
            3 -> {
                val event = value as Event<*>
                if (event.getContentIfNotHandled() != null) {
                    fragment.paymentReceiptViewModel.isLoading.value = false
                    AppUtils.showHtmlDialog(fragment.requireContext(),
                        "",
                        fragment.resources.getString(R.string.recurring_payment_cancel_success),
                        fragment.resources.getString(R.string.ok),
                        RecurringCancelSuccessListener(fragment))
                }
            }

            else -> {
                // Every eventType outside 0–4 lands here and expects a Boolean: true shows the
                // loading progress dialog and false dismisses it.
                val isShowProgress = value as Boolean
                if (isShowProgress) {
                    fragment.showProgressDialog(R.string.loading)
                } else {
                    fragment.dismissProgressDialog()
                }
            }

        }
    }
}
