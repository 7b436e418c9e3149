/*
 * Navigation action from the account type screen to the add-debit-card destination, carrying a
 * card number, an expiry month and year, and a camera flag. `arguments` builds a fresh Bundle on
 * each read under fixed keys that the destination has to read back by the same names, and equality
 * and hashing compare all four values.
 */
package accounttype

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

class AddDebitCardDirections(
    @JvmField val cardNumber: String?,
    @JvmField val expMonth: String?,
    @JvmField val expYear: String?,
    @JvmField val isFromCamera: Boolean
) : NavDirections {

    override val actionId: Int = R.id.action_account_type_to_addDebitCard

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("isFromCamera", isFromCamera)
            result.putString("cardNumber", cardNumber)
            result.putString("expMonth", expMonth)
            result.putString("expYear", expYear)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as AddDebitCardDirections
        if (isFromCamera != that.isFromCamera) return false
        // The nested conditions return true only when cardNumber, expMonth and expYear are all
        // equal.
        return if (if (cardNumber != that.cardNumber) false else if (if (expMonth != that.expMonth) false else expYear == that.expYear) true else false) true else false
    }

    override fun hashCode(): Int {
        // The hash starts from the flag as 1 or 0 and folds in each string with multiplier 31, and
        // a null string adds 0.
        var result: Int = if (isFromCamera) 1 else 0
        val i31: Int = 31
        result = i31 * result + cardNumber.hashCode()
        result = i31 * result + expMonth.hashCode()
        result = i31 * result + expYear.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionAccountTypeToAddDebitCard(" +
                "isFromCamera=" + isFromCamera +
                ", cardNumber=" + cardNumber +
                ", expMonth=" + expMonth +
                ", expYear=" + expYear +
                ")"
    }

    /**
     * The no-arg form fills each string with the four-character text "null", not a null reference.
     */
    constructor() : this("null", "null", "null", false)
}
