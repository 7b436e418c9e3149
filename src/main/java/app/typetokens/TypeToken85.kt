package app.typetokens

import app.accounts.viewmodel.AccountsViewModelFactory
import cb.f0_2

/**
 * Fixes the type argument of f0_2 to AccountsViewModelFactory.
 */
class TypeToken85 : f0_2<AccountsViewModelFactory>() {}
