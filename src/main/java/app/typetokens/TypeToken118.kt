package app.typetokens

import cb.f0_2
import telsarel.TelsaRelViewModelFactory

/**
 * Fixes the type argument of f0_2 to TelsaRelViewModelFactory.
 */
class TypeToken118 : f0_2<TelsaRelViewModelFactory>() {}
