package app.typetokens

import org.kodein.di.TypeReference
import empty.StoreViewModelFactory

/**
 * Fixes the type argument of TypeReference to StoreViewModelFactory.
 */
class StoreViewModelFactoryToken : TypeReference<StoreViewModelFactory>() {}
