/*
 * Callback for a delivery choice: shows or hides the third layout and passes the chosen option's
 * fee and type to the view model.
 */
package replacecard

import android.view.View
import app.cardtype.ReplaceCardType
import com.belrarix.rapidpay.screen.replacecard.ReplaceCardFragment

class DeliveryTypeSelector(private val fragment: ReplaceCardFragment) : (String, Int) -> Unit {

    override fun invoke(deliveryType: String, index: Int) {
        with(fragment) {
            replaceCardFragmentBinding.layoutThird
                .visibility = if (deliveryType == ReplaceCardType.NON_EXPEDITED.type) {
                View.GONE
            } else {
                View.VISIBLE
            }

            with(replaceCardViewModel) {
                // index must be a valid position in feeItems, or the lookup throws.
                addToTotal(feeItems[index].fee)
                expediteType = deliveryType
            }
        }
    }
}
