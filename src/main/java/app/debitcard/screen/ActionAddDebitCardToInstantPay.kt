/*
 * Navigation action from the add-card screen to the instant-pay destination, passing card number,
 * expiry month and year, isRapidCard and isFromCamera.
 */
package app.debitcard.screen

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionAddDebitCardToInstantPay(val cardNumber: String? = "null", val expMonth: String? = "null", val expYear: String? = "null", val isRapidCard: String? = "null", val isFromCamera: Boolean = false) : NavDirections {

    override val actionId: Int get() = R.id.action_addDebitCard_to_instantPay

    /**
     * A new Bundle is built on every read, under keys that must match the argument names the
     * destination reads.
     */
    override val arguments: Bundle get() {
        val _bundle = Bundle()
        _bundle.putString("cardNumber", this.cardNumber)
        _bundle.putString("expMonth", this.expMonth)
        _bundle.putString("expYear", this.expYear)
        _bundle.putString("isRapidCard", this.isRapidCard)
        _bundle.putBoolean("isFromCamera", this.isFromCamera)
        return _bundle
    }

}
