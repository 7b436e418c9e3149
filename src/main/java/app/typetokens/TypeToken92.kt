package app.typetokens

import app.viewmodel.card.ViewModelFactory
import cb.f0_2

/**
 * Type argument is card.ViewModelFactory, one of several same-named types.
 */
class TypeToken92 : f0_2<ViewModelFactory>() {}
