/*
 * Holds the three arguments for the add-account screen and rebuilds them from a Bundle. A key that
 * is absent falls back to the same default as the constructor. A key that is present is used as
 * stored, so a stored null payment key stays null.
 */
package app.accounts.listeners

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddAccountFragmentArgs(val paymentTypeKey: String? = "null", val isOnBoardFlow: Boolean = false, val isOnDemandFlow: Boolean = false) :
    NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddAccountFragmentArgs {
            // Sets the class loader before any read so the bundle can unparcel values with this
            // app's classes.
            bundle.setClassLoader(AddAccountFragmentArgs::class.java.classLoader)
            // Example: a bundle holding only isOnBoardFlow=true yields ("null", true, false).
            val __paymentTypeKey : String? = if (bundle.containsKey("paymentTypeKey")) {
                val value = bundle.getString("paymentTypeKey")
                value
            } else {
                "null"
            }
            val __isOnBoardFlow : Boolean = if (bundle.containsKey("isOnBoardFlow")) {
                val value = bundle.getBoolean("isOnBoardFlow")
                value
            } else {
                false
            }
            val __isOnDemandFlow : Boolean = if (bundle.containsKey("isOnDemandFlow")) {
                val value = bundle.getBoolean("isOnDemandFlow")
                value
            } else {
                false
            }
            return AddAccountFragmentArgs(
                __paymentTypeKey,__isOnBoardFlow,__isOnDemandFlow)
        }
    }
}
