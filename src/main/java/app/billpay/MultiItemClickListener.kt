/*
 * Dispatches dropdown taps for three screens, chosen by kind, casting target and payload to the
 * types each branch expects. Kind 0 takes the tapped string from the payload list as the bill-pay
 * start date, validates it and shows it in the dropdown. Kind 1 and every other kind look up the
 * company whose name equals the current text of that screen's input. They then start the loading
 * dialog and a detail request for that company. Kind 1 passes the fragment as target, while the
 * other kinds pass it as payload.
 */
package app.billpay

import android.view.View
import android.widget.AdapterView
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCompany
import com.belrarix.rapidpay.screen.billpay.BillPayPaymentFragment
import com.belrarix.rapidpay.screen.sellelia.SelleLiaFragment
import com.belrarix.rapidpay.screen.disbursement.DisbursementFragment
import app.session.SessionState

class MultiItemClickListener(
    private val kind: Int,
    private val target: Any,
    private val payload: Any?
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (kind) {
            0 -> {
                val fragment = target as BillPayPaymentFragment
                val list = payload as ArrayList<String>?
                fragment.billPayPaymentViewModel.startDate = list?.get(position)
                fragment.billPayPaymentViewModel.validatePeriod(list?.get(position).toString())
                val selectedPeriod = list?.get(position)
                // The false argument sets the text without filtering the dropdown's suggestions.
                fragment.paymentSearchViewBinding.cardTypeDropdown.setText(selectedPeriod, false)
            }
            1 -> {
                val fragment2 = target as SelleLiaFragment
                val himarr = payload as Array<RecipientCompany>
                fragment2.showProgressDialog(R.string.loading)
                // Companies are matched by exact companyName against the dropdown text, and only
                // the first match is used.
                himarr.toList().filter{
                    it.companyName == fragment2.selleLiaFragmentBinding.accountDropdown.text.toString()
                }.also {
                    it.get(0).let { recipientCompany ->
                        fragment2.selleLiaViewModel.selectedIndex = recipientCompany.divisionKey
                        // selectedIndex takes the company's divisionKey, and the details request
                        // runs only when that key is non-null, parsed to Int.
                        fragment2.selleLiaViewModel.selectedIndex?.let {
                            fragment2.selleLiaViewModel.getSelleLiaDetails(it.toInt())
                        }
                    }
                }
            }
            else -> {
                val himarr = target as Array<RecipientCompany>
                val fragment3 = payload as DisbursementFragment
                himarr.toList().filter{
                    it.companyName == fragment3.disbursementFragmentBinding.searchInput.text.toString()
                }.also {
                    // The matched company is stored in SessionState first. The fragment then
                    // updates its primary state from isDefault, shows progress and calls
                    // loadAccountDetails.
                    it[0].let { item ->
                        SessionState.selectedCompany = item
                        val viewModel = fragment3.disbursementViewModel
                        fragment3.updatePrimaryState(item.isDefault)
                        fragment3.showProgressDialog(R.string.loading)
                        viewModel.loadAccountDetails()
                    }
                }
            }
        }
    }
}
