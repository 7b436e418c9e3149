/*
 * Navigation action to the camera destination; each read of arguments builds a new Bundle holding
 * isAddDebitCard, which defaults to the text "null".
 */
package app.debitcard.screen

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionAddDebitCardToCamera(val isAddDebitCard: String? = "null") : NavDirections {

    override val actionId: Int get() = R.id.action_addDebitCard_to_camera

    override val arguments: Bundle get() {
        val _bundle = Bundle()
        _bundle.putString("isAddDebitCard", this.isAddDebitCard)
        return _bundle
    }

}
