/*
 * Rebuilds the employer search screen's one optional argument, phoneNumber, from a Bundle.
 */
package app.melmetix.listeners

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The default is the four-letter string "null", not a null reference.
 */
data class EmployerSearchFragmentArgs(
    val phoneNumber: String? = "null"
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmployerSearchFragmentArgs {
            bundle.setClassLoader(EmployerSearchFragmentArgs::class.java.getClassLoader())
            val __phoneNumber : String? 
            if (bundle.containsKey("phoneNumber")) {
                // A key that is present but holds null still gives null here, so phoneNumber can
                // be null.
                __phoneNumber = bundle.getString("phoneNumber")
            } else {
                __phoneNumber = "null"
            }
            return EmployerSearchFragmentArgs(__phoneNumber)
        }
    }

}
