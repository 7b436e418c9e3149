/*
 * Orders recipient preference accounts ascending by payoutTypeKey; compareValues places null keys
 * before non-null ones.
 */
package app.cardentry

import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientPreferenceAccount

class RecipientAccountComparator: Comparator<RecipientPreferenceAccount> {
    override fun compare(p0: RecipientPreferenceAccount, p1: RecipientPreferenceAccount): Int {
        return compareValues(p0.payoutTypeKey, p1.payoutTypeKey)
    }
}
