/*
 * Handles two kinds of clicks on the DorviZoFragment, chosen by the Kind given at construction.
 * CHECK_TERMS records that the terms were accepted in SessionState, then navigates according to
 * the view model's flags. ISUER_INFO looks up the details stored for the active card and shows one
 * of two issuer statement dialogs.
 */
package dorvizo

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import app.session.SessionState
import app.util2.AppConstants.AppUtils as UiHelper
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.dorvizo.DorviZoFragment
import home.navigation.ActionHomeToPayCard
import paycard.viewmodel.DorviZoViewModel

class DorviZoClickListener(
        private val fragment: DorviZoFragment,
        private val kind: Kind
): View.OnClickListener {
    enum class Kind {
        CHECK_TERMS,
        ISUER_INFO
    }
    override fun onClick(view: View) {
        when(kind) {
            Kind.CHECK_TERMS -> {
                SessionState.termsAccepted = true
                // When either flag is set, the user goes to the request-card destination.
                // Otherwise passwordSet is reset to false before navigating with
                // ActionHomeToPayCard(false).
                if (fragment.dorviZoViewModel.isSavingSettings || fragment.dorviZoViewModel.hasCardArt) {
                    fragment.navigateTo(ActionOnlyNavDirections(R.id.action_home_to_request_rapid_card))
                } else {
                    SessionState.passwordSet = false
                    fragment.navigateTo(ActionHomeToPayCard(false))
                }

            }
            Kind.ISUER_INFO -> {
                val defaultPos = DorviZoViewModel.activeCardIndex
                // The active index picks a key by its position in fsvActivatedCards' key order.
                // For example, index 1 with keys [a, b, c] picks b, and an index outside that
                // range throws.
                val cardKey =  fragment.dorviZoViewModel.fsvActivatedCards.keys.toList()[defaultPos]
                val data = fragment.dorviZoViewModel.cardDetailsMap[cardKey] ?: emptyList()
                // Entry 0 of the list is the brand name written by DorviZoObserver. The first
                // dialog text is chosen only when that entry contains the checked word; a missing,
                // empty or non-matching entry falls to the second text.
                if(data.isNotEmpty() && data[0]?.contains("Visa") == true) {
                    UiHelper.showHtmlDialog(
                        context = fragment.requireContext(),
                        title = fragment.resources.getString(R.string.issuer_statement),
                        message = fragment.resources.getString(R.string.txt_metabank_visa),
                        positiveButtonTitle = fragment.resources.getString(R.string.ok),
                        positiveAction = {},
                    )
                } else{
                    UiHelper.showHtmlDialog(
                        context = fragment.requireContext(),
                        title = fragment.resources.getString(R.string.issuer_statement),
                        message = fragment.resources.getString(R.string.txt_metabank_master),
                        positiveButtonTitle = fragment.resources.getString(R.string.ok),
                        positiveAction = {},
                    )
                }
            }
        }
    }
}
