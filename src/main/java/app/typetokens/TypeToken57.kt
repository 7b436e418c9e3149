package app.typetokens

import cb.f0_2
import viewmodel.factory2.SimpleViewModelFactory

/**
 * Type argument is factory2.SimpleViewModelFactory, one of several same-named types.
 */
class TypeToken57 : f0_2<SimpleViewModelFactory>() {}
