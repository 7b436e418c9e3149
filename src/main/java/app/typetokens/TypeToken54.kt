package app.typetokens

import cb.f0_2
import screen.manageaccounts.viewmodel.ManageAccountsViewModelFactory

/**
 * Fixes the type argument of f0_2 to ManageAccountsViewModelFactory.
 */
class TypeToken54 : f0_2<ManageAccountsViewModelFactory>() {}
