package viewmodel

import app.account.AccountType

/**
 * Orders account types by their id, which is their position in the default account type list.
 */
class AccountTypeComparator : Comparator<AccountType> {
    override fun compare(first: AccountType, second: AccountType): Int = compareValues(first.id, second.id)
}
