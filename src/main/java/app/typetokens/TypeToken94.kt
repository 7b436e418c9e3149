package app.typetokens

import cb.f0_2
import app.transfer.viewmodel.SimpleViewModelFactory

/**
 * Type argument is transfer.SimpleViewModelFactory, one of several same-named types.
 */
class TypeToken94 : f0_2<SimpleViewModelFactory>() {}
