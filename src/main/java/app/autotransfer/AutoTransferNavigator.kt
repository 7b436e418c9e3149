/*
 * Handles a toggle on an auto-transfer row by recording the chosen item in the view model and
 * routing by its autoTransferId. A savings-account item passes the selected card, the full
 * response and the isAdd flag, then opens the card-to-savings screen. Pay-card and bank-account
 * items pass the selected configuration instead of isAdd, then navigate with the id as a string
 * transferType. The data travels through setFragmentResult under "requestKey", wrapped in
 * "bundleKey"; CardToSavingsResultHandler reads those same keys. Any other id only updates
 * selectedItem.
 */
package app.autotransfer

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.ActionOnlyNavDirections
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.autotransfer.AutoTransferMainFragment
import app.autotransfer2.AutoMainTransfer
import model.transfer.PaymentMethod

class AutoTransferNavigator(
    private val fragment: AutoTransferMainFragment,
) : (AutoMainTransfer, Boolean) -> Unit {
    override fun invoke(item: AutoMainTransfer, isAdd: Boolean) {

        with(fragment.autoTransferMainViewModel) {
            // selectedItem must be set first because the pay-card and bank branch serialises it
            // into the bundle.
            this.selectedItem = item
        }

        when (item.autoTransferId) {
            PaymentMethod.SAVINGS_ACCOUNT.id -> {
                val bundle = Bundle()
                bundle.putSerializable("selectedAccount", fragment.autoTransferMainViewModel.recipientCardInfo.value)
                bundle.putSerializable("autoTransferResponse", fragment.autoTransferMainViewModel.response)
                bundle.putBoolean("isAdd", isAdd)

                // The result is posted before navigating so it is waiting when the destination
                // registers its listener.
                fragment.setFragmentResult(
                    requestKey = "requestKey",
                    result = bundleOf("bundleKey" to bundle)
                )

                fragment.navigateTo(ActionOnlyNavDirections(R.id.action_autoTransferMain_to_cardToSavings))
            }

            PaymentMethod.PayCard.id,
            PaymentMethod.BANK_ACCOUNT.id -> {
                val bundle = Bundle()
                bundle.putSerializable("selectedAccount", fragment.autoTransferMainViewModel.recipientCardInfo.value)
                bundle.putSerializable("autoTransferResponse", fragment.autoTransferMainViewModel.response)
                bundle.putSerializable("selectedConfiguration", fragment.autoTransferMainViewModel.selectedItem)

                fragment.setFragmentResult(
                    requestKey = "requestKey",
                    result = bundleOf("bundleKey" to bundle)
                )

                fragment.navigateTo(
                    AutomaticTransferNavDirections(transferType = item.autoTransferId.toString())
                )
            }
        }
    }
}
