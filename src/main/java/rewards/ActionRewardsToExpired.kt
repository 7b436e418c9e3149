/*
 * Navigation direction whose arguments Bundle carries the nullable cardId under the same key that
 * ExpiredRewardsFragmentArgs.fromBundle reads.
 */
package rewards

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionRewardsToExpired(
  val cardId: String?,
) : NavDirections {
  override val actionId: Int = R.id.action_rewards_to_expired

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("cardId", this.cardId)
      return result
    }
}
