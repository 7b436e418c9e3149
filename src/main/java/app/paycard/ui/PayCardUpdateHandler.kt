/*
 * Applies a combined dashboard, transactions and card-art result to the pay card screen. The event
 * list is read by position: element 0 is the dashboard details, 1 the transactions and an optional
 * 2 the card art. The card id is looked up in pendingIds, and that position also indexes items and
 * the adapter; the matching row gets balance, last four digits, brand, fees and card art, and
 * stops loading. When that same position equals the fragment's selectedPosition, the secondary
 * list shows up to four sorted transactions, or a no-transactions message instead.
 */
package app.paycard.ui

import android.text.Html
import android.view.View
import android.widget.TextView
import adapter.TransactionListAdapter
import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.cardart.CardArtResponse
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsResponse
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.PayCardTransactionResponse
import com.belrarix.rapidpay.screen.paycard.PayCardFragment

class PayCardUpdateHandler(private val fragment: PayCardFragment) :
    Function1<Event<List<Any>>, Unit> {
    override fun invoke(event: Event<List<Any>>) {
        event.getContentIfNotHandled()?.let {
            // These casts throw ClassCastException if the list order differs, and a list with
            // fewer than two elements throws IndexOutOfBoundsException.
            val dashResponse = it[0] as DashBoardDetailsResponse
            val txResponse = it[1] as PayCardTransactionResponse
            // With only two elements a blank CardArtResponse is used; a third element of another
            // type gives null, which skips the card art update below.
            val accountResponse = if (it.size > 2) (it[2] as? CardArtResponse) else CardArtResponse()
            // pendingIds and items are used as parallel lists, so a position in one must be the
            // same row in the other; -1 means the card is not pending, and the row update and
            // adapter notification are skipped.
            val index = fragment.payCardViewModel.pendingIds.indexOf(dashResponse.data?.cardId)
            if (index != -1) {
                fragment.payCardViewModel.items[index].apply {
                    // currentBalance is force-unwrapped, so a missing balance throws before any
                    // other field of the row is set.
                    cardBalance =
                        AppUtils.formatCurrency(dashResponse.data?.currentBalance!!.toDouble())
                    // Keeps the last four characters, e.g. "1234567890" gives "7890"; a number
                    // shorter than four characters makes substring throw, and a null number leaves
                    // last41 null, which toString turns into "null".
                    val last41 = dashResponse.data?.cardNumber?.substring(dashResponse.data?.cardNumber!!.length - 4)
                    cardNumber = last41.toString()
                    isLoading = false
                    // toString turns a missing brand or fee into the text "null".
                    cardBrandName = dashResponse.data?.brandName.toString()
                    this.lastMonthFee = txResponse.data?.previousMonthFees.toString()
                    this.yearToDateFee = txResponse.data?.yearToDateFees.toString()
                    // accountResponse is null only when a third element exists but is not a
                    // CardArtResponse.
                    if (accountResponse != null) {
                        // Falls back to the last uploaded image content when the current one is
                        // null.
                        this.cardImageFileContent =
                            accountResponse.data?.cardImageFileContent
                                ?: accountResponse.data?.lastUploadedCardImageFileContent
                        this.cardArtStatus = accountResponse.data?.status
                        this.cardType = accountResponse.data?.cardType
                    }
                }
            }
            // The adapter is notified only when the card is pending.
            if (index != -1) fragment.payCardAdapter.notifyItemChanged(index)
            // The position is looked up again here; an unknown card gives -1, which matches only
            // if selectedPosition is also -1.
            if (fragment.payCardViewModel.pendingIds.indexOf(dashResponse.data?.cardId) == fragment.selectedPosition) {
                // A null transaction history takes the empty branch.
                if (!txResponse.data?.postedActivities?.cardTransactionHistory.isNullOrEmpty()) {
                    fragment.payCardFragmentBinding.apply {
                        divider.visibility = View.GONE
                        subtitleText.visibility = View.VISIBLE
                        headerLayout.visibility = View.GONE
                        secondaryList.visibility = View.VISIBLE
                        // The history is sorted with TransactionComparator and only the first four
                        // entries are kept; a new adapter is built on every update, with
                        // PayCardTransactionDetailFunction created for this fragment.
                        secondaryList.adapter =
                            TransactionListAdapter(
                                (txResponse.data?.postedActivities?.cardTransactionHistory!!.sortedWith(
                                    TransactionComparator<Any>()
                                )).take(4),
                                PayCardTransactionDetailFunction(fragment)
                            )
                    }
                } else {
                    // The no-transactions text sits inside the divider view and is parsed with
                    // Html.fromHtml, so markup in the string resource is rendered.
                    fragment.payCardFragmentBinding.apply {
                        secondaryList.visibility = View.GONE
                        divider.visibility = View.VISIBLE
                        subtitleText.visibility = View.GONE
                        (divider.findViewById(R.id.txt_no_transactions) as TextView).text =
                            Html.fromHtml(
                                fragment.resources.getString(R.string.txt_no_transactions_for_month)
                            )
                        headerLayout.visibility = View.GONE
                    }
                }
            }
        }
    }
}
