/*
 * Navigation action from the SyroLio screen to the terms screen. It carries the terms text in a
 * Bundle under the key termsCondition.
 */
package syrolio.listeners

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class SyroLioToTermsDirections(val termsCondition: String) : NavDirections {
    override val actionId: Int get() = R.id.action_syrolio_to_termsandcondition

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("termsCondition", this.termsCondition)
        return result
    }

    override fun toString() = "ActionSyrolioToTermsandcondition(termsCondition=$termsCondition)"
}
