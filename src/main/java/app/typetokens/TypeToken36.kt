package app.typetokens

import cb.f0_2
import app.paycard.viewmodel.NoArgViewModelFactory

/**
 * Fixes the type argument of f0_2 to NoArgViewModelFactory.
 */
class TypeToken36 : f0_2<NoArgViewModelFactory>() {}
