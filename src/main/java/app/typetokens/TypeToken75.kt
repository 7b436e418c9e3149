package app.typetokens

import accounttype2.AccountTypeViewModelFactory
import cb.f0_2

/**
 * Fixes the type argument of f0_2 to AccountTypeViewModelFactory.
 */
class TypeToken75 : f0_2<AccountTypeViewModelFactory>() {}
