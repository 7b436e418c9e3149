package app.typetokens

import app.accounts.viewmodel.AddAccountViewModelFactory
import org.kodein.di.TypeReference

/**
 * Fixes the type argument of TypeReference to AddAccountViewModelFactory.
 */
class AddAccountViewModelFactoryToken : TypeReference<AddAccountViewModelFactory>() {}
