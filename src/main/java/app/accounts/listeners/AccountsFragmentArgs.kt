/*
 * Carries the accounts screen's two Int arguments in a Bundle. toBundle writes both keys, and
 * fromBundle reads them back with 0 for any missing key, so a round trip keeps both values.
 */
package app.accounts.listeners

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the accounts screen: the payment type key and the account type id, both 0 when
 * absent.
 */
data class AccountsFragmentArgs(val accountTypeId: Int = 0, val paymentTypeKey: Int = 0) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("accountTypeId", this.accountTypeId)
        result.putInt("paymentTypeKey", this.paymentTypeKey)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountsFragmentArgs {
            bundle.setClassLoader(AccountsFragmentArgs::class.java.classLoader)
            // A missing key and an explicit 0 give the same argument, so the two cases can't be
            // told apart.
            val __accountTypeId: Int = if (bundle.containsKey("accountTypeId")) bundle.getInt("accountTypeId") else 0
            val __paymentTypeKey: Int = if (bundle.containsKey("paymentTypeKey")) bundle.getInt("paymentTypeKey") else 0
            return AccountsFragmentArgs(__accountTypeId, __paymentTypeKey)
        }
    }
}
