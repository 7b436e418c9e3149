/*
 * Bottom sheet base that shows and hides a progress dialog in its own child fragment manager,
 * paired through the tag TAG_PROGRESS_DIALOG, and forwards screen-view logging to the hosting
 * MainActivity.
 */
package com.belrarix.rapidpay.core.base

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.main.MainActivity
import ui.shimmer.ProgressDialogFragment
import app.util2.AppUtils

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    fun showProgressDialog(@StringRes messageResId: Int) {
        AppUtils.dismissSnackbar()
        // childFragmentManager throws while the fragment is not attached, so a detached sheet
        // shows nothing.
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

    /**
     * Throws if the sheet is detached or hosted by any activity other than MainActivity.
     */
    fun showMainMessage(
        screenName: String,
        screenClass: String
    ) {
        (getActivity() as MainActivity).logScreenView(
            screenName,
            screenClass
        )
    }

    fun hideProgressDialog() {
        if (host != null) {
            val fm: FragmentManager? = childFragmentManager
            if (fm != null) {
                // Only one fragment is found per tag, so each show needs its own hide; with no
                // dialog present nothing happens.
                val progressDialog: ProgressDialogFragment? =
                    fm.findFragmentByTag("TAG_PROGRESS_DIALOG") as ProgressDialogFragment?
                if (progressDialog != null) progressDialog.dismiss()
            }
        }
    }
}
