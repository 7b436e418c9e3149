package camera

import android.view.View
import com.belrarix.rapidpay.screen.camera.CameraFragment

/**
 * Starts the camera preview once the camera permission is granted and shows the overlay
 * controls over it.
 */
class CameraPreviewRunnable(private val fragment: CameraFragment, private val controls: View) : Runnable {
    override fun run() {
        fragment.bindCamera(false)
        controls.visibility = View.VISIBLE
    }
}
