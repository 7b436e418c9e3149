package app.typetokens

import cb.f0_2
import locator.viewmodel2.LocatorViewModelFactory

/**
 * Fixes the type argument of f0_2 to LocatorViewModelFactory.
 */
class TypeToken93 : f0_2<LocatorViewModelFactory>() {}
