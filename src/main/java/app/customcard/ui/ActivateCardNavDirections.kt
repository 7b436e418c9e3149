/*
 * Describes the navigation action from the custom card main screen to card activation, and puts
 * isPreLogin into the argument bundle under the key "isPreLogin".
 */
package app.customcard.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActivateCardNavDirections(

  val isPreLogin: String? = "null"

) : NavDirections {
  override val actionId: Int = R.id.action_custom_card_main_to_activate_card

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("isPreLogin", this.isPreLogin)
      return result
    }

  override fun toString(): String = "ActionCustomCardMainToActivateCard(isPreLogin=$isPreLogin)"
}
