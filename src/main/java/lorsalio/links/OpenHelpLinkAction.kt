/*
 * Opens the help portal in a browser the user picks from a chooser. The link depends on the
 * environment mode: production gets one portal address, and every other mode gets the test portal.
 */
package lorsalio.links

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.config.Environment
import app.config.EnvironmentConfig
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.lorsalio.LorsaLioFragment

internal class OpenHelpLinkAction(private val fragment: LorsaLioFragment) :
    Function0<Unit> {
    override fun invoke() {
        val context = fragment
        val url = when (EnvironmentConfig.getMode()) {
            Environment.PRODUCTION -> "https://portal.example"
            else -> "https://portal-test.example"
        }
        // The BROWSABLE category limits the view intent to activities that accept links opened
        // from a browser.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
        }
        try {
            context.startActivity(
                Intent.createChooser(
                    intent,
                    context.getResources().getString(R.string.browse_with)
                )
            )
        } catch (e: ActivityNotFoundException) {
            // If no activity can handle the chooser, a short toast tells the user instead of
            // letting the launch fail.
            Toast.makeText(context.requireContext(), "No application can handle the link", Toast.LENGTH_SHORT).show()
        }
    }
}
