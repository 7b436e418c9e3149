/*
 * Reads the expired-rewards screen's arguments from a Bundle. The cardId key must be present,
 * though its value may be null; if the key is absent, fromBundle throws IllegalArgumentException.
 */
package rewards

import android.os.Bundle
import androidx.navigation.NavArgs

data class ExpiredRewardsFragmentArgs(
  val cardId: String?
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ExpiredRewardsFragmentArgs {
      bundle.setClassLoader(ExpiredRewardsFragmentArgs::class.java.classLoader)
      val __cardId : String?
      if (bundle.containsKey("cardId")) {
        __cardId = bundle.getString("cardId")
      } else {
        throw IllegalArgumentException("Required argument \"cardId\" is missing and does not have an android:defaultValue")
      }
      return ExpiredRewardsFragmentArgs(__cardId)
    }
  }
}
