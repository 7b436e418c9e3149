/*
 * Reads the rewards screen's arguments from a Bundle. Unlike ExpiredRewardsFragmentArgs, a missing
 * cardId key falls back to an empty string instead of throwing, which matches the constructor
 * default.
 */
package rewards

import android.os.Bundle
import androidx.navigation.NavArgs

data class RewardsFragmentArgs(
  val cardId: String? = ""
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RewardsFragmentArgs {
      bundle.setClassLoader(RewardsFragmentArgs::class.java.classLoader)
      val __cardId : String?
      if (bundle.containsKey("cardId")) {
        __cardId = bundle.getString("cardId")
      } else {
        __cardId = ""
      }
      return RewardsFragmentArgs(__cardId)
    }
  }
}
