/*
 * Sends the user to the target app. If the fragment's view model reports that the app is
 * installed, it is launched directly. Otherwise the app's store listing is opened, first through
 * the store app and, when that app is absent, through any handler for the web URL.
 */
package screen.ingo

import android.content.Intent
import android.net.Uri
import com.belrarix.rapidpay.screen.ingo.IngoFragment

class OpenPlayStoreReference(private val receiver: IngoFragment) : () -> Unit {

    override fun invoke() {
        if (receiver.ingoViewModel.ingoInstalled) {
            receiver.startActivity(
                receiver.activity?.packageManager?.getLaunchIntentForPackage(
                    "com.chexar.ingo.android"
                )!!
            )
        } else {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data =
                    Uri.parse("http://play.google.com/store/apps/details?id=com.chexar.ingo.android")
                // Calling setPackage limits the intent to the store app, so it cannot resolve when
                // that package is missing, which is why the check below is needed.
                setPackage("com.android.vending")
            }

            // Without the Play Store app, open the store page in any viewer
            if (receiver.isPackageInstalled("com.android.vending")) {
                receiver.startActivity(intent)
            } else {
                receiver.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.chexar.ingo.android")
                    )
                )
            }
        }
    }
}
