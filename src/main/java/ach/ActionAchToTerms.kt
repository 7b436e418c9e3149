/*
 * Navigation action to the terms destination that passes the terms text in a Bundle under the key
 * termsCondition.
 */
package ach

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionAchToTerms(
  public val termsCondition: String
) : NavDirections {
  public override val actionId: Int = R.id.action_ach_to_terms

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("termsCondition", this.termsCondition)
      return result
    }
}
