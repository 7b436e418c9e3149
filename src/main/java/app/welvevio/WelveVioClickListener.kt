package app.welvevio

import android.view.View
import app.session.SessionState
import app.util2.AppConstants
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.welvevio.WelveVioFragment

/**
 * This View click listener is used to perform the click action on the
 * [WelveVioFragment]
 */
class WelveVioClickListener(private val fragment: WelveVioFragment, private val caseId: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when(caseId){
            /**
             * Shows the primary employer info when the company is not the default one.
             */
            0 -> {
                // A null company makes the force-unwrap throw, so this click needs a company in
                // the session.
                if (!SessionState.companyOld?.isDefault!!) {
                    // The empty string is the dialog title, so the dialog shows only the info text
                    // and the ok button.
                    AppConstants.AppUtils.showHtmlDialog(
                        fragment.requireContext(),
                        "",
                        fragment.resources.getString(
                            R.string.mark_primary_employer_info
                        ),
                        fragment.resources.getString(
                            R.string.ok
                        ),
                        {}
                    )
                }
            }
            /**
             * Asks to mark the company as the primary employer when it is not the default one.
             */
            else ->{
                // The same null rule holds: a missing company throws on click instead of skipping
                // the dialog.
                if (!SessionState.companyOld?.isDefault!!) {
                    // Yes runs the refresh action for this fragment; no runs an empty callback and
                    // leaves everything as it is.
                    AppConstants.AppUtils.showMessageDialog(
                        fragment.requireContext(),
                        fragment.resources.getString(
                            R.string.mark_primary_title
                        ),
                        fragment.resources.getString(
                            R.string.mark_primary_employer
                        ),
                        fragment.resources.getString(
                            R.string.txt_caps_yes
                        ),
                        { fragment.welveVioViewModel.setDefaultDivision() },
                        fragment.resources.getString(
                            R.string.txt_caps_no
                        ),
                        {}
                    )
                }
            }
        }
    }
}
