/*
 * Click listener for the request card screen. Key 0 navigates to add card with two false
 * arguments, and any other key navigates to activate card with isPreLogin set to "false".
 */
package app.paycard.ui

import android.view.View
import com.belrarix.rapidpay.screen.paycard.RequestRapidCardFragment

class RequestRapidCardClickListener(
    private val fragment: RequestRapidCardFragment,
    private val key: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (key) {
            0 -> fragment.navigateTo(
                RequestCardToAddRapidCardDirections(
                    false,
                    false
                )
            )
            else -> fragment.navigateTo(
                RequestCardToActivateCardDirections(
                    "false"
                )
            )
        }
    }
}
