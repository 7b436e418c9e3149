package app.main.actions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.belrarix.rapidpay.screen.main.MainActivity

/**
 * Update button of the app update popup: opens the app's store listing, or its web page when no
 * store app can handle the market link.
 */
class UpdateAppAction(val activity: MainActivity): () -> Unit {
    override fun invoke() {
        val uri = Uri.parse("market://details?id=" + activity.packageName)
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.packageName)
                )
            )
        }
    }
}
