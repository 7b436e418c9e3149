/*
 * Handles item picks from two dropdowns on the automatic transfer screen. callbackId 0 stores the
 * picked position as the transfer id. Any other id maps the account dropdown's text to an account
 * type.
 */
package app.autotransfer

import android.view.View
import android.widget.AdapterView
import autotransfer.viewmodel.AutoTransferEditViewModel
import com.belrarix.rapidpay.screen.autotransfer.AutomaticTransferFragment

class AutomaticTransferItemClickListener(
    val fragment: AutomaticTransferFragment,
    val callbackId: Int
    ) : AdapterView.OnItemClickListener {
    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (callbackId) {
            0 -> {
                // Positions start at 0, so the id is shifted by one: the first item gives 1 and
                // the third gives 3.
                fragment.viewModel.transferId.value = position + 1
            }
            else -> {
                fragment.apply {
                    // The raw text is stored before mapping, and mapAccountType reads that stored
                    // copy, so the non-null assertion holds.
                    viewModel.accountTypeValue = binding.accountDropdown.text.toString()
                    viewModel.accountType.value =
                        AutoTransferEditViewModel.mapAccountType(viewModel.accountTypeValue!!)
                }
            }
        }
    }
}
