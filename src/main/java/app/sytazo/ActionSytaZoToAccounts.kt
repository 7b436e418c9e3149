package app.sytazo

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

/**
 * Navigation from the paycard registration to the accounts list of one account type.
 */
data class ActionSytaZoToAccounts(val accountTypeId: Int) : NavDirections {
    override val actionId: Int get() = R.id.action_sytaZo_to_accounts

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putInt("accountTypeId", this.accountTypeId)
            return result
        }
}
