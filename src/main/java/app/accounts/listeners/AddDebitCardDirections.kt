/*
 * Navigation action from the accounts screen to the add-debit-card screen, carrying the card
 * number, expiry month, expiry year and a camera flag as Bundle arguments. Equality and hashing
 * cover all four fields, so two directions with the same arguments compare equal.
 */
package app.accounts.listeners

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

/**
 * The String defaults are the four-letter text "null", not a null reference, so an instance built
 * without arguments puts that text in the Bundle.
 */
class AddDebitCardDirections(
    val cardNumber: String? = "null",
    val expMonth: String? = "null",
    val expYear: String? = "null",
    val isFromCamera: Boolean = false
) : NavDirections {

    override val actionId: Int = R.id.action_accounts_to_addDebitCard

    /**
     * A new Bundle is built on each read, so changing a returned Bundle does not affect later
     * reads.
     */
    override val arguments: Bundle
        get() {
            val result: Bundle = Bundle()
            result.putBoolean("isFromCamera", this.isFromCamera)
            result.putString("cardNumber", this.cardNumber)
            result.putString("expMonth", this.expMonth)
            result.putString("expYear", this.expYear)
            return result
        }

    override fun toString(): String {
        return "ActionAccountsToAddDebitCard(isFromCamera=$isFromCamera, cardNumber=$cardNumber, expMonth=$expMonth, expYear=$expYear)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddDebitCardDirections) return false
        if (this.isFromCamera != other.isFromCamera) return false
        if (this.cardNumber != other.cardNumber) return false
        if (this.expMonth != other.expMonth) return false
        if (this.expYear != other.expYear) return false

        return true
    }

    override fun hashCode(): Int {
        // The flag gives 1 or 0, then each string is folded in with multiplier 31, with null
        // counting as 0; for example, true with all strings null gives 1, 31, 961, then 29791.
        var result = if (this.isFromCamera) 1 else 0
        result = 31 * result + (this.cardNumber?.hashCode() ?: 0)
        result = 31 * result + (this.expMonth?.hashCode() ?: 0)
        result = 31 * result + (this.expYear?.hashCode() ?: 0)
        return result
    }
}
