/*
 * Navigation action from bank details to transfer confirmation that carries one string argument,
 * callerFlag, which defaults to "0"; equality and hashing depend only on that flag.
 */
package app.transfer.carddetails

import android.os.Bundle

import androidx.navigation.NavDirections

import com.belrarix.rapidpay.R

class BankDetailsToTransferConfirmationDirections(val callerFlag: String = "0") : NavDirections {
    override val actionId: Int get() = R.id.action_bankDetails_to_transferConfirmation

            /**
             * A new Bundle is built on every read, so changing one returned bundle does not affect
             * later reads.
             */
            override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("callerFlag", this.callerFlag)
        return result
    }

    override fun toString(): String =
            "ActionBankDetailsToTransferConfirmation(callerFlag=$callerFlag)"

    override fun hashCode(): Int = callerFlag.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BankDetailsToTransferConfirmationDirections) return false
        if (this.callerFlag != other.callerFlag) return false
        return true
    }
}
