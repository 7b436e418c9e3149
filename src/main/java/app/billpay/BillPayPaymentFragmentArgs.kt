/*
 * Rebuilds BillPayPaymentFragmentArgs from a navigation bundle, falling back to "false" for a
 * missing cardId and to false for a missing isScheduledBills.
 */
package app.billpay

import android.os.Bundle
import androidx.navigation.NavArgs

data class BillPayPaymentFragmentArgs(val cardId: String = "false", val isScheduledBills: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BillPayPaymentFragmentArgs {
            bundle.classLoader = BillPayPaymentFragmentArgs::class.java.classLoader
            // A cardId key that is present but holds null throws IllegalArgumentException instead
            // of taking the default.
            val cardId: String = if (bundle.containsKey("cardId")) {
                bundle.getString("cardId") ?:
                throw IllegalArgumentException("Argument \"cardId\" is marked as non-null but was passed a null value.")
            } else {
                "false"
            }
            val isScheduledBills: Boolean = if (bundle.containsKey("isScheduledBills")){
                bundle.getBoolean("isScheduledBills")
            } else {
                false
            }
            return BillPayPaymentFragmentArgs(cardId, isScheduledBills)
        }
    }
}
