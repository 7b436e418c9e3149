package camera

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R

/**
 * From the camera back to the add-debit-card screen with the scanned card; the camera screen has
 * no action of its own, so this navigates by the destination id.
 */
data class CardDetailsDirections(
    val cardNumber: String?,
    val expMonth: String?,
    val expYear: String?,
    val isFromCamera: Boolean
) : NavDirections {
    override val actionId: Int get() = R.id.addDebitCardFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("cardNumber", cardNumber)
            putString("expMonth", expMonth)
            putString("expYear", expYear)
            putBoolean("isFromCamera", isFromCamera)
        }
}
