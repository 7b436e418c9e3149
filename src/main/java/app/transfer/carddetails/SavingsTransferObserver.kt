/*
 * Reacts to values observed from the savings transfer view model. The selector fixed at
 * construction says which source one instance watches and what type it casts to. Event-wrapped
 * values end the loading state. They then flag the transfer state, show an error snackbar, or
 * build a confirmation summary and navigate. Boolean values either toggle the progress dialog or
 * start a two-factor check that runs the transfer only when the dialog calls it back.
 */
package app.transfer.carddetails

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import app.util2.AppConstants
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.screen.transfer.TransferSavingsDetailsFragment
import app.transfer.model.SavingsTransferResult

class SavingsTransferObserver(val fragment: TransferSavingsDetailsFragment, val selector: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (selector) {
            0 -> {
                val properties = value as Event<*>
                fragment.transferSavingsDetailsViewModel.isLoading.value = false
                @Suppress("UNCHECKED_CAST")
                val errorMessage = properties.contentIfNotHandled as String?
                if (errorMessage != null && errorMessage != "Open") {
                    fragment.updateTransferState(true)
                }
            }

            1 -> {
                val properties = value as Event<*>
                fragment.transferSavingsDetailsViewModel.isLoading.value = false
                @Suppress("UNCHECKED_CAST") val errorEvent = properties.contentIfNotHandled as String?

                errorEvent?.let {
                    AppConstants.showSnackbar(fragment.requireView(), it)
                }
            }

            2 -> {
                val properties = value as Event<*>
                fragment.transferSavingsDetailsViewModel.isLoading.value = false
                // This case ignores the event content and always resets the transfer state to
                // false.
                fragment.updateTransferState(false)
            }

            3 -> {
                // The cast throws if this instance observes a non-Boolean source; after it, value
                // is smart-cast for the test below.
                value as Boolean
                if (value) {
                    fragment.showProgressDialog(R.string.loading)
                } else {
                    fragment.dismissProgressDialog()
                }
            }

            4 -> {
                value as RecipientCardInfo
                fragment.bindRecipientCard(value)
            }

            5 -> {
                val properties = value as Event<*>
                val it = fragment.transferSavingsDetailsViewModel
                it.isLoading.value = false
                val transfer = SavingsTransferResult()
                val selectedAccountElement = it.selectedCard.value
                val accountNumber = selectedAccountElement?.accountLast4
                // Both labels use the same last four digits, e.g. 1234. For type 1, fromAccount
                // gets the "from" string formatted with 1234 and toAccount the "to" string; other
                // types swap them. A null card formats as "null".
                if (it.accountType == 1) {
                    val from = fragment.resources.getString(R.string.transfer_savings_from)
                    transfer.fromAccount = String.format(from, accountNumber)
                    val to = fragment.resources.getString(R.string.transfer_savings_to)
                    transfer.toAccount = String.format(to, accountNumber)
                } else {
                    val from = fragment.resources.getString(R.string.transfer_savings_from)
                    transfer.toAccount = String.format(from, accountNumber)
                    val to = fragment.resources.getString(R.string.transfer_savings_to)
                    transfer.fromAccount = String.format(to, accountNumber)
                }
                // The stored amount is prefixed as is, e.g. 25.00 becomes $25.00; no rounding or
                // locale formatting happens.
                transfer.amount = "$" + it.amount
                val bundle = Bundle()
                bundle.putSerializable("transferConfirmation", transfer)
                // The summary is posted under "savings_transfer", nested under "bundle", before
                // navigating, so the confirmation screen finds it on arrival.
                fragment.setFragmentResult("savings_transfer", bundleOf("bundle" to bundle))
                fragment.navigateTo(
                    SavingsDetailToConfirmationDirections("0")
                )
            }

            else -> {
                val showAuth = value as Boolean
                if (showAuth) {
                    val bundle = fragment.requireArguments()
                    // Reads callerFlag the way the fragment's navigation args do
                    bundle.classLoader = TransferSavingsDetailsFragmentArgs::class.java.classLoader
                    // A missing key gives the string "null" and a present key may still give null;
                    // neither equals "0".
                    val callerFlagEquals = if (bundle.containsKey("callerFlag")) {
                        bundle.getString("callerFlag")
                    } else "null"
                    val isZeroAccountType = callerFlagEquals == "0"
                    // Wrapping the call defers the transfer until the two-factor dialog invokes
                    // the action.
                    val action = { fragment.transferSavingsDetailsViewModel.performTransfer(isZeroAccountType) }
                    fragment.openTwoFactorAuthDialog(null, true, action)
                }
            }
        }
    }
}
