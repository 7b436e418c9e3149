package activation

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the virtual card activation screen: the index of the mapped org whose cards are
 * activated.
 */
data class VirtualCardActivationFragmentArgs(val divisionKey: Int = 0) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VirtualCardActivationFragmentArgs {
            bundle.setClassLoader(VirtualCardActivationFragmentArgs::class.java.classLoader)
            val divisionKey = if (bundle.containsKey("divisionKey")) bundle.getInt("divisionKey") else 0
            return VirtualCardActivationFragmentArgs(divisionKey)
        }
    }
}
