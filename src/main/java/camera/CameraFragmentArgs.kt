package camera

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of cameraFragment: isAddDebitCard is the text "true" when opened to add a debit card. */
data class CameraFragmentArgs(val isAddDebitCard: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CameraFragmentArgs {
            bundle.setClassLoader(CameraFragmentArgs::class.java.classLoader)
            return CameraFragmentArgs(bundle.getString("isAddDebitCard"))
        }
    }
}
