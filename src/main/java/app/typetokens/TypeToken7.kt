package app.typetokens

import cb.f0_2
import app.paycard.viewmodel.StatusViewModelFactory

/**
 * Fixes the type argument of f0_2 to StatusViewModelFactory.
 */
class TypeToken7 : f0_2<StatusViewModelFactory>() {}
