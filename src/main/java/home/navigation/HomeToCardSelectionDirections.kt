/*
 * Navigation action from home to card selection that carries a single fund_key string argument;
 * equality and hash depend only on that key.
 */
package home.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

/**
 * The default is the two-character text of two quote marks, not an empty string.
 */
class HomeToCardSelectionDirections(val fundKey: String = "\"\"") : NavDirections {
     override val actionId: Int get() = R.id.action_homeFragment_to_card_selection
     override val arguments: Bundle get() = Bundle().apply {
          putString("fund_key", fundKey)
     }

     override fun toString(): String {
          return "ActionHomeFragmentToCardSelection(fundKey=$fundKey)"
     }

     override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (javaClass != other?.javaClass) return false

          other as HomeToCardSelectionDirections

          if (fundKey != other.fundKey) return false

          return true
     }

     override fun hashCode(): Int {
          return fundKey.hashCode()
     }
}
