package app.typetokens

import org.kodein.di.TypeReference
import empty.StoreViewModelFactory

/**
 * Fixes the type argument of TypeReference to StoreViewModelFactory.
 */
class TypeToken110 : TypeReference<StoreViewModelFactory>() {}
