package app.typetokens

import org.kodein.di.TypeReference
import locator.viewmodel2.LocatorViewModelFactory

/**
 * Fixes the type argument of TypeReference to LocatorViewModelFactory.
 */
class LocatorViewModelFactoryToken : TypeReference<LocatorViewModelFactory>() {}
