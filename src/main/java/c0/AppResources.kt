package c0

import android.content.Context
import android.content.res.Resources

/** R8 holder of app helpers: the application's current resources. */
object AppResources {
    /** The resources of the last configuration seen by refreshResources. */
    @JvmStatic var resources: Resources? = null
        private set

    @JvmStatic
    fun refreshResources(context: Context) {
        resources = context.resources
    }
}
