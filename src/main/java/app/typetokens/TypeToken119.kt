package app.typetokens

import syrolio.viewmodel.SyroLioViewModelFactory
import cb.f0_2

/**
 * Fixes the type argument of f0_2 to SyroLioViewModelFactory.
 */
class TypeToken119 : f0_2<SyroLioViewModelFactory>() {}
