package com.belrarix.rapidpay.screen.transfer

import androidx.navigation.NavDirections
import app.transfer.carddetails.ActionCardSelectionToTransferBankDetails
import app.transfer.carddetails.ActionCardSelectionToTransferCardDetails

/**
 * Navigation actions leaving card selection. The "enter" actions open the details screens for
 * a manually typed recipient; the others for the saved recipient picked here.
 */
class TransferCardSelectionFragmentDirections private constructor() {
    companion object {
        fun actionTransferFundEnterCard(): NavDirections = ActionCardSelectionToTransferCardDetails("true")

        fun actionTransferFundEnterBank(): NavDirections = ActionCardSelectionToTransferBankDetails("true")

        fun actionCardSelectionToCardDetails(): NavDirections = ActionCardSelectionToTransferCardDetails()

        fun actionCardSelectionToBankDetails(): NavDirections = ActionCardSelectionToTransferBankDetails()
    }
}
