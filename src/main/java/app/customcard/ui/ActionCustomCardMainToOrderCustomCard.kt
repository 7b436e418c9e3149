/*
 * Builds the navigation action that carries a card type, card id and recipient card into the order
 * screen. OrderCustomCardFragmentArgsParser reads back the same three bundle keys.
 */
package app.customcard.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import java.io.Serializable

data class ActionCustomCardMainToOrderCustomCard(val cardType: String, val cardId: String, val recipientAccount: RecipientCardInfo) :
    NavDirections {
    override val actionId: Int get() = R.id.action_custom_card_main_to_order_custom_card

    /**
     * A new Bundle is built on every read. recipientAccount is stored as Parcelable if
     * RecipientCardInfo implements it, otherwise as Serializable. The test is on the class, not
     * the value, so every call takes the same branch, and reading arguments throws if neither
     * applies.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("cardType", this.cardType)
        result.putString("cardId", this.cardId)
        if (Parcelable::class.java.isAssignableFrom(RecipientCardInfo::class.java)) {
            result.putParcelable("recipientAccount", this.recipientAccount as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecipientCardInfo::class.java)) {
            result.putSerializable("recipientAccount", this.recipientAccount as Serializable)
        } else {
            throw UnsupportedOperationException(
                RecipientCardInfo::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }
}
