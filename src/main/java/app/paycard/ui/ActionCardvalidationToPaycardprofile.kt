/*
 * Navigation directions for action_cardvalidation_to_paycardprofile carrying ssn, expMonth,
 * expYear and pin as strings. Each defaults to the text "null" rather than Kotlin null, and
 * arguments writes all four keys into a new Bundle on every read.
 */
package app.paycard.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionCardvalidationToPaycardprofile(
    val ssn: String? = "null",
    val expMonth: String? = "null",
    val expYear: String? = "null",
    val pin: String? = "null"
) : NavDirections {
    override val actionId: Int get() = R.id.action_cardvalidation_to_paycardprofile

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("ssn", ssn)
        result.putString("expMonth", expMonth)
        result.putString("expYear", expYear)
        result.putString("pin", pin)
        return result
    }
}
