/*
 * Acts as a fragment-result handler that restores the priority screen from the nested "bundleKey"
 * bundle, and does nothing when that bundle is absent. It reads the selected card and the stored
 * AutoTransferResponse, then rebuilds transferItems from the bank, card-to-card and savings
 * configurations. The items are sorted with AutoTransferPriorityComparator, and a fresh adapter
 * with touch reordering is installed. transferItems is replaced rather than appended to, so a
 * repeated delivery does not duplicate entries.
 */
package app.autotransfer

import android.os.Bundle
import androidx.recyclerview.widget.ItemTouchHelper
import app.transfer.adapter.TransferPriorityAdapter as AutoTransferPriorityAdapter
import app.callback.ReorderTouchCallback
import app.autotransfer2.AutoTransfer as AutoTransferPriorityItem
import viewmodel.AutoTransferPriorityComparator
import autotransfer.viewmodel.AutoTransferPriorityViewModel
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.AutoTransferResponse
import com.belrarix.rapidpay.screen.autotransfer.AutoTransferPriorityFragment
import model.transfer.PaymentMethod
import model.transfer.TransferType

class AutoTransferRestoreCallback(
    private val fragment: AutoTransferPriorityFragment
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        // This inner bundle shadows the parameter, and requestKey is never checked, so every
        // result routed here is handled the same way.
        val bundle = bundle.getBundle("bundleKey")
        bundle?.let {
            val viewModel = fragment.autoTransferPriorityViewModel
            viewModel.recipientCardInfo.value = it.getSerializable("selectedAccount") as? RecipientCardInfo
            // A missing or mistyped response falls back to a default AutoTransferResponse, so the
            // data?. chains below run on an object instead of on null.
            viewModel.response = it.getSerializable("autoTransferResponse") as? AutoTransferResponse ?: AutoTransferResponse()

            // Rebuild transferItems from the response
            viewModel.transferItems = ArrayList()

            // Bank Transfers
            viewModel.response.data?.cardToBankTransferConfiguration?.forEachIndexed { index, config ->
                config.frequencyTypeCode = config.frequencyType
                // These copies write into the config objects held by viewModel.response, so the
                // stored response is changed as well.
                config.accountTypeCode = config.accountType

                // Bank items take their list index as their id, starting at 0.
                viewModel.transferItems.add(
                    AutoTransferPriorityItem(
                        index,
                        viewModel.autoTransferTypes[PaymentMethod.BANK_ACCOUNT.id],
                        config.accountName,
                        AutoTransferPriorityViewModel.formatAmount(config),
                        config.priority
                    )
                )
            }

            // Card to Card Transfers
            viewModel.response.data?.cardToCardTransferConfiguration?.forEachIndexed { index, config ->
                config.frequencyTypeCode = config.frequencyType

                // Card-to-card ids are offset by 2: the first card item gets id 2 and the second
                // gets 3, whatever the number of bank items.
                viewModel.transferItems.add(
                    AutoTransferPriorityItem(
                        index + 2,
                        viewModel.autoTransferTypes[PaymentMethod.PayCard.id],
                        config.recipientLastName,
                        AutoTransferPriorityViewModel.formatAmount(config),
                        config.priority
                    )
                )
            }

            // Load Transfers
            viewModel.response.data?.cardToSavingsTransferConfiguration?.let { config ->
                config.payLoadTransfer?.let {
                    // Each savings schedule uses a fixed slot of savingsAutoTransferTypes:
                    // PayloadTransfer uses 0, OtherLoadTransfer 1, FirstOfTheMonth 2 and FifMonth
                    // 3, so that list needs at least four entries.
                    viewModel.addTransferItem(
                        TransferType.PayloadTransfer.id,
                        config.payLoadTransfer!!,
                        viewModel.savingsAutoTransferTypes[0]
                    )
                }

                config.otherLoadTransfer?.let {
                    viewModel.addTransferItem(
                        TransferType.OtherLoadTransfer.id,
                        config.otherLoadTransfer!!,
                        viewModel.savingsAutoTransferTypes[1]
                    )
                }

                config.firstDayLoadTransfer?.let {
                    viewModel.addTransferItem(
                        TransferType.FirstOfTheMonth.id,
                        config.firstDayLoadTransfer!!,
                        viewModel.savingsAutoTransferTypes[2]
                    )
                }

                config.month15LoadTransfer?.let {
                    viewModel.addTransferItem(
                        TransferType.FifMonth.id,
                        config.month15LoadTransfer!!,
                        viewModel.savingsAutoTransferTypes[3]
                    )
                }
            }

            // Sort for display
            if (viewModel.transferItems.size > 1) {
                // Lists with 0 or 1 items are left as they are, since there is nothing to order.
                viewModel.transferItems.sortWith(AutoTransferPriorityComparator())
            }

            // Reload transfer list into RecyclerView
            fragment.autoTransferPriorityFragmentBinding.run {
                // A new adapter is built on each delivery, wrapping the same transferItems list
                // that was just rebuilt.
                recyclerView.adapter = AutoTransferPriorityAdapter(viewModel.transferItems, AutoTransferMoveAction(fragment))
                val adapter = recyclerView.adapter as AutoTransferPriorityAdapter
                val callback = ReorderTouchCallback(adapter)
                // ReorderTouchCallback over this adapter lets rows be dragged into a new order
                // once the helper is attached.
                val touchHelper = ItemTouchHelper(callback)
                touchHelper.attachToRecyclerView(recyclerView)
            }


        }
    }
}
