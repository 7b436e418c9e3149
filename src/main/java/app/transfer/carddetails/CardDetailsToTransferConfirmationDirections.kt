/*
 * Describes the navigation action from card details to transfer confirmation, passing callerFlag
 * as its single argument; equality and hashing depend on callerFlag alone.
 */
package app.transfer.carddetails

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

class CardDetailsToTransferConfirmationDirections(
    val callerFlag: String = "0"
) : NavDirections {
    override val actionId = R.id.action_cardDetails_to_transferConfirmation

    /**
     * A new Bundle is built on every read, holding callerFlag under the key "callerFlag".
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("callerFlag", callerFlag)
            return result
        }


    override fun toString(): String {
        return "ActionCardDetailsToTransferConfirmation(callerFlag=$callerFlag)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardDetailsToTransferConfirmationDirections) return false
        if (callerFlag != other.callerFlag) return false
        return true
    }

    override fun hashCode(): Int {
        return callerFlag.hashCode()
    }
}
