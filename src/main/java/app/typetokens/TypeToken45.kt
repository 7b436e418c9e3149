package app.typetokens

import authviewmodel.ViewModelFactory
import cb.f0_2

/**
 * Type argument is authviewmodel.ViewModelFactory, one of several same-named types.
 */
class TypeToken45 : f0_2<ViewModelFactory>() {}
