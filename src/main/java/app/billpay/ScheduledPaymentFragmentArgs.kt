/*
 * Holds the scheduled-payment screen's optional cardId argument. fromBundle defaults it to "" when
 * the key is missing. A key that is present but null is kept as null and does not throw, so
 * readers must handle both "" and null.
 */
package app.billpay

import android.os.Bundle
import androidx.navigation.NavArgs

class ScheduledPaymentFragmentArgs(
    public val cardId: String? = ""
) : NavArgs {
    public override fun toString(): String =
            "ScheduledPaymentFragmentArgs(cardId=${this.cardId})"

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ScheduledPaymentFragmentArgs) return false
        if (this.cardId != other.cardId) return false
        return true
    }

    public override fun hashCode(): Int {
        // A null cardId hashes to 0, matching equals, which treats two null cardIds as equal.
        return this.cardId?.hashCode() ?: 0
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): ScheduledPaymentFragmentArgs {
            // The class loader is set before reading, as in BillPayDetailsFragmentArgs.fromBundle.
            bundle.setClassLoader(ScheduledPaymentFragmentArgs::class.java.classLoader)
            val __cardId : String?
            if (bundle.containsKey("cardId")) {
                __cardId = bundle.getString("cardId")
            } else {
                __cardId = ""
            }
            return ScheduledPaymentFragmentArgs(__cardId)
        }
    }
}
