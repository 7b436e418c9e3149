/*
 * Dialog base with the same tagged progress-dialog helper as the bottom sheet base, plus one
 * optional callback run each time the dialog is dismissed.
 */
package com.belrarix.rapidpay.core.base

import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.belrarix.rapidpay.R
import ui.shimmer.ProgressDialogFragment
import app.util2.AppUtils

abstract class BaseDialogFragment : DialogFragment() {
    private var onDismissListener: (() -> Unit)? = null

    fun showProgressDialog(@StringRes messageResId: Int) {
        AppUtils.dismissSnackbar()
        // Skips the work when detached, since childFragmentManager would throw.
        if (host != null) {
            val fm = childFragmentManager
            if (fm != null) {
                val registerBottomSheetDialogFragment: ProgressDialogFragment = ProgressDialogFragment()
                var args: Bundle
                args = Bundle()
                args.putInt("EXTRA_MESSAGE_RES_ID", R.string.loading)
                registerBottomSheetDialogFragment.setArguments(args)
                registerBottomSheetDialogFragment.show(fm, "TAG_PROGRESS_DIALOG")
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the framework's dismiss handling; nothing happens when no listener is set.
        onDismissListener?.invoke()
    }

    /**
     * Replaces any earlier listener; passing null removes it.
     */
    fun setOnDismissListener(listener: (() -> Unit)?) {
        this.onDismissListener = listener
    }
}
