/*
 * Orders recipient preference accounts by ascending payoutTypeKey; SavePaymentPreferenceAction
 * uses it to sort reloaded preference accounts.
 */
package paymentpreference

import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientPreferenceAccount

class AccountDetailsComparator : Comparator<RecipientPreferenceAccount> {
    override fun compare(first: RecipientPreferenceAccount, second: RecipientPreferenceAccount): Int {
        return compareValues(first.payoutTypeKey, second.payoutTypeKey)
    }
}
