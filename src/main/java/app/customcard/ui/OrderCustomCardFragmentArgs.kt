/*
 * Rebuilds the order screen's arguments from a navigation Bundle.
 * OrderCustomCardFragmentArgs.fromBundle delegates to OrderCustomCardFragmentArgsParser, which
 * checks cardType, cardId and recipientAccount in that order and throws on the first that is
 * absent or null. The keys match those written by ActionCustomCardMainToOrderCustomCard.
 */
package app.customcard.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import java.io.Serializable

data class OrderCustomCardFragmentArgs(val cardType: String, val cardId: String, val recipientAccount: RecipientCardInfo) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderCustomCardFragmentArgs = OrderCustomCardFragmentArgsParser.parseBundle(bundle)
    }
}

object OrderCustomCardFragmentArgsParser {
    /**
     * A missing key throws an IllegalArgumentException saying it has no default. A key present
     * with a null value throws one saying it is non-null. For example, a bundle holding cardType
     * and a null cardId fails on cardId and never reaches recipientAccount.
     */
    fun parseBundle(bundle: Bundle): OrderCustomCardFragmentArgs {
        val result: String?
        if (BundleArgsChecker.hasArgument(bundle, "bundle", OrderCustomCardFragmentArgs::class.java, "cardType")) {
            result = bundle.getString("cardType")
        } else {
            throw IllegalArgumentException("Required argument \"cardType\" is missing and does not have an android:defaultValue")
        }
        if (result == null) {
            throw IllegalArgumentException("Argument \"cardType\" is marked as non-null but was passed a null value.")
        } else if (bundle.containsKey("cardId")) {
            val result1: String? = bundle.getString("cardId")
            if (result1 == null) {
                throw IllegalArgumentException("Argument \"cardId\" is marked as non-null but was passed a null value.")
            } else if (bundle.containsKey("recipientAccount")) {
                // This test is on the RecipientCardInfo class, so it gives the same result for
                // every bundle. The stored value is then cast without checking how it was put in.
                if (Parcelable::class.java.isAssignableFrom(RecipientCardInfo::class.java) || Serializable::class.java.isAssignableFrom(
                        RecipientCardInfo::class.java
                    )
                ) {
                    val r = bundle["recipientAccount"] as RecipientCardInfo?
                    if (r == null) {
                        throw IllegalArgumentException("Argument \"recipientAccount\" is marked as non-null but was passed a null value.")
                    } else {
                        return OrderCustomCardFragmentArgs(
                            result,
                            result1,
                            r,
                        )
                    }
                } else {
                    throw UnsupportedOperationException(
                        RecipientCardInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"recipientAccount\" is missing and does not have an android:defaultValue")
            }
        } else {
            throw IllegalArgumentException("Required argument \"cardId\" is missing and does not have an android:defaultValue")
        }
    }
}
