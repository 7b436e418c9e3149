/*
 * Orders preference accounts by payoutTypeKey, ascending. compareValues puts null keys first, and
 * a null account counts as a null key.
 */
package syrolio.viewmodel

import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientPreferenceAccount

class RecipientAccountComparator : Comparator<RecipientPreferenceAccount> {
    override fun compare(o1: RecipientPreferenceAccount?, o2: RecipientPreferenceAccount?): Int {
        return compareValues(o1?.payoutTypeKey, o2?.payoutTypeKey)
    }
}
