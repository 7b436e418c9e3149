package app.typetokens

import cb.f0_2
import empty.StoreViewModelFactory

/**
 * Fixes the type argument of f0_2 to StoreViewModelFactory.
 */
class TypeToken110 : f0_2<StoreViewModelFactory>() {}
