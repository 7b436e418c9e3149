/*
 * Rebuilds the manage-payee screen's arguments from a navigation Bundle, using the keys that
 * BillPayDetailToManagePayeeDirections writes. cardId must be present and non-null, or an
 * IllegalArgumentException is thrown. The other three values fall back to the constructor's
 * defaults only when their key is missing.
 */
package app.billpay

import android.os.Bundle
import androidx.navigation.NavArgs

data class ManagePayeeFragmentArgs(
    val cardId: String,
    val isManagePayee: Boolean = true,
    val feeAmount: String = "0.00",
    val isBillPayOnBoardFlow : Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ManagePayeeFragmentArgs {
            // Sets the class loader before any read so stored values are unpacked with this app's
            // classes.
            bundle.classLoader = ManagePayeeFragmentArgs::class.java.classLoader
            val __cardId : String
            __cardId = if (bundle.containsKey("cardId")) {
                val __cardId = bundle.getString("cardId")
                    ?: throw IllegalArgumentException("Argument \"cardId\" is marked as non-null but was passed a null value.")
                __cardId
            } else {
                throw IllegalArgumentException("Required argument \"cardId\" is missing and does not have an android:defaultValue")
            }
            val __isManagePayee : Boolean
            // A missing flag becomes true, the same as the constructor default.
            __isManagePayee = if (bundle.containsKey("isManagePayee")) {
                bundle.getBoolean("isManagePayee")
            } else {
                true
            }
            val __feeAmount : String
            // A key that is present but holds null fails, rather than falling back to "0.00".
            __feeAmount = if (bundle.containsKey("feeAmount")) {
                val __feeAmount = bundle.getString("feeAmount")
                    ?: throw IllegalArgumentException("Argument \"feeAmount\" is marked as non-null but was passed a null value.")
                __feeAmount
            } else {
                "0.00"
            }
            val __isBillPayOnBoardFlow : Boolean
            __isBillPayOnBoardFlow = if (bundle.containsKey("isBillPayOnBoardFlow")) {
                bundle.getBoolean("isBillPayOnBoardFlow")
            } else {
                false
            }
            return ManagePayeeFragmentArgs(__cardId, __isManagePayee, __feeAmount,
                __isBillPayOnBoardFlow)
        }
    }
}
