/*
 * Holds the details screen's two navigation arguments, each with a default. fromBundle rebuilds
 * them from a Bundle, using false and "0.00" for any key that is missing. equals and hashCode
 * cover both fields.
 */
package app.billpay

import android.os.Bundle
import androidx.navigation.NavArgs

class BillPayDetailsFragmentArgs(
    public val isBillPayOnBoardFlow: Boolean = false,
    public val feeAmount: String = "0.00"
) : NavArgs {
    public override fun toString(): String =
            "BillPayDetailsFragmentArgs(isBillPayOnBoardFlow=${this.isBillPayOnBoardFlow}, feeAmount=${this.feeAmount})"

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is BillPayDetailsFragmentArgs) return false
        if (this.isBillPayOnBoardFlow != other.isBillPayOnBoardFlow) return false
        if (this.feeAmount != other.feeAmount) return false
        return true
    }

    public override fun hashCode(): Int {
        // With the flag true and feeAmount hash f, the result is 31*1 + f; with the flag false it
        // is just f.
        var result = if (this.isBillPayOnBoardFlow) 1 else 0
        result = 31 * result + this.feeAmount.hashCode()
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): BillPayDetailsFragmentArgs {
            // The class loader is set before any read, so values stored in the Bundle are loaded
            // with this module's classes.
            bundle.setClassLoader(BillPayDetailsFragmentArgs::class.java.classLoader)
            val __isBillPayOnBoardFlow : Boolean
            // A missing key means false; getBoolean is only called when the key exists.
            if (bundle.containsKey("isBillPayOnBoardFlow")) {
                __isBillPayOnBoardFlow = bundle.getBoolean("isBillPayOnBoardFlow")
            } else {
                __isBillPayOnBoardFlow = false
            }
            val __feeAmount : String?
            if (bundle.containsKey("feeAmount")) {
                __feeAmount = bundle.getString("feeAmount")
                // A missing feeAmount falls back to "0.00". A key that is present but holds null
                // throws instead, so the field is never null.
                if (__feeAmount == null) {
                    throw IllegalArgumentException("Argument \"feeAmount\" is marked as non-null but was passed a null value.")
                }
            } else {
                __feeAmount = "0.00"
            }
            return BillPayDetailsFragmentArgs(__isBillPayOnBoardFlow, __feeAmount)
        }
    }
}
