/*
 * Navigation directions from the rewards main screen to rewards. They put cardId under the
 * "cardId" key, and a null cardId is stored as null.
 */
package rewards

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

public data class ActionRewardsMainToRewards(public val cardId: String?= "") : NavDirections {
    public override val actionId: Int = R.id.action_rewards_main_to_rewards

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("cardId", this.cardId)
            return result
        }
}
