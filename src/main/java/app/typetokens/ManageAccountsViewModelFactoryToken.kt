package app.typetokens

import org.kodein.di.TypeReference
import screen.manageaccounts.viewmodel.ManageAccountsViewModelFactory

/**
 * Fixes the type argument of TypeReference to ManageAccountsViewModelFactory.
 */
class ManageAccountsViewModelFactoryToken : TypeReference<ManageAccountsViewModelFactory>() {}
