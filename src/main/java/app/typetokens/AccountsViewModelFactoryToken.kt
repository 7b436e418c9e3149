package app.typetokens

import app.accounts.viewmodel.AccountsViewModelFactory
import org.kodein.di.TypeReference

/**
 * Fixes the type argument of TypeReference to AccountsViewModelFactory.
 */
class AccountsViewModelFactoryToken : TypeReference<AccountsViewModelFactory>() {}
