/*
 * Loads posted pay card transactions for the details view model and publishes the fee totals that
 * come back with them. invoke requests page 1 with 10 entries for viewModel.accountNumber. On
 * codes 0 and 0, it writes the last-month and year-to-date fees into viewModel.details as signed
 * dollar strings and then fires dashboardEvent. The 50000/80001 code pair is handed to
 * BundleArgsChecker.sendEvent with errorMessage. Every other outcome posts a fallback message to
 * errorMessage, using the same order as the review coroutines.
 */
package app.billpay.viewmodel

import app.util2.AppConstants.AppUtils
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.CardIdentifier
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.Pagination
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.Paging
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.PayCardTransactionRequest
import java.util.Locale
import kotlin.math.abs

class PayCardTransactionsCoroutine(private val viewModel: BillPayDetailsViewModel) {

    /**
     * As an operator, it is started by calling the instance like a function from a suspending
     * context.
     */
    suspend operator fun invoke() {
        val request =
            viewModel.repository.getPayCardTransaction(PayCardTransactionRequest().apply {

                identifier = CardIdentifier().apply {
                    // The details view model's accountNumber is sent as the request's cardId.
                    cardId = viewModel.accountNumber
                }
                paging = Paging().apply {
                    posted = Pagination().apply {
                        pageNumber = 1
                        pageSize = 10
                        resetSortOrder()
                    }

                }

            })

        if (request.isSuccessful) {
            // Both codes are asserted non-null and recorded through addError before any branch
            // runs.
            viewModel.addError(
                request.responseCode!!,
                request.responseDetailCode!!,
                request.responseDetailDescription
            )
            if (request.responseCode == 0
                && request.responseDetailCode == 0
            ) {
                // request.data is nullable, so inside the details block it is reached as this@with
                // with safe calls.
                with(request.data) {
                    viewModel.details.apply {
                        // The raw fee values are first stored through string templates, then
                        // parsed and overwritten with formatted text below.
                        lastMonthFee = "${this@with?.previousMonthFees}"
                        yearToDateFee = "${this@with?.yearToDateFees}"
                        val lastMonth =
                            AppUtils.stripDollar(lastMonthFee!!, true)
                        val yearToDate =
                            AppUtils.stripDollar(yearToDateFee!!, true)
                        // Show the fees as signed dollar amounts with two decimals
                        if (lastMonth.toDouble() < 0.0) {
                            val value = lastMonth.toDouble()
                            // The minus sign goes in front of the dollar sign: -12.5 becomes
                            // "-$12.50", while 3 becomes "$3.00" in the else branch.
                            // Locale.ENGLISH keeps a period as the decimal separator.
                            lastMonthFee = "-$" + String.format(
                                Locale.ENGLISH,
                                "%.2f",
                                abs(value)
                            )
                        } else {
                            lastMonthFee = "$" + String.format(
                                Locale.ENGLISH,
                                "%.2f",
                                lastMonth.toDouble()
                            )
                        }
                        // The year-to-date fee follows the same rule, so -0.456 is formatted as
                        // "-$0.46".
                        if (yearToDate.toDouble() < 0.0) {
                            val value = yearToDate.toDouble()
                            yearToDateFee = "-$" + String.format(
                                Locale.ENGLISH,
                                "%.2f",
                                abs(value)
                            )
                        } else {
                            yearToDateFee = "$" + String.format(
                                Locale.ENGLISH,
                                "%.2f",
                                yearToDate.toDouble()
                            )
                        }

                        // dashboardEvent fires only after both fees are formatted, so observers
                        // read the final strings.
                        viewModel.dashboardEvent.value = Event(Unit)
                    }
                }
            } else {
                if (request.responseCode == 50000
                    && request.responseDetailCode == 80001
                ) {
                    BundleArgsChecker.sendEvent("2131952658", viewModel.errorMessage)
                } else {
                    // The message falls back from the first error's first detail reason, to that
                    // error's message, to the faultstring, and then to text built from
                    // viewModel.errors.
                    viewModel.errorMessage.value =
                        Event(request.data?.errors?.get(0)?.details?.get(0)?.reason
                            ?: request.data?.errors?.get(0)?.message
                            ?: request.data?.fault?.faultstring
                            ?: AppUtils.buildErrorMessage(viewModel.errors))
                }
            }
        } else {
            // A failed call ends its chain with responseDetailDescription and then the response's
            // errorMessage, which is asserted non-null.
            viewModel.errorMessage.value =
                Event(request.data?.errors?.get(0)?.details?.get(0)?.reason
                    ?: request.data?.errors?.get(0)?.message
                    ?: request.data?.fault?.faultstring
                    ?: request.responseDetailDescription
                    ?: request.errorMessage!!)
        }
    }

}
