/*
 * Describes navigation from login to card activation, passing isPreLogin, which defaults to the
 * four-character string "null" rather than a null reference.
 */
package login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionLoginToActivateCard(val isPreLogin: String? = "null") : NavDirections {
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("isPreLogin", this.isPreLogin)
            return result
        }

    override val actionId: Int = R.id.action_login_to_activateCard
}
