/*
 * Reacts to direct-deposit updates, with kind choosing how to read the untyped value. Kind 0 gets
 * the recipient card: null swaps the two view groups, and a card shows its row and starts the
 * direct-deposit data load. Kind 1 shows or dismisses the progress dialog from a Boolean. Kind 2
 * builds the five rows of the account list from directDepositData when its event has content. Kind
 * 3 and higher show an error snackbar from a text or a string-resource event, hide the list and
 * clear loading.
 */
package app.observers

import android.view.View
import androidx.lifecycle.Observer
import app.directdeposit.DirectDepositAdapter
import app.util2.AppConstants
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.screen.directdeposit.DirectDepositFragment
import directdeposit.DirectDepositInfo

class DirectDepositObserver(
    private val fragment: DirectDepositFragment,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(arg: Any?) {
        when (kind) {
            0 -> {
                val cardInfo = arg as RecipientCardInfo?
                if (cardInfo == null) {
                    fragment.setViewVisibility(View.GONE, View.VISIBLE)
                } else {
                    fragment.setViewVisibility(View.VISIBLE, View.GONE)
                    // loading is set to true before the request, so observers of that flag see the
                    // load as running while getDirectDepositData works.
                    fragment.directDepositViewModel.loading.value = true
                    fragment.directDepositViewModel.getDirectDepositData()
                    fragment.directDepositBinding.recipientAccountInfo.apply {
                        rootLayout.visibility = View.GONE
                        contentLayout.visibility = View.VISIBLE
                        bankIcon.visibility = View.VISIBLE
                        statusIcon.setImageResource(R.drawable.ic_rapid_card_icon)
                        bankIcon.setImageResource(R.drawable.ic_dropdown_menu)
                        numberText.setText(cardInfo.toString())
                        // The name line fills the account_detail_2 format with the card's last
                        // four digits, while the number line uses the card's toString.
                        nameText.setText(String.format(fragment.resources.getString(R.string.account_detail_2), cardInfo.accountLast4))
                    }
                }
            }
            1 -> {
                val show = arg as Boolean
                if (show) {
                    fragment.showProgressDialog(R.string.loading)
                } else {
                    fragment.dismissProgressDialog()
                }
            }
            2 -> {
                (arg as Event<Unit>).contentIfNotHandled?.let {
                    fragment.directDepositBinding.rvDdAccountInfo.visibility = View.VISIBLE
                    fragment.directDepositViewModel.loading.value = false
                    // A new list replaces the old one before rows are added, so a second success
                    // event does not append a second set of rows.
                    fragment.directDepositViewModel.directDepositInfo = arrayListOf()
                    // Rows pair directDepositType entries 0 to 4 with account number, routing
                    // number, bank name, last loaded date and last loaded amount, in that order.
                    // Data and the first three fields must be non-null here because of the !!
                    // operators.
                    fragment.directDepositViewModel.directDepositInfo.add(
                        DirectDepositInfo(
                            fragment.directDepositViewModel.directDepositType[0],
                            fragment.directDepositViewModel.directDepositData!!.accountNumber!!
                        )
                    )
                    fragment.directDepositViewModel.directDepositInfo.add(
                        DirectDepositInfo(
                            fragment.directDepositViewModel.directDepositType[1],
                            fragment.directDepositViewModel.directDepositData!!.routingNumber!!
                        )
                    )
                    fragment.directDepositViewModel.directDepositInfo.add(
                        DirectDepositInfo(
                            fragment.directDepositViewModel.directDepositType[2],
                            fragment.directDepositViewModel.directDepositData!!.bankName!!
                        )
                    )

                    // A null or empty date shows as N/A, and so does a date that
                    // convertDateOrDefault returns null for. Otherwise the date is converted with
                    // the UTC timezone.
                    val lastLoadedDate = if (!fragment.directDepositViewModel.directDepositData!!.lastLoadedDate.isNullOrEmpty()) {
                        AppConstants.helper.convertDateOrDefault(
                            fragment.directDepositViewModel.directDepositData!!.lastLoadedDate!!,
                            timezone = "UTC"
                        ) ?: "N/A"
                    } else {
                        "N/A"
                    }
                    fragment.directDepositViewModel.directDepositInfo.add(
                        DirectDepositInfo(
                            fragment.directDepositViewModel.directDepositType[3],
                            lastLoadedDate
                        )
                    )


                    // Only a null amount becomes N/A, so a zero amount still goes through
                    // formatCurrency.
                    val lastLoadedAmount =
                        if (fragment.directDepositViewModel.directDepositData!!.lastLoadedAmount != null)
                            AppConstants.helper.formatCurrency(
                                fragment.directDepositViewModel.directDepositData!!.lastLoadedAmount!!
                            )
                        else "N/A"
                    fragment.directDepositViewModel.directDepositInfo.add(
                        DirectDepositInfo(
                            fragment.directDepositViewModel.directDepositType[4],
                            lastLoadedAmount
                        )
                    )
                    fragment.directDepositBinding.apply {
                        // The adapter receives the same list object that the view model holds.
                        rvDdAccountInfo.adapter = DirectDepositAdapter(this@DirectDepositObserver.fragment.directDepositViewModel.directDepositInfo)
                    }
                }
            }
            3 -> {
                (arg as Event<String>).contentIfNotHandled?.let {
                    // Both error branches hide the list and clear loading before showing the
                    // snackbar, and this branch shows the event's text as it is.
                    fragment.directDepositBinding.rvDdAccountInfo.visibility = View.GONE
                    fragment.directDepositViewModel.loading.value = false
                    AppConstants.helper.showSnackbar(fragment.requireView(), it)
                }
            }
            else -> {
                (arg as Event<Int>).contentIfNotHandled?.let {
                    // Here the event carries a string resource id, which is resolved through the
                    // fragment's resources.
                    fragment.directDepositBinding.rvDdAccountInfo.visibility = View.GONE
                    fragment.directDepositViewModel.loading.value = false
                    AppConstants.helper.showSnackbar(fragment.requireView(), fragment.resources.getString(it))
                }
            }
        }
    }
}
