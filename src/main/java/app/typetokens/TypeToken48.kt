package app.typetokens

import cb.f0_2
import viewmodel.factory.ViewModelFactory

/**
 * Type argument is factory.ViewModelFactory, one of several same-named types.
 */
class TypeToken48 : f0_2<ViewModelFactory>() {}
