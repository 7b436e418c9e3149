package app.typetokens

import org.kodein.di.TypeReference
import telsarel.TelsaRelViewModelFactory

/**
 * Fixes the type argument of TypeReference to TelsaRelViewModelFactory.
 */
class TelsaRelViewModelFactoryToken : TypeReference<TelsaRelViewModelFactory>() {}
