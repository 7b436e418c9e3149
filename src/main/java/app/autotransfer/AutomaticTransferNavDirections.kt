/*
 * Describes the navigation action to the automatic-transfer screen and passes transferType as a
 * string argument under "transferType". Equality and hashCode depend only on transferType. The
 * default is the four-letter text "null", not a null reference; an explicit null hashes to 0.
 */
package app.autotransfer

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

class AutomaticTransferNavDirections(
    val transferType: String? = "null",
) :
    NavDirections {

    override val actionId: Int = R.id.action_autoTransferMain_to_automaticTransfer

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("transferType", transferType)
            return result
        }

    override fun toString(): String {
        return "ActionAutoTransferMainToAutomaticTransfer(transferType=" + transferType + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AutomaticTransferNavDirections) return false

        if (transferType != other.transferType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (transferType?.hashCode() ?: 0)
        return result
    }
}
