package app.typetokens

import accounttype2.AccountTypeViewModelFactory
import org.kodein.di.TypeReference

/**
 * Fixes the type argument of TypeReference to AccountTypeViewModelFactory.
 */
class AccountTypeViewModelFactoryToken : TypeReference<AccountTypeViewModelFactory>() {}
