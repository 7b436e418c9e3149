/*
 * Observes the close-account screen's LiveData. Which kind of value each instance handles is set
 * by the integer passed in: 0 is a loading flag, 1 is a success event, 2 is an error message
 * event, and any other value fills in the close-warning text. Each event branch sets the view
 * model's isLoading back to false, which in turn feeds an observer of kind 0 and dismisses the
 * progress dialog.
 */
package app.savings.nav

import android.view.View
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import app.savings.model.Bank as AccountType2
import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.savings.SavingsCloseFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class SavingsCloseObserver(
    private val fragment: SavingsCloseFragment,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // The value must be a Boolean here, or the cast throws.
            0 -> {
                val it = value as Boolean
                if (it) {
                    fragment.showProgressDialog(R.string.loading)
                } else {
                    fragment.dismissProgressDialog()
                }
            }
            1 -> {
                val it = value as Event<Any>
                // Acts only when getContentIfNotHandled returns non-null. The dialog's OK button
                // runs CloseSavingsDialogAction.
                it.getContentIfNotHandled()?.let {
                    fragment.savingsCloseViewModel.isLoading.value = false
                    AppUtils.showHtmlDialog(
                        fragment.requireContext(),
                        fragment.resources.getString(R.string.success),
                        fragment.resources.getString(R.string.success_close_acc),
                        fragment.resources.getString(R.string.ok),
                        CloseSavingsDialogAction(fragment)
                    )
                }
            }
            2 -> {
                val it = value as Event<Any>
                it.getContentIfNotHandled()?.let {
                    fragment.savingsCloseViewModel.isLoading.value = false
                    // The event content is cast to String, so error events must carry the message
                    // text.
                    AppUtils.showSnackbar(fragment.requireView(), it as String)
                }
            }
            else -> {
                val it = value as Event<Any>
                val months = arrayOf(
                    "January", "February", "March", "April", "May", "June", "July",
                    "August", "September", "October", "November", "December"
                )
                // If the issuing bank matches neither branch, the warning stays empty and the
                // title is still made visible.
                var warning = ""
                if (fragment.savingsCloseViewModel.dashBoardDetails?.data?.issuingBankId ==
                    AccountType2.META_BANK.id
                ) {
                    val df = SimpleDateFormat("yyyy-MM-dd")
                    // This is 60 days ahead. The 1000L makes the product a Long, because
                    // 5,184,000,000 ms would overflow an Int.
                    val date = Date(System.currentTimeMillis() + 60 * 24 * 60 * 60 * 1000L)
                    var dt = df.format(date)
                    val month = dt.substring(5, 7)
                    // The "yyyy-MM-dd" text is sliced by position. For example, month "05" gives
                    // index 4 ("May"), which yields "May dd, yyyy".
                    dt = "${months[month.toIntOrNull()!! - 1]} ${dt.substring(8, 10)}, ${dt.substring(0, 4)}"
                    warning = "${fragment.resources.getString(R.string.savings_close_warnings_meta)} <b>$dt.</b>"
                }
                else if (fragment.savingsCloseViewModel.dashBoardDetails?.data?.issuingBankId ==
                    AccountType2.GREEN_DOT_BANK.id
                ) {
                    val calendar = Calendar.getInstance()
                    // Calendar.MONTH counts from zero, so 11 is December. That case rolls over to
                    // January 01 of the next year. Otherwise, for example, 3 (April) gives "May
                    // 01".
                    val month = calendar.get(Calendar.MONTH)
                    val year = calendar.get(Calendar.YEAR)
                    warning = if (month == 11) {
                        fragment.resources.getString(R.string.savings_close_warnings) +
                                "<b> " + months[0] + " 01, " + (year + 1) + ".</b>"
                    } else {
                        fragment.resources.getString(R.string.savings_close_warnings) +
                                "<b> " + months[month + 1] + " 01, " + year + ".</b>"
                    }
                }
                val binding = fragment.savingsCloseBinding
                // The warning carries <b> tags, so it is rendered as HTML rather than set as plain
                // text.
                binding.titleText.text = HtmlCompat.fromHtml(warning, HtmlCompat.FROM_HTML_MODE_LEGACY)
                binding.titleText.visibility = View.VISIBLE
                fragment.savingsCloseViewModel.isLoading.value = false
            }
        }
    }
}
