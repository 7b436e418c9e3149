/*
 * Builds the two navigation actions that leave the Pay & Transfer hub, as static calls on the
 * companion.
 */
package com.belrarix.rapidpay.screen.transfer

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.transfer.carddetails.ActionTransferToCardSelection
import com.belrarix.rapidpay.R

/**
 * Navigation actions leaving the Pay & Transfer hub.
 */
class TransferFragmentDirections private constructor() {
    companion object {
        /**
         * fundKey goes unchanged into the action's arguments for the card selection screen.
         */
        fun actionTransferToCardSelection(fundKey: String): NavDirections =
            ActionTransferToCardSelection(fundKey)

        /**
         * Only the destination action id is used here; no arguments go with it.
         */
        fun actionTransferToSavings(): NavDirections =
            ActionOnlyNavDirections(R.id.action_transfer_to_savings)
    }
}
