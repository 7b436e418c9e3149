/*
 * Orders recipient preference accounts by ascending payoutTypeKey; compareValues places null keys
 * before all others.
 */
package app.paycard.viewmodel

import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientPreferenceAccount

class RecipientAccountComparator : Comparator<RecipientPreferenceAccount> {
    override fun compare(p0: RecipientPreferenceAccount, p1: RecipientPreferenceAccount): Int {
        return compareValues(p0.payoutTypeKey, p1.payoutTypeKey)
    }
}
