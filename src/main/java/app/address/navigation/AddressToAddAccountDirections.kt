/*
 * Navigation directions to the add-account screen, carrying a payment type key and two flow flags.
 * The navigation component reads actionId and arguments when it navigates. equals and hashCode
 * compare the three values, so two directions with the same values are equal.
 */
package app.address.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

class AddressToAddAccountDirections(
    val paymentType: String? = "null",
    val onBoardFlow: Boolean = false,
    val onDemandFlow: Boolean = false
) : NavDirections {

    override val actionId: Int = R.id.action_address_to_add_account

    /**
     * A fresh Bundle is built on every read. The receiving screen has to read these exact key
     * strings.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("paymentTypeKey", paymentType)
            result.putBoolean("isOnBoardFlow", onBoardFlow)
            result.putBoolean("isOnDemandFlow", onDemandFlow)
            return result
        }

    override fun toString(): String {
        return "ActionAddressToAddAccount(paymentTypeKey=${paymentType}, isOnBoardFlow=${onBoardFlow}, isOnDemandFlow=${onDemandFlow})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || (other !is AddressToAddAccountDirections)) return false
        if (paymentType != other.paymentType) return false
        if (onBoardFlow != other.onBoardFlow) return false
        if (onDemandFlow != other.onDemandFlow) return false
        return true
    }

    /**
     * Worked example: with paymentType null, onBoardFlow true and onDemandFlow false, the steps
     * give 0, then 31*0+1=1, then 31*1+0=31.
     */
    override fun hashCode(): Int {
        var result = paymentType?.hashCode() ?: 0
        result = 31 * result + (if (onBoardFlow) 1 else 0)
        result = 31 * result + (if (onDemandFlow) 1 else 0)
        return result
    }
}
