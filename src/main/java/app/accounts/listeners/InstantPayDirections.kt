/*
 * Navigation action from the accounts screen to the instant-pay screen, carrying card number,
 * expiry month and year, a rapid-card marker and a camera flag as Bundle arguments. Equality and
 * hashing cover all five fields.
 */
package app.accounts.listeners

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

/**
 * Every String default is the text "null", not a null reference; isRapidCard is a String, so it
 * goes into the Bundle with putString rather than putBoolean.
 */
class InstantPayDirections(val cardNumber: String? = "null",
    val expMonth: String? = "null",
    val expYear: String? = "null",
    val isRapidCard: String? = "null",
    val isFromCamera: Boolean = false) : NavDirections {

    override val actionId: Int = R.id.action_accounts_toinstantPay

    override val arguments: Bundle
        get() {
            val result: Bundle = Bundle()
            result.putString("cardNumber", this.cardNumber)
            result.putString("expMonth", this.expMonth)
            result.putString("expYear", this.expYear)
            result.putString("isRapidCard", this.isRapidCard)
            result.putBoolean("isFromCamera", this.isFromCamera)
            return result
        }

    override fun toString(): String {
        return "ActionAccountsToinstantPay(cardNumber=$cardNumber, expMonth=$expMonth, expYear=$expYear, isRapidCard=$isRapidCard, isFromCamera=$isFromCamera)"
    }

    /**
     * Fields are compared in the same order they are hashed, and the method returns false at the
     * first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstantPayDirections) return false
        if (this.cardNumber != other.cardNumber) return false
        if (this.expMonth != other.expMonth) return false
        if (this.expYear != other.expYear) return false
        if (this.isRapidCard != other.isRapidCard) return false
        if (this.isFromCamera != other.isFromCamera) return false

        return true
    }

    /**
     * Null strings count as 0 and the flag adds 1 or 0; for example, all strings null with
     * isFromCamera true gives 0 four times, then 31 * 0 + 1 = 1.
     */
    override fun hashCode(): Int {
        var result = this.cardNumber?.hashCode() ?: 0
        result = 31 * result + (this.expMonth?.hashCode() ?: 0)
        result = 31 * result + (this.expYear?.hashCode() ?: 0)
        result = 31 * result + (this.isRapidCard?.hashCode() ?: 0)
        result = 31 * result + (if (this.isFromCamera) 1 else 0)
        return result
    }
}
