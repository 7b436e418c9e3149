/*
 * Reacts to an item's enable switch by updating its active flag, its amount input type and its
 * validation state. A default item cannot be switched off.
 */
package app.transfer.adapter

import android.text.InputType
import android.widget.CompoundButton
import android.widget.EditText
import app.autotransfer2.CardToSavings
import com.belrarix.rapidpay.R

class CardSavingsCheckListener(
    val cardToSavings: CardToSavings?,
    val holder: TransferTypeAdapter.TransferTypeViewHolder?,
    val amountController: TransferTypeAdapter?,
    val edtAmount: EditText?,
    val position: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        val savingsTransfer = cardToSavings
        val transferTypeViewHolder = holder
        val transferTypeAdapter = amountController
        val binding = transferTypeViewHolder!!.transferItemViewBinding
        // Unchecking a default item re-checks the switch and asks the adapter to re-evaluate the
        // amount, instead of marking the item inactive.
        if (!isChecked && savingsTransfer!!.isDefault) {
            binding!!.enableSwitch.setChecked(true)
            transferTypeAdapter!!.onAmountChange(savingsTransfer, true)
        } else {
            savingsTransfer!!.isActive = isChecked
            transferTypeAdapter!!.onSwitchToggle(
                transferTypeAdapter.isSameAsInitial(
                    savingsTransfer.isActive.toString(), false
                )
            )
            // Active items accept decimal numeric input; TYPE_NULL on inactive items stops the
            // soft keyboard from entering text.
            if (cardToSavings!!.isActive) edtAmount!!.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            else edtAmount!!.inputType = InputType.TYPE_NULL
            // editable must hold a non-null value here or this throws; when editable is false and
            // the item is checked, neither branch runs.
            if (transferTypeAdapter.editable.value!!
                && isChecked
            ) transferTypeViewHolder.updateAmountValidity(
                this.position
            )
            else if (!isChecked) {
                // Unchecking clears the amount and hides its error, so a disabled item shows no
                // stale value or error.
                val amountLayout = binding!!.percentLayout
                val amountEditText =
                    (amountLayout.getCachedView(R.id.edt_amount) as EditText)
                amountEditText.setText(null)
                amountLayout.showAmountError(null, false)
            }
        }
    }
}
