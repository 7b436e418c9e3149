package util

import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo

object PayCardUtils {
    // The pay card features are offered once the session has a recipient card.
    @JvmStatic
    fun isPayCardEligible(card: RecipientCardInfo?): Boolean = card != null
}
