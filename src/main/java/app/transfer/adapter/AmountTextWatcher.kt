/*
 * Copies typed amount text into a CardToSavings item and reports to the adapter whether the value
 * still matches its initial state. Whenever a character is removed, it also flips the item's unit
 * symbol.
 */
package app.transfer.adapter

import android.widget.EditText
import app.autotransfer2.CardToSavings
import com.belrarix.rapidpay.R
import ui.shimmer.AmountValidationListener

class AmountTextWatcher(
    val cardToSavings: CardToSavings?,
    val holder: TransferTypeAdapter.TransferTypeViewHolder?,
    val controller: TransferTypeAdapter?
) : AmountValidationListener {
    override fun onAmountUpdated(
        isCharRemoved: Boolean
    ) {
        val amountLayout = holder!!.transferItemViewBinding.percentLayout
        val amountEditText = (amountLayout.getCachedView(R.id.edt_amount) as EditText)
        val amount = amountEditText.text.toString()
        cardToSavings!!.amount = amount
        // An empty amount skips the first comparison, so clearing the field does not update the
        // switch state from the amount.
        val isEmpty = (cardToSavings.amount == null)
                || cardToSavings.amount?.length == 0
        if (!isEmpty) controller!!.onSwitchToggle(
            controller.isSameAsInitial(
                cardToSavings.amount, true
            )
        )
        // If the unit matches neither symbol, or is null, it becomes the dollar symbol; a "$" unit
        // becomes "%" and anything else becomes "$".
        if (isCharRemoved) {
            val context = controller!!.context
            // Toggles the unit between the dollar and percentage symbols
            val `val` =
                if (cardToSavings.amountUnit == context
                        ?.resources
                        ?.getString(R.string.dollar_symbol)
                ) context
                    ?.resources
                    ?.getString(R.string.percentage_symbol)
                else context
                    ?.resources
                    ?.getString(R.string.dollar_symbol)
            cardToSavings.amountUnit = `val`
            controller.onSwitchToggle(
                controller.isSameAsInitial(
                    cardToSavings.amountUnit, true
                )
            )
        }
    }
}
