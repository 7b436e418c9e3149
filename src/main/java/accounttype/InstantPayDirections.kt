/*
 * Navigation action from the account type screen to the instant pay destination, carrying a card
 * number, expiry month and year, an `isRapidCard` value kept as a String, and a camera flag. Each
 * read of `arguments` builds a new Bundle under fixed keys, and `equals`, `hashCode` and
 * `toString` all cover the same five values, so two instances with the same data are equal.
 */
package accounttype

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

class InstantPayDirections(
    @JvmField val cardNumber: String?,
    @JvmField val expMonth: String?,
    @JvmField val expYear: String?,
    @JvmField val isRapidCard: String?,
    @JvmField val isFromCamera: Boolean
) : NavDirections {

    override val actionId: Int = R.id.action_account_type_to_instantPay

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("cardNumber", cardNumber)
            result.putString("expMonth", expMonth)
            result.putString("expYear", expYear)
            result.putString("isRapidCard", isRapidCard)
            result.putBoolean("isFromCamera", isFromCamera)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as InstantPayDirections
        // The fields are compared in declaration order, and the first mismatch returns false.
        if (cardNumber != that.cardNumber) return false
        if (expMonth != that.expMonth) return false
        if (expYear != that.expYear) return false
        if (isRapidCard != that.isRapidCard) return false
        return isFromCamera == that.isFromCamera
    }

    override fun hashCode(): Int {
        // The hash folds the four strings and then the flag as 1 or 0 with multiplier 31, and a
        // null string adds 0.
        var result: Int = cardNumber.hashCode()
        val i31 = 31
        result = i31 * result + expMonth.hashCode()
        result = i31 * result + expYear.hashCode()
        result = i31 * result + isRapidCard.hashCode()
        result = i31 * result + if (isFromCamera) 1 else 0
        return result
    }

    override fun toString(): String {
        return "ActionAccountTypeToInstantPay(" +
                "cardNumber=" + cardNumber +
                ", expMonth=" + expMonth +
                ", expYear=" + expYear +
                ", isRapidCard=" + isRapidCard +
                ", isFromCamera=" + isFromCamera +
                ")"
    }

    /**
     * The no-arg form passes the text "null" for each string and false for the flag, so its Bundle
     * holds those texts, not nulls.
     */
    constructor() : this("null", "null", "null", "null", false)
}
