/*
 * Handles the clicks of the bill-pay payment search, and the constructor's type picks the role.
 * Type 0 closes the search dialog. Type 1 checks the dialog's fields and, only if they are all
 * valid, sets a filtered payment request and reloads. Any other type resets the filter to its
 * default and reloads. The class keeps no state of its own: it reads and writes the fragment's
 * bindings and its billPayPaymentViewModel, whose flags BillPayPaymentObserver reads later. Types
 * 0 and 1 need searchDialog to be set, because the !! throws when it is null.
 */
package app.billpay

import android.view.View
import app.model2.Month
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.ActivityPeriod
import com.belrarix.rapidpay.core.data.repository.gateway.billpay.Payment
import com.belrarix.rapidpay.screen.billpay.BillPayPaymentFragment

class BillPayPaymentClickListener(private val fragment: BillPayPaymentFragment,
                                  private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> fragment.searchDialog!!.cancel()
            1 -> {
                val dialog = fragment.searchDialog!!
                // Finds the Month whose short name for the nonEnglishLocale key matches the
                // dropdown text, and takes its full name for the same key. If no month matches, it
                // falls back to "", which is then passed to validatePeriod.
                val monthAsString = Month.values().firstOrNull {
                    it.monthAsShort[fragment.billPayPaymentViewModel.nonEnglishLocale] ==
                            fragment.paymentSearchViewBinding.cardTypeDropdown.text.toString()
                }?.monthAsString?.get(fragment.billPayPaymentViewModel.nonEnglishLocale) ?: ""
                val year = fragment.paymentSearchViewBinding.cardStatusDropdown.text.toString()
                val noOfMonths = fragment.paymentSearchViewBinding.cardTypeInput.text.toString()
                // The check below reads periodError, yearError and noOfMonthsError, so these
                // validations must run first for that check to reflect the current input.
                fragment.billPayPaymentViewModel.validatePeriod(monthAsString)
                fragment.billPayPaymentViewModel.validateYear(year)
                fragment.billPayPaymentViewModel.validateNoOfMonths(noOfMonths)
                // An empty field is stored as null rather than as "".
                fragment.billPayPaymentViewModel.paymentDate =
                        fragment.paymentSearchViewBinding.cardHolderInput.text.toString().ifEmpty { null }
                fragment.billPayPaymentViewModel.reference =
                        fragment.paymentSearchViewBinding.cardNumberInput.text.toString().ifEmpty { null }
                // If any error is set, the dialog stays open and nothing is reloaded, so the user
                // can correct the input.
                if (fragment.billPayPaymentViewModel.periodError.value == null &&
                        fragment.billPayPaymentViewModel.yearError.value == null &&
                        fragment.billPayPaymentViewModel.noOfMonthsError.value == null) {
                    fragment.billPayPaymentViewModel.isEdited = true
                    val payment = Payment().apply {
                        accountId = fragment.billPayPaymentViewModel.paymentDate
                        nickname = fragment.billPayPaymentViewModel.reference
                        activityPeriod = ActivityPeriod().apply {
                            // The start date is the full month name, a space, then the year text
                            // exactly as typed.
                            startDate = "$monthAsString $year"
                            // The number of months comes from selectedPeriod, not from the
                            // noOfMonths text that was just validated.
                            this.noOfMonths = fragment.billPayPaymentViewModel.selectedPeriod
                        }
                    }
                    fragment.billPayPaymentViewModel.billPayPaymentsRequest.payment = payment
                    fragment.bindHeader(monthAsString)
                    fragment.billPayPaymentFragmentBinding.card.visibility = View.VISIBLE
                    fragment.showProgressDialog(R.string.loading)
                    // The dialog closes only after the progress dialog is shown, and the reload
                    // starts last.
                    dialog.cancel()
                    fragment.billPayPaymentViewModel.refreshPayments()
                }
            }
            else -> {
                // This resets to the default search: it clears the edit and pending flags, hides
                // the filter card, resets periodOffset to 0 and selectedPeriod to 1, and rebuilds
                // the request with buildPayment.
                fragment.billPayPaymentViewModel.isEdited = false
                fragment.billPayPaymentViewModel.hasPendingRequest = false
                fragment.billPayPaymentFragmentBinding.card.visibility = View.GONE
                fragment.billPayPaymentViewModel.periodOffset = 0
                val payment = fragment.billPayPaymentViewModel.buildPayment()
                fragment.billPayPaymentViewModel.billPayPaymentsRequest.payment = payment
                fragment.billPayPaymentViewModel.selectedPeriod = 1
                fragment.showProgressDialog(R.string.loading)
                fragment.billPayPaymentViewModel.refreshPayments()
            }
        }
    }
}
