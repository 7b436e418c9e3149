/*
 * An alert's data and a top-level function that shows it as a platform AlertDialog.
 */
package com.belrarix.rapidpay.screen.rewards

import android.app.AlertDialog
import android.content.Context
import androidx.annotation.DrawableRes
import com.belrarix.rapidpay.R

/** A simple alert: title, description and an image, with an OK button. */
object NetworkAlertHelper {
    data class AlertTemplate(val title: String, val desc: String?, @DrawableRes val image: Int)
}

fun show(template: NetworkAlertHelper.AlertTemplate, context: Context) {
    // OK only dismisses the dialog, and nothing is reported back to the caller.
    AlertDialog.Builder(context)
        .setTitle(template.title)
        .setMessage(template.desc)
        .setIcon(template.image)
        .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
        .show()
}
