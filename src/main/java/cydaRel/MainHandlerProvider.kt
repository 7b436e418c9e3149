/*
 * Builds a main-looper Handler whose messages are asynchronous where the platform allows it, and
 * wraps one when the object is first loaded.
 */
package cydaRel

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting

object MainHandlerProvider {

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        try {
            HandlerWrapper(createHandler(Looper.getMainLooper()))
        } catch (t: Throwable) {
            // A failure to build the main-thread wrapper is ignored
        }
    }


    @VisibleForTesting
    @JvmStatic
    fun createHandler(mainLooper: Looper): Handler {
        // From API 28 the createAsync factory is called. Older versions reach the async
        // constructor by reflection and fall back to a plain synchronous Handler when it is
        // missing.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, mainLooper) as Handler
        } else try {
            Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                .newInstance(mainLooper, null, true)
        } catch (ignored: NoSuchMethodException) {
            Handler(mainLooper)
        }
    }
}
