/*
 * Callback that submits the transfer through the bank-details fragment's view model each time it
 * is invoked.
 */
package app.transfer.carddetails

import com.belrarix.rapidpay.screen.transfer.TransferBankDetailsFragment

class TransferBankDetailsLambda (val fragment: TransferBankDetailsFragment  ) : () -> Unit {
    override fun invoke() {
        fragment!!.transferBankDetailsViewModel.submitTransfer()
    }
}
