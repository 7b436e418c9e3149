/*
 * Describes the move from the history screen to the card activity. The data class holds four
 * arguments. Each read of arguments packs them into a new Bundle under fixed keys, and actionId
 * names the navigation action. toString and hashCode are written by hand.
 */
package app.history.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionHistoryToCardActivity(
  val cardId: String? = "null",
  val isShowPreviousMonth: String? = "null",
  val isHistory: String? = "null",
  val showBottomNav: Boolean = false
) : NavDirections {
  override val actionId: Int = R.id.action_history_to_cardActivity

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putBoolean("showBottomNav", this.showBottomNav)
      result.putString("cardId", this.cardId)
      result.putString("isShowPreviousMonth", this.isShowPreviousMonth)
      result.putString("isHistory", this.isHistory)
      return result
    }

  // showBottomNav comes first in toString and hashCode
  override fun toString(): String =
    "ActionHistoryToCardActivity(showBottomNav=" + showBottomNav + ", cardId=" + cardId +
        ", isShowPreviousMonth=" + isShowPreviousMonth + ", isHistory=" + isHistory + ")"

  override fun hashCode(): Int {
    // Example: with showBottomNav true and all three strings null, the result goes 1, 31, 961,
    // 29791.
    var result = if (showBottomNav) 1 else 0
    result = result * 31 + (cardId?.hashCode() ?: 0)
    result = result * 31 + (isShowPreviousMonth?.hashCode() ?: 0)
    result = result * 31 + (isHistory?.hashCode() ?: 0)
    return result
  }
}
