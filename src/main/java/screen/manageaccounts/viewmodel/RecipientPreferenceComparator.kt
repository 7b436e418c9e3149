/*
 * Orders recipient preference accounts by payoutTypeKey ascending, and compareValues puts null
 * keys before any non-null key.
 */
package screen.manageaccounts.viewmodel

import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientPreferenceAccount

internal class RecipientPreferenceComparator : Comparator<RecipientPreferenceAccount> {
    override fun compare(p0: RecipientPreferenceAccount, p1: RecipientPreferenceAccount): Int =
        compareValues(p0.payoutTypeKey, p1.payoutTypeKey)
}
