/*
 * Builds the navigation actions out of the pay card carousel. Card selection carries the fund key
 * as the "fund_key" string argument, while the card binding and savings transfer actions carry
 * none. The private constructor leaves the companion functions as the only entry point.
 */
package com.belrarix.rapidpay.screen.dorvizo

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

/**
 * Navigation actions leaving the pay card carousel.
 */
class DorviZoFragmentDirections private constructor() {

    private data class ActionPayCardToCardSelection(val fundKey: String) : NavDirections {
        override val actionId: Int = R.id.action_payCard_to_cardSelection
        /**
         * A getter, so each read builds a new Bundle.
         */
        override val arguments: Bundle
            get() = Bundle().apply { putString("fund_key", fundKey) }
    }

    companion object {
        fun actionPayCardToCardSelection(fundKey: String): NavDirections =
            ActionPayCardToCardSelection(fundKey)

        fun actionPayCardToCardBinding(): NavDirections =
            ActionOnlyNavDirections(R.id.action_payCard_to_cardBinding)

        fun actionPayCardToTransferSavings(): NavDirections =
            ActionOnlyNavDirections(R.id.action_payCard_to_transferSavings)
    }
}
