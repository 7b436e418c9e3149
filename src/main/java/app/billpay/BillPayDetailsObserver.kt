/*
 * Drives the bill-pay details screen from its view model's LiveData streams. Each stream gets its
 * own instance, with eventType choosing the branch. Event-wrapped branches act only when
 * getContentIfNotHandled returns content; then they update the binding, snackbar or progress
 * dialog. Branch 0 reads card details from the view model, not from the event, and branch 3 uses
 * the view model's payments list to choose between the list and the empty-state divider.
 */
package app.billpay

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.billpay.BillPayDetailsFragment
import app.util2.AppConstants

// eventType selects which of the fragment's LiveData streams this observer handles
class BillPayDetailsObserver(
    private val fragment: BillPayDetailsFragment,
    private val eventType: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (eventType) {
            // The event content is only a trigger; the card input and logo both come from
            // billPayDetailsViewModel.details.
            0 -> {
                (value as Event<*>).getContentIfNotHandled()?.let {
                    fragment.billPayDetailsFragmentBinding.detailsInclude.loadingView.visibility = View.GONE
                    fragment.billPayDetailsFragmentBinding.detailsInclude.setCardInput(
                        fragment.billPayDetailsViewModel.details
                    )
                    fragment.updateCardLogo(
                        fragment.billPayDetailsViewModel.details.cardType.toString()
                    )
                }
            }
            1 -> {
                ((value as Event<*>).getContentIfNotHandled() as String?)?.let { message ->
                    fragment.billPayDetailsViewModel.isLoading.value = false
                    AppConstants.AppUtils.showSnackbar(fragment.requireView(), message)
                }
            }
            2 -> {
                // This branch expects a raw Boolean, not an Event. A null or non-Boolean value
                // throws ClassCastException.
                val isShow = value as Boolean
                if (isShow) {
                    fragment.showProgressDialog(R.string.loading)
                } else {
                    fragment.dismissProgressDialog()
                }
            }
            3 -> {
                (value as Event<*>).getContentIfNotHandled()?.let {
                    fragment.dismissProgressDialog()
                    // When the list is empty, the list and title are hidden and the divider shows
                    // the "no recent bills" text instead.
                    if (fragment.billPayDetailsViewModel.payments.isNotEmpty()) {
                        fragment.billPayDetailsFragmentBinding.titleText.visibility = View.VISIBLE
                        fragment.showPaymentList()
                    } else {
                        fragment.billPayDetailsFragmentBinding.itemsList.visibility = View.GONE
                        fragment.billPayDetailsFragmentBinding.titleText.visibility = View.GONE
                        fragment.billPayDetailsFragmentBinding.divider.visibility = View.VISIBLE
                        fragment.billPayDetailsFragmentBinding.divider.findViewById<TextView>(R.id.txt_no_transactions).text =
                            fragment.resources.getString(R.string.no_recent_bills)
                    }
                }
            }
            else -> {
                ((value as Event<*>).getContentIfNotHandled() as String?)?.let { message ->
                    fragment.billPayDetailsViewModel.isLoading.value = false
                    AppConstants.AppUtils.showSnackbar(fragment.requireView(), message)
                    fragment.billPayDetailsFragmentBinding.apply {
                        itemsList.visibility = View.GONE
                        divider.visibility = View.VISIBLE
                        divider.findViewById<TextView>(R.id.txt_no_transactions).text =
                            this@BillPayDetailsObserver.fragment.resources.getString(R.string.no_recent_bills)
                    }
                }
            }
        }
    }
}
