/*
 * Renders transfer-type rows, each with an on/off switch and an amount field holding a percentage
 * or dollar value, and tracks whether the user changed anything. onCreateViewHolder captures the
 * context and snapshots the current items into initialTransferTypes, which isSameAsInitial
 * compares against the live list by index. onBindViewHolder attaches per-row listeners, adds an
 * amount observer while editable is true, and validates the amount. It then calls onLastItemBound
 * after binding the final position. Validation results are written back into each CardToSavings as
 * isErrorPresent.
 */
package app.transfer.adapter

import android.content.Context
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AmountPercentBinding
import app.autotransfer2.CardToSavings
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.R
import ui.shimmer.AmountPercentCallback

/**
 * The listener objects created on each bind receive this adapter as their controller, giving them
 * access to its state.
 */
class TransferTypeAdapter(
    val transferTypes: MutableList<CardToSavings>,
    val onTransferTypeClick: (CardToSavings) -> Unit,
    val onSwitchToggle: (Boolean) -> Unit,
    val onAmountChange: (CardToSavings, Boolean) -> Unit,
    val onLastItemBound: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until the first onCreateViewHolder; until then the unit checks below compare
     * against a null string.
     */
    var context: Context? = null
    /**
     * Starts false and is read with !! during binding, so it must never be set to null.
     */
    val editable = MutableLiveData<Boolean>(false)
    /**
     * isSameAsInitial indexes this in step with transferTypes, so it needs at least as many
     * entries as that list.
     */
    val initialTransferTypes = ArrayList<CardToSavings>()
    var focusedEditText: EditText? = null

    // Returns true when any item differs from its initial copy: the active state when isSenSwitch is false,
    // otherwise the amount unit for "%" or "$" and the amount for any other unit
    fun isSameAsInitial(amountUnit: String?, isSenSwitch: Boolean): Boolean {
        // Example: with isSenSwitch true and unit "%", changing only an amount from 10 to 20
        // returns false, because that branch compares units only.
        return when {
            !isSenSwitch -> {
                transferTypes.indices.any { index ->
                    initialTransferTypes[index].isActive != transferTypes[index].isActive
                }
            }
            amountUnit == "%" || amountUnit == "$" -> {
                transferTypes.indices.any { index ->
                    initialTransferTypes[index].amountUnit != transferTypes[index].amountUnit
                }
            }
            else -> {
                transferTypes.indices.any { index ->
                    initialTransferTypes[index].amount != transferTypes[index].amount
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return transferTypes.size
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context

        // New CardToSavings objects are built field by field, so later changes to the live items
        // do not alter this baseline.
        for (i in transferTypes) {
            initialTransferTypes.add(
                CardToSavings(
                    transferType = i.transferType,
                    transferId = i.transferId,
                    rowNumber = i.rowNumber,
                    isActive = i.isActive,
                    isDefault = i.isDefault,
                    isFocus = i.isFocus,
                    amount = i.amount,
                    priority = i.priority,
                    isErrorPresent = i.isErrorPresent,
                    position = i.position,
                    amountUnit = i.amountUnit,
                    isShowBorder = i.isShowBorder
                )
            )
        }

        val transferItemViewBinding =
            BundleArgsChecker.inflateBinding(parent, R.layout.transfer_item_view, parent, false) as AmountPercentBinding
        return TransferTypeViewHolder(transferItemViewBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val transferTypeViewHolder = holder as TransferTypeViewHolder

        val item = transferTypes[position]
        // A fresh watcher per bind holds this item and holder, so typed edits go to the item the
        // holder currently shows.
        val textWatcher = AmountTextWatcher(cardToSavings = item, holder = transferTypeViewHolder, controller = this)
        with(transferTypeViewHolder.transferItemViewBinding.percentLayout) {
            listener = textWatcher
            val edtAmount = getCachedView(R.id.edt_amount) as EditText
            // Inactive rows get TYPE_NULL, so the field takes no typed input; active rows accept
            // decimal numbers.
            if (item.isActive) {
                edtAmount.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            } else {
                edtAmount.inputType = InputType.TYPE_NULL
            }

            if (editable.value!!) {
                // Each holder keeps one observer: the one from its previous bind is removed first.
                transferTypeViewHolder.amountObserver?.let { amountLiveData.removeObserver(it) }
                transferTypeViewHolder.amountObserver = AmountPercentCallback(this).also { amountLiveData.observeForever(it) }
            }

            if (editable.value!!) {
                // Errors are allowed to show only while the list is editable.
                this.showError = true
            }

            // The check below repeats this validation after the amount text and unit mode have
            // been restored from the item.
            if (editable.value!! &&transferTypes[position].isActive) {
                transferTypeViewHolder.updateAmountValidity(position)
            } else {
                showAmountError(null, false)
            }

            val divider = transferTypeViewHolder.transferItemViewBinding.divider
            // INVISIBLE keeps the divider's space, so row height is the same whether or not a
            // border is shown.
            divider.visibility = if (item.isShowBorder) View.VISIBLE else View.INVISIBLE

            val amountFocusListener = AmountFocusListener(amountController = this@TransferTypeAdapter, holder = transferTypeViewHolder, edtAmount = edtAmount)
            edtAmount.onFocusChangeListener = amountFocusListener

            // A null amount clears whatever text the recycled EditText last showed.
            if (item.amount != null) {
                edtAmount.setText(item.amount)
            } else {
                edtAmount.setText("")
            }

            // The unit is matched against the localized dollar and percent symbols. A unit
            // matching neither leaves the toggle in whatever mode the recycled views last had.
            if (item.amountUnit == this@TransferTypeAdapter.context?.resources?.getString(R.string.dollar_symbol)) {
                selectDollarMode(
                    amountView = transferTypeViewHolder.txtAmount,
                    percentView = transferTypeViewHolder.txtPercentage
                )
            } else if (item.amountUnit == this@TransferTypeAdapter.context?.resources?.getString(R.string.percentage_symbol)) {
                selectPercentMode(
                    amountView = transferTypeViewHolder.txtAmount,
                    percentView = transferTypeViewHolder.txtPercentage
                )
            }
            if (item.isActive) {
                if (editable.value!!) {
                    transferTypeViewHolder.updateAmountValidity(position)
                } else {
                    showAmountError(null, false)
                }
            } else {
                showAmountError(null, false)
            }
        }

        // Replacing the switch listener on every bind keeps a recycled switch from reporting to
        // the item it showed before.
        val cardSavingsCheckListener = CardSavingsCheckListener(item, transferTypeViewHolder, this@TransferTypeAdapter,
            transferTypeViewHolder.transferItemViewBinding.percentLayout.getCachedView(R.id.edt_amount) as EditText, position)
        transferTypeViewHolder.transferItemViewBinding.enableSwitch.setOnCheckedChangeListener(cardSavingsCheckListener)
        transferTypeViewHolder.transferItemViewBinding.viewModel = item
        transferTypeViewHolder.transferItemViewBinding.executePendingBindings()
        // This is set after executePendingBindings, so the view shows the HTML-parsed transfer
        // type; a null type clears it.
        transferTypeViewHolder.transferItemViewBinding.valueText.text = item.transferType?.let {
            HtmlCompat.fromHtml(
                it,
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        }
        // Fires every time the last position is bound, including when the user scrolls back to it,
        // not just once.
        if (position == transferTypes.size - 1) {
            onLastItemBound.invoke()
        }
    }

    /**
     * An inner class, so updateAmountValidity can reach transferTypes and context.
     */
    inner class TransferTypeViewHolder(val transferItemViewBinding: AmountPercentBinding) : RecyclerView.ViewHolder(transferItemViewBinding.root) {
        val txtAmount = transferItemViewBinding.percentLayout.getCachedView(R.id.txt_amount) as TextView
        val txtPercentage = transferItemViewBinding.percentLayout.getCachedView(R.id.txt_percentage) as TextView
        /**
         * The observer attached for this holder, kept so the next bind can detach it.
         */
        var amountObserver: AmountPercentCallback? = null

        /**
         * Stores validateAmount's result on the item as isErrorPresent. The true flag is passed
         * only for the percentage unit; any other unit, including null, is validated with false.
         * Example: unit "%" with text "150" is checked in percent mode.
         */
        fun updateAmountValidity(position: Int) {
            transferTypes[position].isErrorPresent = if (transferTypes[position].amountUnit == context?.resources?.getString(R.string.percentage_symbol)) {
                transferItemViewBinding.percentLayout.validateAmount((transferItemViewBinding.percentLayout.getCachedView(R.id.edt_amount) as EditText).text.toString(), true)
            } else {
                transferItemViewBinding.percentLayout.validateAmount((transferItemViewBinding.percentLayout.getCachedView(R.id.edt_amount) as EditText).text.toString(), false)
            }
        }
    }

}
