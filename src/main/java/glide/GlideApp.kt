package glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * Entry point for image requests through the app's Glide module (RpGlideModule), as the Glide
 * annotation processor generates it.
 */
object GlideApp {
    @JvmStatic
    fun with(context: Context): RequestManager = Glide.with(context)
}
