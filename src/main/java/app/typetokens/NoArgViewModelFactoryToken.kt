package app.typetokens

import org.kodein.di.TypeReference
import app.paycard.viewmodel.NoArgViewModelFactory

/**
 * Fixes the type argument of TypeReference to NoArgViewModelFactory.
 */
class NoArgViewModelFactoryToken : TypeReference<NoArgViewModelFactory>() {}
