package com.belrarix.rapidpay.core.base

import android.content.DialogInterface

/**
 * Button listener of the dialogs whose button only closes them; kind tells the calling dialogs
 * apart and every kind dismisses.
 */
class DialogButtonListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
