/*
 * Handles taps on DisbursementFragment's primary-employer views; both handlers do nothing when the
 * selected company is already the default. Id 0 shows an informational HTML dialog with only an OK
 * button, while any other id asks whether to mark the employer as primary.
 */
package disbursement

import android.view.View
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.disbursement.DisbursementFragment
import app.session.SessionState
import app.util2.AppConstants.AppUtils

// One click listener class serves two views; id selects the handler.
class DisbursementClickListener(
    private val fragment: DisbursementFragment,
    private val id: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (id) {
            0 -> {
                // selectedCompany is force-unwrapped, so a tap while no company is selected throws
                // NullPointerException.
                if (!SessionState.selectedCompany!!.isDefault) {
                    AppUtils.showHtmlDialog(
                        fragment.requireContext(),
                        "",
                        fragment.resources
                            .getString(R.string.mark_primary_employer_info),
                        fragment.resources.getString(R.string.ok),
                        fragment.NoOpCallback()
                    )
                }
            }
            else -> {
                if (!SessionState.selectedCompany!!.isDefault) {
                    // Yes runs the fragment's DefaultDivisionAction; No uses NoOpCallback, so
                    // declining only closes the dialog.
                    AppUtils.showMessageDialog(
                        fragment.requireContext(),
                        fragment.resources.getString(R.string.mark_primary_title),
                        fragment
                            .resources
                            .getString(R.string.mark_primary_employer),
                        fragment.resources.getString(R.string.txt_caps_yes),
                        fragment.DefaultDivisionAction(),
                        fragment.resources.getString(R.string.txt_caps_no),
                        fragment.NoOpCallback()
                    )
                }
            }
        }
    }
}
