/*
 * Fragment-result callback that stores the result's nested "bundle" as the view model's saved
 * state and, when that bundle is present, restores the camera flag and the account type from it.
 */
package app.debitcard.screen

import android.os.Bundle
import com.belrarix.rapidpay.screen.instantpay.InstantPayFragment

class BundleResultListener(private val fragment: InstantPayFragment) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, bundle: Bundle) {
        val result = bundle.getBundle("bundle")
        val viewModel = fragment.instantPayViewModel
        // savedState is set to null when the nested bundle is missing, replacing any earlier
        // value.
        viewModel.savedState = result
        if (result != null) {
            viewModel.fromCamera = result.getBoolean("isFromCamera")
            val isRapidCard = result.getBoolean("isRapidCard")
            val accountNumber = "${result.getString("cardNumber")}"
            fragment.setAccountType(accountNumber, isRapidCard)
        }
    }
}
