package app.typetokens

import org.kodein.di.TypeReference
import app.transfer.viewmodel.DefaultViewModelFactory

/**
 * Fixes the type argument of TypeReference to DefaultViewModelFactory.
 */
class DefaultViewModelFactoryToken : TypeReference<DefaultViewModelFactory>() {}
