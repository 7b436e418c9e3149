/*
 * Navigation action to the card activation screen that passes isPreLogin as a string argument; its
 * default is the text "null", not a null reference.
 */
package home.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionHomeToActivateCard(val isPreLogin: String? = "null") : NavDirections {
    override val actionId: Int = R.id.action_home_to_activateCard
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("isPreLogin", this@ActionHomeToActivateCard.isPreLogin)
        }
}
