/*
 * Click handler for entries on the savings list screen that opens savings detail through the
 * fragment's navigateTo.
 */
package app.transfer.carddetails

import android.view.View

import com.belrarix.rapidpay.screen.transfer.TransferSavingsFragment

// position 0 opens the savings detail with caller flag "0", any other value with "1"
class TransferSavingsClickListener(val savingsFragment: TransferSavingsFragment, val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(position) {
            0 -> {
                // The detail destination receives the chosen flag as its callerFlag string
                // argument.
                val direction = SavingsToSavingsDetailDirections("0")
                savingsFragment.navigateTo(direction)
            }
            else -> {
                val direction = SavingsToSavingsDetailDirections("1")
                savingsFragment.navigateTo(direction)
            }
        }
    }
}
