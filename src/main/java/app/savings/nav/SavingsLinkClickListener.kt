/*
 * Opens one of two terms links on the savings agreement screen. The link index picks the first or
 * the second link. The view model's pageIndex picks between the green-dot and pathward path
 * strings, and the chosen path is appended to the base URL.
 */
package app.savings.nav

import android.view.View
import app.savings.model.Bank as AccountType2
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.savings.SavingsAgreementFragment

class SavingsLinkClickListener(private val fragment: SavingsAgreementFragment, private val baseUrl: String,
                               private val linkIndex: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (linkIndex) {
            0 -> {
                // Only an exact match with GREEN_DOT_BANK.id picks the green-dot path. Any other
                // pageIndex falls back to pathward.
                if (fragment.savingsAgreementViewModel.pageIndex == AccountType2.GREEN_DOT_BANK.id) {
                    fragment.openTermsUrl(baseUrl + fragment.resources.getString(R.string.green_dot_link1))
                } else {
                    fragment.openTermsUrl(baseUrl + fragment.resources.getString(R.string.pathward_link1))
                }
            }

            else -> {
                if (fragment.savingsAgreementViewModel.pageIndex == AccountType2.GREEN_DOT_BANK.id) {
                    fragment.openTermsUrl(baseUrl + fragment.resources.getString(R.string.green_dot_link2))
                } else {
                    fragment.openTermsUrl(baseUrl + fragment.resources.getString(R.string.pathward_link2))
                }
            }
        }
    }

}
