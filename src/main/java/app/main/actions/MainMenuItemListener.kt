/*
 * Handles two drawer menu actions on the main screen, with the constructor's kind picking the
 * branch. Kind 0 closes the drawer and asks the user to confirm logout; any other kind opens the
 * app's store listing. Both branches return true, marking the click as consumed.
 */
package app.main.actions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.MenuItem

import androidx.core.view.GravityCompat

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.DialogButtonListener
import com.belrarix.rapidpay.screen.main.MainActivity

import app.util2.DialogClickListener2

class MainMenuItemListener(val activity: MainActivity, val kind: Int) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(it: MenuItem): Boolean {
        return when (kind) {
            0 -> {
                activity.activityMainBinding.drawerLayout.closeDrawer(GravityCompat.START)
                val msg = activity.resources.getString(R.string.logout_note)
                // OK goes to DialogClickListener2 with code 8 and Cancel to DialogButtonListener
                // with code 6. The dialog has an empty title and the alert_dialog background.
                MaterialAlertDialogBuilder(activity)
                    .setTitle("")
                    .setMessage(msg)
                    .setPositiveButton(
                        activity.resources.getString(R.string.ok),
                        DialogClickListener2(activity, 8))
                    .setNegativeButton(
                        activity.resources.getString(R.string.cancel),
                        DialogButtonListener(6))
                    .setBackground(activity.resources.getDrawable(R.drawable.alert_dialog, null))
                    .show()
                true
            }
            else -> {
                val uri = Uri.parse("market://details?id=" + activity.packageName)
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                // The market scheme needs a store app to handle it. Without one,
                // ActivityNotFoundException is thrown and the same package page opens as a web
                // page over http instead.
                try {
                    activity.startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + activity.packageName)
                        )
                    )
                }
                true
            }
        }
    }
}
