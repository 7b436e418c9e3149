/*
 * Describes the navigation from the alert preference screen to the alert screen. It carries the
 * carrier type, an optional carrier name and a language code in a Bundle under the same keys that
 * AlertFragmentArgs.fromBundle reads.
 */
package alert.helpers

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

data class ActionAlertPrefToAlert(
    val carrierType: Int,
    val carrierName: String?,
    val language: String
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_alertPrefFragment_to_alertFragment

    override val arguments: Bundle
        get() {
            // The getter builds a new Bundle on each read, so no two callers share one instance.
            val result = Bundle()
            result.putInt("carrierType", this.carrierType)
            result.putString("carrierName", this.carrierName)
            result.putString("language", this.language)
            return result
        }

    override fun toString(): String =
        "ActionAlertPrefFragmentToAlertFragment(carrierType=$carrierType, carrierName=$carrierName, language=$language)"
}
