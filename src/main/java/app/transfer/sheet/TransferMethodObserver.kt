/*
 * Observer for the transfer-method bottom sheet that either binds the list or rebuilds it,
 * depending on its type. setUpRecycler groups the view model's recipient accounts by account-type
 * index, picks a fee quote for each group and writes a flat list of fee headers, each followed by
 * its accounts, into transferItems. displayExchangeRates reads transferItems back from the view
 * model and hands it to a TransferListAdapter. The adapter gets two handlers: tapping a fee header
 * opens a fee dialog, and tapping an account returns it to the parent fragment and dismisses the
 * sheet.
 */
package app.transfer.sheet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.autotransfer.DialogDismissClickListener
import app.databinding.TransferFeesBindingBase as FeeDialogBinding
import app.feature.PaymentMethodType
import app.model3.AccountTransferItem
import app.model3.CardItemModel
import app.model3.TransferListItem
import app.model3.TransferTypeItem
import app.util2.AppConstants
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.model.PaymentTypeFee
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientAccount
import transfer.ui.TransferListAdapter
import java.util.Locale

class TransferMethodObserver(private val fragment: TransferMethodBottomSheet, private val type: Int) : Observer<Any?> {
    override fun onChanged(any: Any?) {
        // Type 0 binds the current items to the list, any other type rebuilds the items
        when (type) {
            0 -> {
                // Both casts throw ClassCastException if the observed value is not an ArrayList.
                fragment.displayExchangeRates(any as ArrayList<Any?>)
            }
            else -> {
                fragment.setUpRecycler(any as ArrayList<Any?>)
            }
        }
    }

    private fun TransferMethodBottomSheet.displayExchangeRates(exchangeRates: ArrayList<Any?>) {
        val mLayoutManager = LinearLayoutManager(fragment.context)
        transferMethodBinding.recyclerView.layoutManager = mLayoutManager

        // The list comes from transferItems, not from the value passed in, so it must be set
        // before this runs.
        val cardPayment = transferMethodViewModel.transferItems.value
        val isReGlobal = transferMethodViewModel.visible

        // Builds the fee dialog for a tapped header. The dialog is not cancelable, so the back key
        // and taps outside it don't close it, and its close button gets a
        // DialogDismissClickListener. Labels switch on isOnDemand, and the fee-cap line is filled
        // only when showFeeCap is set, after the dialog is already shown.
        val onDemandViewListener = { item: CardItemModel ->
            val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
            val binding = DataBindingUtil.inflate<FeeDialogBinding>(LayoutInflater.from(requireContext()), R.layout.fee_dialog, null, false)

            builder.setCancelable(false)
            builder.setView(binding.root)
            val hideDisbursementFee = transferMethodViewModel.hideDisbursementFee
            binding.disbursementRow.visibility = if (hideDisbursementFee) View.GONE else View.VISIBLE
            binding.disbursementLabel.text = if (transferMethodViewModel.isOnDemand) resources.getString(R.string.on_demand_disbursement_fee) else resources.getString(R.string.on_demand_disbursement_tip_fee)
            binding.feeLabel.text = if (transferMethodViewModel.isOnDemand) resources.getString(R.string.on_demand_fee) else resources.getString(R.string.onDemand_tip_fee)
            binding.summary = item

            val d = builder.create()
            binding.closeButton.setOnClickListener(DialogDismissClickListener(d, 7))
            d.show()

            val feeCapText = binding.feeCapText
            if (transferMethodViewModel.showFeeCap) {
                feeCapText.visibility = View.VISIBLE
                feeCapText.text = String.format(resources.getString(if (transferMethodViewModel.isOnDemand) R.string.on_demand_fee_cap else R.string.on_demand_tip_fee_cap),
                        transferMethodViewModel.feeCapAmount)
            } else {
                feeCapText.visibility = View.GONE
            }
        }
        // Passes the chosen account to the parent fragment as result code RESULT_OK with request
        // code 2. The account is serialized under "transferMethod" inside a "bundle" extra. If
        // there is no parent fragment, nothing is delivered, but the sheet is still dismissed.
        val onAccountClickListener = { bank: RecipientAccount ->
            val bundle = Bundle()
            val resultIntent = Intent()
            bundle.putSerializable("transferMethod", bank)
            resultIntent.putExtra("bundle", bundle)
            this.parentFragment?.onActivityResult(2, Activity.RESULT_OK, resultIntent)
            dismiss()
        }
        // The !! throws if transferItems has no value yet.
        val cardTransferListAdapter = TransferListAdapter(cardPayment!!, isReGlobal, onDemandViewListener, onAccountClickListener)
        transferMethodBinding.recyclerView.adapter = cardTransferListAdapter
    }

    private fun TransferMethodBottomSheet.setUpRecycler(recipientAccountList: ArrayList<Any?>) {
        // This is only another name for the view model, and it supplies both the fee list and the
        // hideDisbursementFee flag.
        val paymentTypeFee = transferMethodViewModel
        val transferItems = arrayListOf<TransferListItem>()
        val recipientAccountMap = hashMapOf<Int, ArrayList<RecipientAccount>>()
        // If recipientAccounts has no value, the map stays empty and transferItems ends up as an
        // empty list.
        transferMethodViewModel.recipientAccounts.value?.let { recipientAccounts ->
            recipientAccounts.forEach { account ->
                val key = AppConstants.AppUtils.getAccountTypeIndex(account.paymentTypeId!!)
                // The first account of an index starts a new list, and later ones are appended, so
                // accounts keep their original order within each group.
                if (recipientAccountMap[key].isNullOrEmpty())
                    arrayListOf(account).apply { recipientAccountMap[key] = this } else recipientAccountMap[key]?.add(account)
            }
        }
        // Groups are emitted in the HashMap's key iteration order, not in the order the accounts
        // arrived.
        for (i in recipientAccountMap.keys.indices) {
            val key = recipientAccountMap.keys.toList()[i]
            val recipientAccounts = recipientAccountMap[key]
            var feeQuote = PaymentTypeFee()
            // Every fee is examined and each match overwrites feeQuote, so the last matching fee
            // wins. A fee of an unrecognised type leaves it as it is.
            paymentTypeFee.paymentTypeFees?.let { paymentTypeFees ->
                paymentTypeFees.forEach { fee ->
                    val tempPaymentTypeId = fee.paymentType
                    if (tempPaymentTypeId == PaymentMethodType.DebitCard.paymentTypeKey || tempPaymentTypeId == PaymentMethodType.ACH.paymentTypeKey || tempPaymentTypeId == PaymentMethodType.SAME_DAY_ACH.paymentTypeKey || tempPaymentTypeId == PaymentMethodType.SyroLio.paymentTypeKey) {
                        // Only the group's first account is compared, so that account alone
                        // decides whether this fee applies to the whole group.
                        if (recipientAccounts?.get(0)?.paymentTypeId == fee.paymentType)
                            feeQuote = fee
                    } else if (tempPaymentTypeId == PaymentMethodType.SIXTEEN_DIGIT_RAPID.paymentTypeKey) {
                        // A SIXTEEN_DIGIT_RAPID fee applies only to the group whose index is 0.
                        if (key == 0)
                            feeQuote = fee
                    }
                }
            }
            // With no fee list at all, each group still gets a zero-fee quote. It is typed after
            // the group's first account when that is one of the four listed types, and otherwise
            // as SIXTEEN_DIGIT_RAPID.
            if (paymentTypeFee.paymentTypeFees == null) {
                feeQuote = PaymentTypeFee().apply {
                    this.paymentType = if (recipientAccounts?.get(0)?.paymentTypeId == PaymentMethodType.DebitCard.paymentTypeKey || recipientAccounts?.get(0)?.paymentTypeId == PaymentMethodType.ACH.paymentTypeKey || recipientAccounts?.get(0)?.paymentTypeId == PaymentMethodType.SAME_DAY_ACH.paymentTypeKey || recipientAccounts?.get(0)?.paymentTypeId == PaymentMethodType.SyroLio.paymentTypeKey)
                        recipientAccounts!![0].paymentTypeId else PaymentMethodType.SIXTEEN_DIGIT_RAPID.paymentTypeKey;this.recipientPaidDisbursementFee = 0.0;this.recipientPaidTransactionFee = 0.0
                }
            }
            // A group whose quote has no payment type is left out entirely, header and accounts
            // alike.
            if (feeQuote.paymentType != null) {
                val disbursementFee = "%.2f".format(Locale.ENGLISH, feeQuote.recipientPaidDisbursementFee)
                val transactionFee = "%.2f".format(Locale.ENGLISH, feeQuote.recipientPaidTransactionFee)
                // The total adds the already rounded strings. For example, 1.5 and 0.25 become
                // "1.50" and "0.25", giving "1.75", or just "0.25" when hideDisbursementFee is
                // set.
                val totalFee = if (paymentTypeFee.hideDisbursementFee) transactionFee else "%.2f".format(Locale.ENGLISH, disbursementFee.toDouble() + transactionFee.toDouble())
                val fx = CardItemModel(recipientAccounts?.get(0)?.paymentTypeId, transactionFee, disbursementFee, totalFee, 1)
                transferItems.add(TransferTypeItem(fx))
                recipientAccounts?.forEach { recipients ->
                    transferItems.add(AccountTransferItem(recipients))
                }
            }
        }
        // Each active observer of transferItems is notified twice, first with an empty list and
        // then with the rebuilt one.
        transferMethodViewModel.transferItems.value = arrayListOf()
        transferMethodViewModel.transferItems.value = transferItems
    }
}
